/*
 * Implements AppDatabase as a Room database over eight SQLite tables: waitlists, waitlist joins,
 * waitlist entries, center specials, coupons, scoring sessions, players and games.
 * createOpenHelper builds a RoomOpenHelper delegate that creates, drops, opens and checks those
 * tables, then passes the callback to the configured SQLite open-helper factory. When a connection
 * opens, onOpen keeps it in mDatabase, turns on foreign keys and starts the invalidation tracker,
 * whose table list comes from createInvalidationTracker. Each DAO getter lazily builds one
 * instance that all callers share, and clearAllTables empties every table in one transaction, then
 * checkpoints and vacuums the file.
 */
package com.zenletor.sync.passport.data;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenletor.sync.passport.data.dao.AvailableWaitlistDao;
import com.zenletor.sync.passport.data.dao.AvailableWaitlistDao_Impl;
import com.zenletor.sync.passport.data.dao.CenterSpecialDao;
import com.zenletor.sync.passport.data.dao.CenterSpecialDao_Impl;
import com.zenletor.sync.passport.data.dao.CouponsDao;
import com.zenletor.sync.passport.data.dao.CouponsDao_Impl;
import com.zenletor.sync.passport.data.dao.GameDao;
import com.zenletor.sync.passport.data.dao.GameDao_Impl;
import com.zenletor.sync.passport.data.dao.PlayerDao;
import com.zenletor.sync.passport.data.dao.PlayerDao_Impl;
import com.zenletor.sync.passport.data.dao.ScoringSessionDao;
import com.zenletor.sync.passport.data.dao.ScoringSessionDao_Impl;
import com.zenletor.sync.passport.data.dao.WaitlistEntryDao;
import com.zenletor.sync.passport.data.dao.WaitlistEntryDao_Impl;
import com.zenletor.sync.passport.data.dao.WaitlistJoinDao;
import com.zenletor.sync.passport.data.dao.WaitlistJoinDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // Each DAO field starts null and is set at most once, by its getter, while holding the lock on
    // this object. volatile lets a thread that reads the field without the lock see the fully
    // built DAO and not a half-published reference.
    private volatile AvailableWaitlistDao _availableWaitlistDao;

    private volatile WaitlistJoinDao _waitlistJoinDao;

    private volatile WaitlistEntryDao _waitlistEntryDao;

    private volatile CenterSpecialDao _centerSpecialDao;

    private volatile CouponsDao _couponsDao;

    private volatile ScoringSessionDao _scoringSessionDao;

    private volatile PlayerDao _playerDao;

    private volatile GameDao _gameDao;

    // Called by RoomDatabase while it initialises. The helper returned here owns the actual SQLite
    // connection, and every create, open, migrate and validate step reaches this class through the
    // delegate built below.
    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
        // 18 is the schema version given to the delegate. The two strings passed after the
        // delegate are the identity hashes that RoomOpenHelper compares with the row stored in
        // room_master_table. That check detects a file written under a different schema.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(18) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // IF NOT EXISTS lets this run safely against a file that already has the table.
                // Every column here is NOT NULL, including the INTEGER flags and counts, so an
                // insert fails if the entity supplies null for any of them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `available_waitlists` (`waitListIdentifier` TEXT NOT NULL, `name` TEXT NOT NULL, `resourceType` TEXT NOT NULL, `guestAccessType` TEXT NOT NULL, `waitStatusType` TEXT NOT NULL, `waitingMinutesPerEntry` INTEGER NOT NULL, `distanceRestrictionMeters` INTEGER NOT NULL, `usesCheckIn` INTEGER NOT NULL, `usesTextingNotifications` INTEGER NOT NULL, `usesAppNotifications` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `countEntries` INTEGER NOT NULL, PRIMARY KEY(`waitListIdentifier`))");
                // Because the primary key is waitListIdentifier alone, a waitlist can have at most
                // one join row. With foreign keys on (see onOpen), that row can only reference an
                // existing available_waitlists row. Under NO ACTION, deleting or re-keying the
                // referenced waitlist fails while the join row still exists.
                db.execSQL("CREATE TABLE IF NOT EXISTS `waitlist_joins` (`waitListIdentifier` TEXT NOT NULL, `guestListIdentifier` TEXT NOT NULL, `guestName` TEXT NOT NULL, `guestEmail` TEXT NOT NULL, `guestPhone` TEXT NOT NULL, `receiveOffers` INTEGER NOT NULL, `guestCount` INTEGER NOT NULL, `resourceCount` INTEGER NOT NULL, `isRegistered` INTEGER NOT NULL, PRIMARY KEY(`waitListIdentifier`), FOREIGN KEY(`waitListIdentifier`) REFERENCES `available_waitlists`(`waitListIdentifier`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // No foreign key ties entries to available_waitlists, so entries can be stored for
                // lists that are not cached locally. Each entry is keyed by its own identifier.
                db.execSQL("CREATE TABLE IF NOT EXISTS `waitlist_entries` (`waitListEntryIdentifier` TEXT NOT NULL, `waitListIdentifier` TEXT NOT NULL, `waitListName` TEXT NOT NULL, `guestListIdentifier` TEXT NOT NULL, `guestListName` TEXT NOT NULL, `dateCreated` TEXT NOT NULL, `datePredicted` TEXT NOT NULL, `positionOnList` INTEGER NOT NULL, `waitListEntryType` TEXT NOT NULL, `guestCount` INTEGER NOT NULL, `resourceCount` INTEGER NOT NULL, PRIMARY KEY(`waitListEntryIdentifier`))");
                // A non-unique index, so many entries may share one waitListIdentifier. Its name
                // must match the Index expected in onValidateSchema exactly, or validation fails.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_waitlist_entries_waitListIdentifier` ON `waitlist_entries` (`waitListIdentifier`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `center_specials` (`channelIdentifier` TEXT NOT NULL, `siteIdentifier` TEXT NOT NULL, `name` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `dateExpires` TEXT NOT NULL, `urlImage` TEXT NOT NULL, PRIMARY KEY(`channelIdentifier`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `coupons` (`couponIdentifier` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `urlImage` TEXT NOT NULL, `accountIdentifier` TEXT NOT NULL, `accountName` TEXT NOT NULL, `offerID` TEXT NOT NULL, `dateExpires` TEXT NOT NULL, PRIMARY KEY(`couponIdentifier`))");
                // Only the start and end times may be NULL. The other session columns must always
                // be present.
                db.execSQL("CREATE TABLE IF NOT EXISTS `scoring_sessions` (`sessionIdentifier` TEXT NOT NULL, `siteIdentifier` TEXT NOT NULL, `dateTimeLocalStart` TEXT, `dateTimeLocalEnd` TEXT, `sessionStatus` TEXT NOT NULL, `competitionIdentifier` TEXT NOT NULL, `laneRange` TEXT NOT NULL, PRIMARY KEY(`sessionIdentifier`))");
                // The composite key allows the same player to appear once in each session. A
                // second insert with the same session and player identifiers conflicts with the
                // first.
                db.execSQL("CREATE TABLE IF NOT EXISTS `players` (`sessionIdentifier` TEXT NOT NULL, `playerNameDisplay` TEXT NOT NULL, `playerIdentifierBrunswick` TEXT NOT NULL, `personIdentifier` TEXT NOT NULL, `playerIdentifierAlternate` TEXT NOT NULL, `playerEmail` TEXT NOT NULL, `playerType` TEXT NOT NULL, `playerUrlPhoto` TEXT NOT NULL, `playerPhotoBase64` TEXT NOT NULL, PRIMARY KEY(`sessionIdentifier`, `playerIdentifierBrunswick`))");
                // One row per (sessionIdentifier, personIdentifier, gameNumber). For example,
                // games 1, 2 and 3 for one person in one session are three rows. The delimited
                // score, speed, mask, frame and pin columns are nullable TEXT, so a game can be
                // stored before any of that data exists.
                db.execSQL("CREATE TABLE IF NOT EXISTS `games` (`sessionIdentifier` TEXT NOT NULL, `playerIdentifierBrunswick` TEXT NOT NULL, `personIdentifier` TEXT NOT NULL, `siteIdentifier` TEXT NOT NULL, `gameNumber` INTEGER NOT NULL, `laneHome` TEXT, `teamIdentifier` TEXT, `matchType` TEXT NOT NULL, `gameStyleType` TEXT, `dateGame` TEXT NOT NULL, `scratchTotal` INTEGER NOT NULL, `framesCompleted` INTEGER NOT NULL, `isCompleted` INTEGER NOT NULL, `playerNameDisplay` TEXT NOT NULL, `playerEmail` TEXT NOT NULL, `centerName` TEXT NOT NULL, `ballScoresDelimited` TEXT, `ballSpeedsMMSDelimited` TEXT, `ballMasksDelimited` TEXT, `ballsCompletedDelimited` TEXT, `frameScoresDelimited` TEXT, `frameFlagsDelimited` TEXT, `standingPinsDelimited` TEXT, `overridePinsDelimited` TEXT, PRIMARY KEY(`sessionIdentifier`, `personIdentifier`, `gameNumber`))");
                // Room's bookkeeping table. It is not one of the entity tables, so dropAllTables
                // and clearAllTables leave it alone.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // id 42 is fixed, so INSERT OR REPLACE always overwrites the same single row. The
                // stored hash must equal the first identity hash passed to RoomOpenHelper after
                // the delegate.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '05523a7e0b350ddd577bf660695e4ee3')");
            }

            // Runs during a destructive migration. It removes every entity table, so all cached
            // data is lost, and createAllTables then rebuilds the tables empty.
            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `available_waitlists`");
                db.execSQL("DROP TABLE IF EXISTS `waitlist_joins`");
                db.execSQL("DROP TABLE IF EXISTS `waitlist_entries`");
                db.execSQL("DROP TABLE IF EXISTS `center_specials`");
                db.execSQL("DROP TABLE IF EXISTS `coupons`");
                db.execSQL("DROP TABLE IF EXISTS `scoring_sessions`");
                db.execSQL("DROP TABLE IF EXISTS `players`");
                db.execSQL("DROP TABLE IF EXISTS `games`");
                // Registered callbacks are told about the destructive migration only after all
                // eight tables are gone. mCallbacks is null when none were registered, so the loop
                // is skipped.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            // Runs once, when the file is first created and after createAllTables. Callbacks can
            // therefore seed data into tables that already exist.
            @Override
            protected void onCreate(@NonNull final SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            // Runs on every open of the connection, after any create or migrate step.
            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // mDatabase is stored before anything else, so the invalidation tracker and user
                // callbacks below already see an open database.
                mDatabase = db;
                db.execSQL("PRAGMA foreign_keys = ON");
                // The tracker must be set up before callbacks run, so that writes made inside
                // onOpen callbacks are still reported to observers.
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            // Runs before migrations. It removes FTS sync triggers so that migration steps can
            // alter tables without those triggers firing. The tracker here lists no FTS shadow
            // tables.
            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Left empty: this schema has nothing to restore after migrations finish.
            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            // Checks each table in a fixed order: expected columns, foreign keys and indices
            // against what is in the file. It stops at the first mismatch, so only one table is
            // reported per failure.
            @Override
            @NonNull
            protected RoomOpenHelper.ValidationResult onValidateSchema(
                    @NonNull final SupportSQLiteDatabase db) {
                // The initial capacity equals the column count, 12 here. Every map below follows
                // the same rule, for example 24 for games.
                final HashMap<String, TableInfo.Column> _columnsAvailableWaitlists = new HashMap<String, TableInfo.Column>(12);
                // Column arguments are name, SQL type, notNull, primary-key position, default and
                // origin. Position 0 means the column is not in the key. 1, 2, 3 give its order
                // within a composite key, so 1 here marks the single-column key.
                _columnsAvailableWaitlists.put("waitListIdentifier", new TableInfo.Column("waitListIdentifier", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAvailableWaitlists.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAvailableWaitlists.put("resourceType", new TableInfo.Column("resourceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAvailableWaitlists.put("guestAccessType", new TableInfo.Column("guestAccessType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAvailableWaitlists.put("waitStatusType", new TableInfo.Column("waitStatusType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAvailableWaitlists.put("waitingMinutesPerEntry", new TableInfo.Column("waitingMinutesPerEntry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAvailableWaitlists.put("distanceRestrictionMeters", new TableInfo.Column("distanceRestrictionMeters", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAvailableWaitlists.put("usesCheckIn", new TableInfo.Column("usesCheckIn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAvailableWaitlists.put("usesTextingNotifications", new TableInfo.Column("usesTextingNotifications", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAvailableWaitlists.put("usesAppNotifications", new TableInfo.Column("usesAppNotifications", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAvailableWaitlists.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAvailableWaitlists.put("countEntries", new TableInfo.Column("countEntries", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Both sets are empty because available_waitlists declares no foreign keys or
                // indices. TableInfo.equals compares these sets too, so an extra index in the file
                // would also fail validation.
                final HashSet<TableInfo.ForeignKey> _foreignKeysAvailableWaitlists = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAvailableWaitlists = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAvailableWaitlists = new TableInfo("available_waitlists", _columnsAvailableWaitlists, _foreignKeysAvailableWaitlists, _indicesAvailableWaitlists);
                // Reads the live table's columns, foreign keys and indices from the open database,
                // so the comparison reflects what is actually on disk.
                final TableInfo _existingAvailableWaitlists = TableInfo.read(db, "available_waitlists");
                // On a mismatch the method returns at once with the expected and found
                // descriptions. RoomOpenHelper turns a false result into an error that carries
                // this text.
                if (!_infoAvailableWaitlists.equals(_existingAvailableWaitlists)) {
                    return new RoomOpenHelper.ValidationResult(false, "available_waitlists(com.zenletor.sync.passport.waitlists.AvailableWaitlist).\n"
                            + " Expected:\n" + _infoAvailableWaitlists + "\n"
                            + " Found:\n" + _existingAvailableWaitlists);
                }
                final HashMap<String, TableInfo.Column> _columnsWaitlistJoins = new HashMap<String, TableInfo.Column>(9);
                _columnsWaitlistJoins.put("waitListIdentifier", new TableInfo.Column("waitListIdentifier", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitlistJoins.put("guestListIdentifier", new TableInfo.Column("guestListIdentifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitlistJoins.put("guestName", new TableInfo.Column("guestName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitlistJoins.put("guestEmail", new TableInfo.Column("guestEmail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitlistJoins.put("guestPhone", new TableInfo.Column("guestPhone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitlistJoins.put("receiveOffers", new TableInfo.Column("receiveOffers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitlistJoins.put("guestCount", new TableInfo.Column("guestCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitlistJoins.put("resourceCount", new TableInfo.Column("resourceCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitlistJoins.put("isRegistered", new TableInfo.Column("isRegistered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The one expected foreign key must mirror the REFERENCES clause in
                // createAllTables. It uses the same table, the same NO ACTION rules for update and
                // delete, and the same single column on both sides.
                final HashSet<TableInfo.ForeignKey> _foreignKeysWaitlistJoins = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysWaitlistJoins.add(new TableInfo.ForeignKey("available_waitlists", "NO ACTION", "NO ACTION", Arrays.asList("waitListIdentifier"), Arrays.asList("waitListIdentifier")));
                final HashSet<TableInfo.Index> _indicesWaitlistJoins = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWaitlistJoins = new TableInfo("waitlist_joins", _columnsWaitlistJoins, _foreignKeysWaitlistJoins, _indicesWaitlistJoins);
                final TableInfo _existingWaitlistJoins = TableInfo.read(db, "waitlist_joins");
                if (!_infoWaitlistJoins.equals(_existingWaitlistJoins)) {
                    return new RoomOpenHelper.ValidationResult(false, "waitlist_joins(com.zenletor.sync.passport.waitlists.WaitlistJoin).\n"
                            + " Expected:\n" + _infoWaitlistJoins + "\n"
                            + " Found:\n" + _existingWaitlistJoins);
                }
                final HashMap<String, TableInfo.Column> _columnsWaitlistEntries = new HashMap<String, TableInfo.Column>(11);
                _columnsWaitlistEntries.put("waitListEntryIdentifier", new TableInfo.Column("waitListEntryIdentifier", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitlistEntries.put("waitListIdentifier", new TableInfo.Column("waitListIdentifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitlistEntries.put("waitListName", new TableInfo.Column("waitListName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitlistEntries.put("guestListIdentifier", new TableInfo.Column("guestListIdentifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitlistEntries.put("guestListName", new TableInfo.Column("guestListName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitlistEntries.put("dateCreated", new TableInfo.Column("dateCreated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitlistEntries.put("datePredicted", new TableInfo.Column("datePredicted", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitlistEntries.put("positionOnList", new TableInfo.Column("positionOnList", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitlistEntries.put("waitListEntryType", new TableInfo.Column("waitListEntryType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitlistEntries.put("guestCount", new TableInfo.Column("guestCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitlistEntries.put("resourceCount", new TableInfo.Column("resourceCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWaitlistEntries = new HashSet<TableInfo.ForeignKey>(0);
                // Unlike the tables above, waitlist_entries expects exactly one index. false marks
                // it as non-unique, and its name and column must match the CREATE INDEX statement.
                final HashSet<TableInfo.Index> _indicesWaitlistEntries = new HashSet<TableInfo.Index>(1);
                _indicesWaitlistEntries.add(new TableInfo.Index("index_waitlist_entries_waitListIdentifier", false, Arrays.asList("waitListIdentifier")));
                final TableInfo _infoWaitlistEntries = new TableInfo("waitlist_entries", _columnsWaitlistEntries, _foreignKeysWaitlistEntries, _indicesWaitlistEntries);
                final TableInfo _existingWaitlistEntries = TableInfo.read(db, "waitlist_entries");
                if (!_infoWaitlistEntries.equals(_existingWaitlistEntries)) {
                    return new RoomOpenHelper.ValidationResult(false, "waitlist_entries(com.zenletor.sync.passport.data.model.WaitlistEntry).\n"
                            + " Expected:\n" + _infoWaitlistEntries + "\n"
                            + " Found:\n" + _existingWaitlistEntries);
                }
                final HashMap<String, TableInfo.Column> _columnsCenterSpecials = new HashMap<String, TableInfo.Column>(7);
                _columnsCenterSpecials.put("channelIdentifier", new TableInfo.Column("channelIdentifier", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCenterSpecials.put("siteIdentifier", new TableInfo.Column("siteIdentifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCenterSpecials.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCenterSpecials.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCenterSpecials.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCenterSpecials.put("dateExpires", new TableInfo.Column("dateExpires", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCenterSpecials.put("urlImage", new TableInfo.Column("urlImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCenterSpecials = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCenterSpecials = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCenterSpecials = new TableInfo("center_specials", _columnsCenterSpecials, _foreignKeysCenterSpecials, _indicesCenterSpecials);
                final TableInfo _existingCenterSpecials = TableInfo.read(db, "center_specials");
                if (!_infoCenterSpecials.equals(_existingCenterSpecials)) {
                    return new RoomOpenHelper.ValidationResult(false, "center_specials(com.zenletor.sync.passport.data.model.CenterSpecial).\n"
                            + " Expected:\n" + _infoCenterSpecials + "\n"
                            + " Found:\n" + _existingCenterSpecials);
                }
                final HashMap<String, TableInfo.Column> _columnsCoupons = new HashMap<String, TableInfo.Column>(8);
                _columnsCoupons.put("couponIdentifier", new TableInfo.Column("couponIdentifier", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCoupons.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCoupons.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCoupons.put("urlImage", new TableInfo.Column("urlImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCoupons.put("accountIdentifier", new TableInfo.Column("accountIdentifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCoupons.put("accountName", new TableInfo.Column("accountName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCoupons.put("offerID", new TableInfo.Column("offerID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCoupons.put("dateExpires", new TableInfo.Column("dateExpires", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCoupons = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCoupons = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCoupons = new TableInfo("coupons", _columnsCoupons, _foreignKeysCoupons, _indicesCoupons);
                final TableInfo _existingCoupons = TableInfo.read(db, "coupons");
                if (!_infoCoupons.equals(_existingCoupons)) {
                    return new RoomOpenHelper.ValidationResult(false, "coupons(com.zenletor.sync.passport.data.model.Coupon).\n"
                            + " Expected:\n" + _infoCoupons + "\n"
                            + " Found:\n" + _existingCoupons);
                }
                final HashMap<String, TableInfo.Column> _columnsScoringSessions = new HashMap<String, TableInfo.Column>(7);
                _columnsScoringSessions.put("sessionIdentifier", new TableInfo.Column("sessionIdentifier", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScoringSessions.put("siteIdentifier", new TableInfo.Column("siteIdentifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // notNull is false for the start and end columns, matching their plain TEXT
                // declarations. If a NOT NULL constraint were added to either column in the file,
                // validation would fail here.
                _columnsScoringSessions.put("dateTimeLocalStart", new TableInfo.Column("dateTimeLocalStart", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScoringSessions.put("dateTimeLocalEnd", new TableInfo.Column("dateTimeLocalEnd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScoringSessions.put("sessionStatus", new TableInfo.Column("sessionStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScoringSessions.put("competitionIdentifier", new TableInfo.Column("competitionIdentifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScoringSessions.put("laneRange", new TableInfo.Column("laneRange", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysScoringSessions = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesScoringSessions = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoScoringSessions = new TableInfo("scoring_sessions", _columnsScoringSessions, _foreignKeysScoringSessions, _indicesScoringSessions);
                final TableInfo _existingScoringSessions = TableInfo.read(db, "scoring_sessions");
                if (!_infoScoringSessions.equals(_existingScoringSessions)) {
                    return new RoomOpenHelper.ValidationResult(false, "scoring_sessions(com.zenletor.sync.passport.data.model.ScoringSession).\n"
                            + " Expected:\n" + _infoScoringSessions + "\n"
                            + " Found:\n" + _existingScoringSessions);
                }
                final HashMap<String, TableInfo.Column> _columnsPlayers = new HashMap<String, TableInfo.Column>(9);
                // Key position 1 for sessionIdentifier, and position 2 further down for the player
                // identifier. This mirrors PRIMARY KEY(sessionIdentifier, player identifier) in
                // that order.
                _columnsPlayers.put("sessionIdentifier", new TableInfo.Column("sessionIdentifier", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayers.put("playerNameDisplay", new TableInfo.Column("playerNameDisplay", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayers.put("playerIdentifierBrunswick", new TableInfo.Column("playerIdentifierBrunswick", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayers.put("personIdentifier", new TableInfo.Column("personIdentifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayers.put("playerIdentifierAlternate", new TableInfo.Column("playerIdentifierAlternate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayers.put("playerEmail", new TableInfo.Column("playerEmail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayers.put("playerType", new TableInfo.Column("playerType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayers.put("playerUrlPhoto", new TableInfo.Column("playerUrlPhoto", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayers.put("playerPhotoBase64", new TableInfo.Column("playerPhotoBase64", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPlayers = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPlayers = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPlayers = new TableInfo("players", _columnsPlayers, _foreignKeysPlayers, _indicesPlayers);
                final TableInfo _existingPlayers = TableInfo.read(db, "players");
                if (!_infoPlayers.equals(_existingPlayers)) {
                    return new RoomOpenHelper.ValidationResult(false, "players(com.zenletor.sync.passport.data.model.Player).\n"
                            + " Expected:\n" + _infoPlayers + "\n"
                            + " Found:\n" + _existingPlayers);
                }
                // Key positions in games are sessionIdentifier 1, personIdentifier 2 and
                // gameNumber 3. playerIdentifier, although present, is 0 because it is not part of
                // the key.
                final HashMap<String, TableInfo.Column> _columnsGames = new HashMap<String, TableInfo.Column>(24);
                _columnsGames.put("sessionIdentifier", new TableInfo.Column("sessionIdentifier", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("playerIdentifierBrunswick", new TableInfo.Column("playerIdentifierBrunswick", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("personIdentifier", new TableInfo.Column("personIdentifier", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("siteIdentifier", new TableInfo.Column("siteIdentifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("gameNumber", new TableInfo.Column("gameNumber", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("laneHome", new TableInfo.Column("laneHome", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("teamIdentifier", new TableInfo.Column("teamIdentifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("matchType", new TableInfo.Column("matchType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("gameStyleType", new TableInfo.Column("gameStyleType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("dateGame", new TableInfo.Column("dateGame", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("scratchTotal", new TableInfo.Column("scratchTotal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("framesCompleted", new TableInfo.Column("framesCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("isCompleted", new TableInfo.Column("isCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("playerNameDisplay", new TableInfo.Column("playerNameDisplay", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("playerEmail", new TableInfo.Column("playerEmail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("centerName", new TableInfo.Column("centerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The delimited columns, like laneHome, teamIdentifier and gameStyleType above,
                // are expected nullable (notNull false).
                _columnsGames.put("ballScoresDelimited", new TableInfo.Column("ballScoresDelimited", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("ballSpeedsMMSDelimited", new TableInfo.Column("ballSpeedsMMSDelimited", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("ballMasksDelimited", new TableInfo.Column("ballMasksDelimited", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("ballsCompletedDelimited", new TableInfo.Column("ballsCompletedDelimited", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("frameScoresDelimited", new TableInfo.Column("frameScoresDelimited", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("frameFlagsDelimited", new TableInfo.Column("frameFlagsDelimited", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("standingPinsDelimited", new TableInfo.Column("standingPinsDelimited", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("overridePinsDelimited", new TableInfo.Column("overridePinsDelimited", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGames = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGames = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGames = new TableInfo("games", _columnsGames, _foreignKeysGames, _indicesGames);
                final TableInfo _existingGames = TableInfo.read(db, "games");
                if (!_infoGames.equals(_existingGames)) {
                    return new RoomOpenHelper.ValidationResult(false, "games(com.zenletor.sync.passport.syncapi.models.score.Game).\n"
                            + " Expected:\n" + _infoGames + "\n"
                            + " Found:\n" + _existingGames);
                }
                // Reached only when all eight tables matched. null is the message because there is
                // nothing to report.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "05523a7e0b350ddd577bf660695e4ee3", "609aaa4f3ddca094e5c5ecef83e9e9ca");
        // The open helper is named after the database name in the configuration, so the file and
        // the callback are tied together. The factory from the same configuration decides which
        // SQLite implementation is used.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Tells the tracker which tables to watch, so observers of any of these eight tables are
    // notified after writes. The maps are empty because the schema has no FTS shadow tables and no
    // views.
    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "available_waitlists","waitlist_joins","waitlist_entries","center_specials","coupons","scoring_sessions","players","games");
    }

    // Deletes every row from all eight entity tables in one transaction, while keeping the tables,
    // indices and room_master_table.
    @Override
    public void clearAllTables() {
        // Fails when called on the main thread, because the deletes, checkpoint and VACUUM below
        // can block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // On API 21 and above, foreign-key checks can be deferred to commit. Older versions
        // instead turn enforcement off around the whole operation.
        final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        try {
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = FALSE");
            }
            super.beginTransaction();
            // defer_foreign_keys applies only to the current transaction, so it is set after
            // beginTransaction. It resets by itself at commit.
            if (_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            // waitlist_joins rows are deleted before their parent available_waitlists rows. With
            // deferral, checks happen at commit, and by then both tables are empty.
            _db.execSQL("DELETE FROM `waitlist_joins`");
            _db.execSQL("DELETE FROM `available_waitlists`");
            _db.execSQL("DELETE FROM `waitlist_entries`");
            _db.execSQL("DELETE FROM `center_specials`");
            _db.execSQL("DELETE FROM `coupons`");
            _db.execSQL("DELETE FROM `scoring_sessions`");
            _db.execSQL("DELETE FROM `players`");
            _db.execSQL("DELETE FROM `games`");
            // Without this call, endTransaction rolls back and every table keeps its rows.
            super.setTransactionSuccessful();
        } finally {
            // Commits or rolls back, even if a DELETE threw.
            super.endTransaction();
            // Restores enforcement on old versions, matching the state that onOpen sets for the
            // connection.
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = TRUE");
            }
            // A full WAL checkpoint writes the deletions from the log into the main file before
            // VACUUM compacts it. The cursor is closed at once because only the side effect is
            // needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped if the caller still has one
            // open around this call.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Uses double-checked locking: the unlocked read serves every call after the first, and the
    // lock is taken only while the field is still null.
    @Override
    public AvailableWaitlistDao getAvailableWaitlists() {
        if (_availableWaitlistDao != null) {
            return _availableWaitlistDao;
        } else {
            // The null check is repeated under the lock because two threads can both see null
            // before either enters. Only the first builds the DAO, and the second returns that
            // same instance.
            synchronized(this) {
                if(_availableWaitlistDao == null) {
                    // Each DAO is built with this database, so its queries run on the connection
                    // and transactions that this class manages.
                    _availableWaitlistDao = new AvailableWaitlistDao_Impl(this);
                }
                return _availableWaitlistDao;
            }
        }
    }

    // Same lazy pattern, producing at most one WaitlistJoinDao_Impl for the life of this database
    // object.
    @Override
    public WaitlistJoinDao getWaitlistJoins() {
        if (_waitlistJoinDao != null) {
            return _waitlistJoinDao;
        } else {
            synchronized(this) {
                if(_waitlistJoinDao == null) {
                    _waitlistJoinDao = new WaitlistJoinDao_Impl(this);
                }
                return _waitlistJoinDao;
            }
        }
    }

    // Built on first use only. Until then no waitlist entry DAO exists, and later calls return the
    // cached one.
    @Override
    public WaitlistEntryDao getWaitlistEntries() {
        if (_waitlistEntryDao != null) {
            return _waitlistEntryDao;
        } else {
            synchronized(this) {
                if(_waitlistEntryDao == null) {
                    _waitlistEntryDao = new WaitlistEntryDao_Impl(this);
                }
                return _waitlistEntryDao;
            }
        }
    }

    // Concurrent first calls all get the same CenterSpecialDao_Impl because creation happens under
    // the lock on this object.
    @Override
    public CenterSpecialDao getCenterSpecials() {
        if (_centerSpecialDao != null) {
            return _centerSpecialDao;
        } else {
            synchronized(this) {
                if(_centerSpecialDao == null) {
                    _centerSpecialDao = new CenterSpecialDao_Impl(this);
                }
                return _centerSpecialDao;
            }
        }
    }

    // Like the other getters, this never returns null: the locked branch either finds the DAO
    // already built or builds it.
    @Override
    public CouponsDao getCoupons() {
        if (_couponsDao != null) {
            return _couponsDao;
        } else {
            synchronized(this) {
                if(_couponsDao == null) {
                    _couponsDao = new CouponsDao_Impl(this);
                }
                return _couponsDao;
            }
        }
    }

    // The lock is shared by all eight getters, since all use this object as the monitor. Only
    // first-time creation contends, never ordinary calls.
    @Override
    public ScoringSessionDao getScoringSessions() {
        if (_scoringSessionDao != null) {
            return _scoringSessionDao;
        } else {
            synchronized(this) {
                if(_scoringSessionDao == null) {
                    _scoringSessionDao = new ScoringSessionDao_Impl(this);
                }
                return _scoringSessionDao;
            }
        }
    }

    // Returns the one PlayerDao_Impl kept in the volatile field.
    @Override
    public PlayerDao getPlayers() {
        if (_playerDao != null) {
            return _playerDao;
        } else {
            synchronized(this) {
                if(_playerDao == null) {
                    _playerDao = new PlayerDao_Impl(this);
                }
                return _playerDao;
            }
        }
    }

    // The last of the eight getters. After the first call returns, every later call takes the
    // unlocked path and gets the same GameDao_Impl.
    @Override
    public GameDao getGames() {
        if (_gameDao != null) {
            return _gameDao;
        } else {
            synchronized(this) {
                if(_gameDao == null) {
                    _gameDao = new GameDao_Impl(this);
                }
                return _gameDao;
            }
        }
    }
}
