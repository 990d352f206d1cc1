/*
 * Declares the app's Room database, which registers eight entity classes as tables and exposes
 * eight data access objects as properties. Room generates the concrete subclass, so callers get an
 * instance through Room's database builder and reach stored data only through these properties.
 */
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
import com.zenletor.sync.passport.data.model.CenterSpecial
import com.zenletor.sync.passport.data.model.Coupon
import com.zenletor.sync.passport.data.model.Player
import com.zenletor.sync.passport.data.model.ScoringSession
import com.zenletor.sync.passport.data.model.WaitlistEntry
import com.zenletor.sync.passport.syncapi.models.score.Game
import com.zenletor.sync.passport.waitlists.AvailableWaitlist
import com.zenletor.sync.passport.waitlists.WaitlistJoin

/**
 * Room checks version 1 against the schema stored on the device. Changing any listed entity's
 * columns means raising this number and supplying a migration. exportSchema false stops Room from
 * writing the schema to a JSON file at build time.
 */
@Database(
    entities = [
        Player::class,
        AvailableWaitlist::class,
        WaitlistEntry::class,
        WaitlistJoin::class,
        Game::class,
        ScoringSession::class,
        CenterSpecial::class,
        Coupon::class,
    ],
    version = 1,
    exportSchema = false,
)
/**
 * Room's generated code implements each abstract property and returns its DAO.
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
