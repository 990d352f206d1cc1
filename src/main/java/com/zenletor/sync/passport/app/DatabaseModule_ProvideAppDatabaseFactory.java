/*
 * Gives Dagger the AppDatabase built by DatabaseModule.provideAppDatabase. get asks the stored
 * Provider for a Context on every call and passes it to the static provideAppDatabase. That method
 * rejects a null result through checkNotNullFromProvides with a NullPointerException. Nothing here
 * keeps the database between calls, so sharing one instance depends on scoping outside this class.
 */
package com.zenletor.sync.passport.app;

import android.content.Context;

import com.zenletor.sync.passport.data.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideAppDatabaseFactory(DatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideAppDatabase(module, contextProvider.get());
  }

  public static DatabaseModule_ProvideAppDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideAppDatabaseFactory(module, contextProvider);
  }

  /**
   * Also lets a caller that already has the module and a Context get the checked result directly.
   */
  public static AppDatabase provideAppDatabase(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase(context));
  }
}
