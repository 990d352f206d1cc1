/*
 * Dagger module that provides the SelectCenterActivity both as a plain Activity and as the
 * presenter's View. From that Activity it builds an RxPermissions instance with logging switched
 * on.
 */
package com.zenletor.sync.passport.mycenter

import android.app.Activity
import com.tbruyelle.rxpermissions2.RxPermissions
import dagger.Module
import dagger.Provides

@Module
class SelectCenterActivityModule {

    @Provides
    fun provideActivity(activity: SelectCenterActivity): Activity {
        return activity
    }

    @Provides
    fun provideSelectCenterView(activity: SelectCenterActivity): SelectCenterPresenter.View {
        return activity
    }

    @Provides
    fun providePermissionsObservable(activity: Activity): RxPermissions {
        return RxPermissions(activity).apply {
            setLogging(true)
        }
    }
}
