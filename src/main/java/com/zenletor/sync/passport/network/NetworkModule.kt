/*
 * Dagger module that builds the app's HTTP stack. A disk Cache feeds an OkHttpClient that also
 * carries the user-agent and logging interceptors, and that client backs Picasso's downloader, so
 * image fetches share the same cache, timeouts and headers. Cache and Picasso are singletons,
 * while the client and interceptors are @Reusable, so Dagger may build more than one of them. An
 * I/O scheduler is exposed under its own qualifier.
 */
package com.zenletor.sync.passport.network

import android.app.Application
import android.content.Context
import android.os.Build
import com.squareup.picasso.Downloader
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import dagger.Module
import dagger.Provides
import dagger.Reusable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

/**
 * 50 * 1024 * 1024 = 52,428,800 bytes. This fits in an Int and is widened to Long where the Cache
 * is built.
 */
private const val DISK_CACHE_SIZE = 50 * 1024 * 1024

@Module
class NetworkModule {
    @Reusable
    @Provides
    fun provideOkHttpClient(cache: Cache, userAgentInterceptor: UserAgentInterceptor, loggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        // Interceptors run in the order they are added, so the logging interceptor sees each
        // request after its User-Agent has been replaced.
        return OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .cache(cache)
                .addInterceptor(userAgentInterceptor)
                .addInterceptor(loggingInterceptor)
                .build()
    }

    @Singleton
    @Provides
    fun provideCache(application: Application): Cache {
        // Responses are stored in an "http" subfolder of the app cache dir. The Cache is
        // @Singleton because OkHttp expects one Cache instance per directory.
        val cacheDir = File(application.cacheDir, "http")
        return Cache(cacheDir, DISK_CACHE_SIZE.toLong())
    }

    @Reusable
    @Provides
    fun provideUserAgentInterceptor(): UserAgentInterceptor {
        // Built from the Build fields (codename, release, API level, manufacturer/device, model,
        // build id), followed by a fixed app label.
        val userAgentString = "Brunswick OpenLane Android; Android/${Build.VERSION.CODENAME} ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT}); ${Build.MANUFACTURER}/${Build.DEVICE} (${Build.MODEL}, ${Build.ID}); v1.0.10 (1001025);"
        return UserAgentInterceptor(userAgentString)
    }

    @Reusable
    @Provides
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        // Log lines go to Timber under the "OkHttp" tag. The BODY level logs headers and bodies of
        // requests and responses.
        val loggingInterceptor = HttpLoggingInterceptor { message -> Timber.tag("OkHttp").d(message) }
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        return loggingInterceptor
    }

    @Singleton
    @Provides
    fun providePicasso(context: Context, picassoDownloader: Downloader): Picasso {
        // Picasso's own logging and debug indicators are off, so load failures surface only
        // through this listener.
        return Picasso.Builder(context)
                .downloader(picassoDownloader)
                .loggingEnabled(false)
                .indicatorsEnabled(false)
                .listener { _, uri, exception ->
                    Timber.e(exception, "Failed to load image: %s", uri)
                }
                .build()
    }

    /**
     * This binding is unscoped, so each injection gets a new downloader that wraps the injected
     * client.
     */
    @Provides
    fun providePicassoDownloader(okHttpClient: OkHttpClient): Downloader {
        return OkHttp3Downloader(okHttpClient)
    }

    /**
     * The qualifier lets callers ask for Schedulers.io() without clashing with other Scheduler
     * bindings.
     */
    @NetworkScheduler
    @Provides
    fun provideNetworkScheduler(): Scheduler = Schedulers.io()
}
