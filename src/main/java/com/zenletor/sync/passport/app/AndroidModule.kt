/*
 * Supplies Android framework objects to the graph, deriving the Context, the preferences and the
 * connectivity service from the Application bound in ApplicationComponent.
 */
package com.zenletor.sync.passport.app

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Looper

import androidx.core.content.ContextCompat

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

@Module
class AndroidModule {

    @Provides
    fun applicationContext(application: Application): Context {
        return application
    }

    @ViewScheduler
    @Provides
    fun provideViewScheduler(): Scheduler {
        // The true flag makes the main-looper scheduler post its work as asynchronous messages, so
        // the framework's sync barriers do not hold it back.
        return AndroidSchedulers.from(Looper.getMainLooper(), true)
    }

    @Provides
    fun provideSharedPreferences(context: Context): SharedPreferences {
        // Every injection of SharedPreferences reads the private "DEFAULT" file.
        return context.getSharedPreferences("DEFAULT", Context.MODE_PRIVATE)
    }

    @Provides
    fun provideConnectivityManager(context: Context): ConnectivityManager {
        // requireNotNull throws IllegalArgumentException if the system service is unavailable, so
        // the failure surfaces at injection time.
        return requireNotNull(ContextCompat.getSystemService(context, ConnectivityManager::class.java))
    }
}
