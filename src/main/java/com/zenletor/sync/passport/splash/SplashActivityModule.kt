/*
 * Dagger module that provides SplashActivity as both the plain Activity and the presenter's View.
 */
package com.zenletor.sync.passport.splash

import android.app.Activity
import dagger.Module
import dagger.Provides

@Module
class SplashActivityModule {

  @Provides
  fun provideActivity(activity: SplashActivity): Activity {
    return activity
  }

  @Provides
  fun provideSplashView(activity: SplashActivity): SplashPresenter.View {
    return activity
  }
}
