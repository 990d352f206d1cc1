/*
 * Exposes the Play services availability checker to the graph so callers receive it by injection.
 */
package com.zenletor.sync.passport.app

import com.google.android.gms.common.GoogleApiAvailability

import dagger.Module
import dagger.Provides

@Module
class GoogleModule {

    @Provides
    fun provideGoogleApiAvailability(): GoogleApiAvailability {
        return GoogleApiAvailability.getInstance()
    }
}
