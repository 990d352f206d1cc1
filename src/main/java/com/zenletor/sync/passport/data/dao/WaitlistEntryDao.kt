/*
 * Room access for WaitlistEntry rows. Single-entry lookups come both as LiveData and as Flowable,
 * and there are upserts and a bulk update() that rebuilds the table from a list.
 */
package com.zenletor.sync.passport.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.zenletor.sync.passport.data.model.WaitlistEntry
import io.reactivex.Flowable

@Dao
abstract class WaitlistEntryDao {

    @Query("SELECT * FROM WaitlistEntry")
    abstract fun all() : Flowable<List<WaitlistEntry>>

    @Delete
    abstract fun delete(waitlistEntry : WaitlistEntry)

    @Query("DELETE FROM WaitlistEntry")
    abstract fun deleteAll()

    @Query("SELECT * FROM WaitlistEntry WHERE waitListEntryIdentifier = :waitListEntryIdentifier LIMIT 1")
    abstract fun find(waitListEntryIdentifier: String) : LiveData<WaitlistEntry>

    @Query("SELECT * FROM WaitlistEntry WHERE waitListEntryIdentifier = :waitListEntryIdentifier LIMIT 1")
    abstract fun findRx(waitListEntryIdentifier: String) : Flowable<WaitlistEntry>

    /**
     * Ascending dateAdded with LIMIT 1 yields the earliest entry added to the waitlist; for
     * example, of entries added at 9:00 and 9:05, the 9:00 one is returned.
     */
    @Query("SELECT * FROM WaitlistEntry WHERE waitListIdentifier = :waitListIdentifier ORDER BY dateAdded ASC LIMIT 1")
    abstract fun findByAvailableWaitlistRx(waitListIdentifier: String) : Flowable<WaitlistEntry>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(waitlists: List<WaitlistEntry>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(waitlists: WaitlistEntry)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun update(entry : WaitlistEntry)

    @Transaction
    open fun update(entries: List<WaitlistEntry>) {
        deleteAll()
        insert(entries)
    }
}
