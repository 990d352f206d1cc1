/*
 * Room access for CenterSpecial rows, where updateAll() swaps the whole table for a new list
 * inside one transaction.
 */
package com.zenletor.sync.passport.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zenletor.sync.passport.data.model.CenterSpecial
import io.reactivex.Flowable

@Dao
abstract class CenterSpecialDao {

    @Query("SELECT * FROM CenterSpecial")
    abstract fun all() : Flowable<List<CenterSpecial>>

    @Query("DELETE FROM CenterSpecial")
    abstract fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(specials: List<CenterSpecial>)

    @Transaction
    open fun updateAll(specials : List<CenterSpecial>) {
        deleteAll()
        insert(specials)
    }
}
