/*
 * Provides SyncApi through Dagger. Moshi, built with the Sync API adapters, feeds Retrofit's
 * converter, and the network scheduler runs every call. Retrofit then generates the interface on
 * the injected base URL and OkHttp client.
 */
package com.zenletor.sync.passport.syncapi

import com.zenletor.sync.passport.network.NetworkModule
import com.zenletor.sync.passport.network.NetworkScheduler
import com.zenletor.sync.passport.syncapi.converters.forSyncApi
import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides
import dagger.Reusable

import io.reactivex.Scheduler

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module(includes = [NetworkModule::class])
class SyncApiModule {

    @Provides
    @Reusable
    fun provideSyncApi(retrofit: Retrofit): SyncApi {
        // Retrofit parses a method's annotations when that method is first called, so a bad
        // annotation fails at that point, not here.
        return retrofit.create(SyncApi::class.java)
    }

    /**
     * createWithScheduler subscribes each call on networkScheduler, so callers need no subscribeOn
     * of their own.
     */
    @Provides
    @Reusable
    fun provideRetrofit(baseUrl: HttpUrl,
                        client: OkHttpClient,
                        @NetworkScheduler networkScheduler: Scheduler,
                        moshi: Moshi): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(networkScheduler))
            .client(client).build()

    @Provides
    fun provideMoshi(): Moshi = Moshi.Builder().forSyncApi()
}
