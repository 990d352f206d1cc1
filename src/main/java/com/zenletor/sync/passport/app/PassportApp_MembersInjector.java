/*
 * Fills PassportApp's four injectable fields from their providers. injectMembers fetches one value
 * per provider and assigns it through the static inject methods, which callers holding ready
 * values can also use directly. Each call pulls values from the providers again, so whether
 * PassportApp sees shared or fresh objects depends on how those providers are scoped.
 */
package com.zenletor.sync.passport.app;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PassportApp_MembersInjector implements MembersInjector<PassportApp> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Supplies the dispatcher stored in PassportApp._androidInjector; the Object type argument lets
   * one injector accept any component type.
   */
  private final Provider<DispatchingAndroidInjector<Object>> _androidInjectorProvider;

  private final Provider<AppLifecycleResponder> appLifecycleProvider;

  public PassportApp_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DispatchingAndroidInjector<Object>> _androidInjectorProvider,
      Provider<AppLifecycleResponder> appLifecycleProvider) {
    this.picassoProvider = picassoProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this._androidInjectorProvider = _androidInjectorProvider;
    this.appLifecycleProvider = appLifecycleProvider;
  }

  public static MembersInjector<PassportApp> create(Provider<Picasso> picassoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DispatchingAndroidInjector<Object>> _androidInjectorProvider,
      Provider<AppLifecycleResponder> appLifecycleProvider) {
    return new PassportApp_MembersInjector(picassoProvider, sharedPreferencesProvider, _androidInjectorProvider, appLifecycleProvider);
  }

  @Override
  public void injectMembers(PassportApp instance) {
    // Fields are set in a fixed order: picasso, preferences, injector, lifecycle responder. A
    // provider that throws leaves the later fields unset while the earlier ones stay assigned.
    injectPicasso(instance, picassoProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    inject_androidInjector(instance, _androidInjectorProvider.get());
    injectAppLifecycle(instance, appLifecycleProvider.get());
  }

  public static void injectPicasso(PassportApp instance, Picasso picasso) {
    // A direct field write with no null check, so the target field cannot be private to
    // PassportApp.
    instance.picasso = picasso;
  }

  public static void injectSharedPreferences(PassportApp instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void inject_androidInjector(PassportApp instance,
      DispatchingAndroidInjector<Object> _androidInjector) {
    instance._androidInjector = _androidInjector;
  }

  public static void injectAppLifecycle(PassportApp instance, AppLifecycleResponder appLifecycle) {
    instance.appLifecycle = appLifecycle;
  }
}
