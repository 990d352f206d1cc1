/*
 * Room access for Coupon rows: stream them all, delete one by primary key, or replace the full set
 * through updateAll().
 */
package com.zenletor.sync.passport.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zenletor.sync.passport.data.model.Coupon
import io.reactivex.Flowable

@Dao
abstract class CouponsDao {

    @Query("SELECT * FROM Coupon")
    abstract fun all() : Flowable<List<Coupon>>

    @Delete
    abstract fun delete(coupon: Coupon)

    @Query("DELETE FROM Coupon")
    abstract fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(coupons: List<Coupon>)

    @Transaction
    open fun updateAll(coupons : List<Coupon>) {
        deleteAll()
        insert(coupons)
    }
}
