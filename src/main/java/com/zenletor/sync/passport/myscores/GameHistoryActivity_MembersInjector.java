/*
 * Fills the gameHistoryVmFactory field of an already constructed GameHistoryActivity from a Dagger
 * provider. injectMembers asks the provider for a value each time it runs and passes it to the
 * static setter, which can also be called on its own with a factory that is already in hand.
 */
package com.zenletor.sync.passport.myscores;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GameHistoryActivity_MembersInjector implements MembersInjector<GameHistoryActivity> {
  private final Provider<GameHistoryViewModel.Factory> gameHistoryVmFactoryProvider;

  public GameHistoryActivity_MembersInjector(
      Provider<GameHistoryViewModel.Factory> gameHistoryVmFactoryProvider) {
    this.gameHistoryVmFactoryProvider = gameHistoryVmFactoryProvider;
  }

  public static MembersInjector<GameHistoryActivity> create(
      Provider<GameHistoryViewModel.Factory> gameHistoryVmFactoryProvider) {
    return new GameHistoryActivity_MembersInjector(gameHistoryVmFactoryProvider);
  }

  @Override
  public void injectMembers(GameHistoryActivity instance) {
    // The provider is read here at injection time, not in the constructor, so the factory is
    // resolved only when an activity is injected.
    injectGameHistoryVmFactory(instance, gameHistoryVmFactoryProvider.get());
  }

  public static void injectGameHistoryVmFactory(GameHistoryActivity instance,
      GameHistoryViewModel.Factory gameHistoryVmFactory) {
    instance.gameHistoryVmFactory = gameHistoryVmFactory;
  }
}
