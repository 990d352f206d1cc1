package com.zenletor.sync.passport.data

import androidx.room.Database
import androidx.room.RoomDatabase

import com.zenletor.sync.passport.data.dao.AvailableWaitlistDao
import com.zenletor.sync.passport.data.dao.CenterSpecialDao
import com.zenletor.sync.passport.data.dao.CouponsDao
import com.zenletor.sync.passport.data.dao.GameDao
import com.zenletor.sync.passport.data.dao.PlayerDao
import com.zenletor.sync.passport.data.dao.ScoringSessionDao
import com.zenletor.sync.passport.data.dao.WaitlistEntryDao
import com.zenletor.sync.passport.data.dao.WaitlistJoinDao

/**
 * Any change to these entities or their columns needs a higher version and a migration, or Room
 * will refuse to open databases created under version 1.
 */
@Database(
    entities = [
        PlayerEntity::class,
        AvailableWaitlistEntity::class,
        WaitlistEntryEntity::class,
        WaitlistJoinEntity::class,
        GameEntity::class,
        ScoringSessionEntity::class,
        CenterSpecialEntity::class,
        CouponEntity::class,
    ],
    version = 1,
    exportSchema = false,
)
/**
 * Room generates the implementation, and each property hands back that entity's DAO.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract val players: PlayerDao
    abstract val availableWaitlists: AvailableWaitlistDao
    abstract val waitlistEntries: WaitlistEntryDao
    abstract val waitlistJoins: WaitlistJoinDao
    abstract val games: GameDao
    abstract val scoringSessions: ScoringSessionDao
    abstract val centerSpecials: CenterSpecialDao
    abstract val coupons: CouponsDao
}
