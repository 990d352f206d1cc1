/*
 * Declares a Dagger subcomponent for BarcodeActivity and makes it reachable through
 * dagger.android.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.barcode.BarcodeActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributeBarcodeActivityInjector.BarcodeActivitySubcomponent.class)
public abstract class ActivityInjector_ContributeBarcodeActivityInjector {
  private ActivityInjector_ContributeBarcodeActivityInjector() {}

  /**
   * Binds the subcomponent Factory into the injector map keyed by BarcodeActivity.class. Injecting
   * a BarcodeActivity resolves through this entry, and a second binding under the same key would
   * fail graph validation.
   */
  @Binds
  @IntoMap
  @ClassKey(BarcodeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BarcodeActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface BarcodeActivitySubcomponent extends AndroidInjector<BarcodeActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<BarcodeActivity> {}
  }
}
