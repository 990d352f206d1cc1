/*
 * Fills a constructed ScoreStatsActivity with a stats view-model factory and an Android
 * SharedPreferences instance, both taken from Dagger providers. injectMembers reads the providers
 * in order and hands each value to a static setter. The setters assign the fields directly, so
 * neither field can be private.
 */
package com.zenletor.sync.passport.myscores;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScoreStatsActivity_MembersInjector implements MembersInjector<ScoreStatsActivity> {
  private final Provider<ScoreStatsViewModel.Factory> statsVmFactoryProvider;

  // SharedPreferences is injected here alongside the factory rather than built from a repository.
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ScoreStatsActivity_MembersInjector(
      Provider<ScoreStatsViewModel.Factory> statsVmFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.statsVmFactoryProvider = statsVmFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ScoreStatsActivity> create(
      Provider<ScoreStatsViewModel.Factory> statsVmFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ScoreStatsActivity_MembersInjector(statsVmFactoryProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ScoreStatsActivity instance) {
    // The stats factory is set first; if the preferences provider then throws, statsVmFactory
    // stays set and sharedPreferences does not.
    injectStatsVmFactory(instance, statsVmFactoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectStatsVmFactory(ScoreStatsActivity instance,
      ScoreStatsViewModel.Factory statsVmFactory) {
    instance.statsVmFactory = statsVmFactory;
  }

  public static void injectSharedPreferences(ScoreStatsActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
