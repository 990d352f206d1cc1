/*
 * Builds the Dagger graph at startup, injects the app itself, and exposes the resulting dispatcher
 * so that activities and services can be injected. onCreate loads the ThreeTen time-zone data,
 * then injects, then installs the Picasso singleton and the crash-reporting Timber tree.
 */
package com.zenletor.sync.passport.app

import android.app.Application
import android.content.SharedPreferences

import com.jakewharton.threetenabp.AndroidThreeTen
import com.squareup.picasso.Picasso

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import javax.inject.Inject

import okhttp3.HttpUrl

import timber.log.Timber

open class PassportApp : Application(), HasAndroidInjector {

    private val component: ApplicationComponent by lazy {
        // The graph is built on first access. The base URL comes from the syncapi.url system
        // property when set; HttpUrl.parse returns null for a malformed value, which !! turns into
        // a NullPointerException at startup.
        DaggerApplicationComponent.builder()
            .application(this)
            .baseSyncApiUrl(HttpUrl.parse(System.getProperty("syncapi.url", "https://api.lanes-service.example/APIv1/"))!!)
            .build()
    }

    @Inject
    lateinit var _androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var appLifecycle: AppLifecycleResponder

    override fun androidInjector(): AndroidInjector<Any> = _androidInjector


    override fun onCreate() {
        super.onCreate()

        AndroidThreeTen.init(this)

        injectComponent()

        setupTimber()
    }

    private fun setupPicasso() {
        try {
            // Picasso's singleton can be set only once; a second call throws
            // IllegalStateException, which is logged and ignored.
            Picasso.setSingletonInstance(picasso)
        } catch (e: IllegalStateException) {
            Timber.w(e)
        }
    }

    private fun setupTimber() {
        Timber.plant(CrashReportingTree())
    }

    /**
     * Open so a subclass can change how the graph is injected; setupPicasso must run after inject
     * because it reads the injected picasso field.
     */
    protected open fun injectComponent() {
        component.inject(this)
        setupPicasso()
    }
}
