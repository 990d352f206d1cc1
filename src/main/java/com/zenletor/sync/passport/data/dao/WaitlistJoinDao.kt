/*
 * Room interface for WaitlistJoin rows, with lookups by waitlist identifier exposed as LiveData or
 * Flowable, plus insert and update.
 */
package com.zenletor.sync.passport.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zenletor.sync.passport.waitlists.WaitlistJoin
import io.reactivex.Flowable

@Dao
interface WaitlistJoinDao {

    @Query("SELECT * FROM WaitlistJoin")
    fun all() : Flowable<List<WaitlistJoin>>

    @Query("SELECT * FROM WaitlistJoin WHERE waitListIdentifier = :waitListIdentifier ORDER BY dateAdded DESC")
    fun find(waitListIdentifier: String) : LiveData<WaitlistJoin>

    @Query("SELECT * FROM WaitlistJoin WHERE waitListIdentifier = :waitListIdentifier ORDER BY dateAdded DESC")
    fun findRx(waitListIdentifier: String) : Flowable<WaitlistJoin>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(waitlists: WaitlistJoin)

    @Update
    fun update(waitlistJoin: WaitlistJoin)
}
