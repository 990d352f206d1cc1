/*
 * Dagger module that exposes WaitlistsActivity as a plain Activity and builds RxPermissions for it
 * with logging on.
 */
package com.zenletor.sync.passport.waitlists

import android.app.Activity

import com.tbruyelle.rxpermissions2.RxPermissions

import dagger.Module
import dagger.Provides

@Module
class WaitlistActivityModule {

    @Provides
    fun provideActivity(activity: WaitlistsActivity): Activity {
        return activity
    }

    /**
     * This provider has no scope, so each injection creates a new RxPermissions.
     */
    @Provides
    fun providePermissionsObservable(activity: Activity): RxPermissions {
        return RxPermissions(activity).apply { setLogging(true) }
    }
}
