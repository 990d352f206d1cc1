/*
 * A Dagger module that binds the injected SignUpActivity as a plain Activity.
 */
package com.zenletor.sync.passport.signup

import android.app.Activity
import dagger.Module
import dagger.Provides

@Module
class SignUpActivityModule {
    @Provides
    fun provideActivity(activity: SignUpActivity): Activity {
        return activity
    }
}
