/*
 * Room data access for AvailableWaitlist rows: all() and find() stream results as Flowables, while
 * updateAll() syncs the table to a fresh list by first removing rows whose identifiers are missing
 * from it, then upserting the rest.
 */
package com.zenletor.sync.passport.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zenletor.sync.passport.waitlists.AvailableWaitlist
import io.reactivex.Flowable

@Dao
abstract class AvailableWaitlistDao {

    @Query("SELECT * FROM AvailableWaitlist")
    abstract fun all() : Flowable<List<AvailableWaitlist>>

    @Query("DELETE FROM AvailableWaitlist")
    abstract fun deleteAll()

    @Query("DELETE FROM AvailableWaitlist WHERE waitListIdentifier NOT IN (:waitlistIdentifiers)")
    abstract fun deleteNotIn(waitlistIdentifiers: List<String>)

    @Query("SELECT * FROM AvailableWaitlist WHERE waitListIdentifier = :waitListIdentifier LIMIT 1")
    abstract fun find(waitListIdentifier: String) : Flowable<AvailableWaitlist>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(waitlists: AvailableWaitlist)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(waitlists: List<AvailableWaitlist>)

    @Transaction
    open fun updateAll(waitlists: List<AvailableWaitlist>) {
        deleteNotIn(waitlists.map { it.waitListIdentifier })
        insert(waitlists)
    }
}
