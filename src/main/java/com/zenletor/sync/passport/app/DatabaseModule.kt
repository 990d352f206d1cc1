package com.zenletor.sync.passport.app

import android.content.Context

import androidx.room.Room

import com.zenletor.sync.passport.data.AppDatabase

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * This is the Dagger module that abstracts the creation of Room-related instances.
 */
@Module
class DatabaseModule {

    /**
     * The method returns the AppDatabase singleton instance.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "SyncPassportDatabase.db")
            .fallbackToDestructiveMigration()
            .build()
}
