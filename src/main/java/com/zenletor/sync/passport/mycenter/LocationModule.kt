/*
 * Dagger module that supplies an RxLocation built from the injected Context, reusable across
 * injections.
 */
package com.zenletor.sync.passport.mycenter

import android.content.Context

import com.patloew.rxlocation.RxLocation

import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
class LocationModule {
	@Provides @Reusable fun provideLocationProvider(context: Context): RxLocation {
		return RxLocation(context)
	}
}
