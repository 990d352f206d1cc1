/*
 * Registers a Dagger subcomponent that injects SyncPassportMessagingService. The @Binds @IntoMap
 * method puts the subcomponent's factory into the map of AndroidInjector factories keyed by the
 * service class, so a dispatching injector can look it up when the service is injected.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.notifications.SyncPassportMessagingService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents =
    ServiceInjector_ContributeSyncPassportMessagingServiceInjector.SyncPassportMessagingServiceSubcomponent.class
)
public abstract class ServiceInjector_ContributeSyncPassportMessagingServiceInjector {
  /**
   * The private constructor prevents instances; the class only carries binding declarations.
   */
  private ServiceInjector_ContributeSyncPassportMessagingServiceInjector() {}

  @Binds
  @IntoMap
  @ClassKey(SyncPassportMessagingService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SyncPassportMessagingServiceSubcomponent.Factory builder);

  @Subcomponent
  public interface SyncPassportMessagingServiceSubcomponent extends AndroidInjector<SyncPassportMessagingService> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<SyncPassportMessagingService> {}
  }
}
