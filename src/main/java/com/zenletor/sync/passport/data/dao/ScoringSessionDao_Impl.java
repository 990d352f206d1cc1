/*
 * Persists scoring sessions in the scoring_sessions SQLite table through Room and serves them back
 * as RxJava Flowables that run their query again whenever a watched table changes. Writes go
 * through a prepared INSERT OR REPLACE adapter or a shared DELETE statement, each wrapped in a
 * transaction on the one RoomDatabase. Plain reads map each row straight to a ScoringSession. The
 * three Match reads make two passes over the session rows: the first gathers session identifiers,
 * the two private fetch helpers then fill per-session player and game lists with IN queries, and
 * the second pass builds each Match and attaches those lists. Instant columns are stored as text
 * and converted in both directions by one shared DatabaseTypeConverters instance.
 */
package com.zenletor.sync.passport.data.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenletor.sync.passport.data.adapters.DatabaseTypeConverters;
import com.zenletor.sync.passport.data.model.Player;
import com.zenletor.sync.passport.data.model.ScoringSession;
import com.zenletor.sync.passport.syncapi.models.score.Game;
import com.zenletor.sync.passport.syncapi.models.score.Match;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.threeten.bp.Instant;

/**
 * Concrete ScoringSessionDao whose every method runs against the single RoomDatabase passed to the
 * constructor; the two prepared statements built there are reused for the life of the object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScoringSessionDao_Impl extends ScoringSessionDao {
  // One converter instance serves the insert path (Instant to text) and every read path (text to
  // Instant), so stored timestamps are only readable as far as stringToInstant parses what
  // instantToString wrote.
  private final DatabaseTypeConverters databaseTypeConverters = new DatabaseTypeConverters();

  // Shared by every query and write in this class; its transactions and table-invalidation
  // tracking are what make the Flowables below emit again after a write commits.
  private final RoomDatabase db;

  // Compiled once in the constructor and reused by insert, binding one ScoringSession per call.
  private final EntityInsertionAdapter<ScoringSession> insertionAdapterOfScoringSession;

  // Shared DELETE statement that deleteAll acquires and releases around each use so the compiled
  // form can be reused.
  private final SharedSQLiteStatement preparedStmtOfDeleteAll;

  // Builds both reusable statements up front; nothing is written or read here, so construction has
  // no effect on the stored data.
  public ScoringSessionDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfScoringSession = new EntityInsertionAdapter<ScoringSession>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind positions 1 to 7 used in bind below. OR REPLACE means a
        // row that conflicts on a unique or primary key is deleted and rewritten instead of making
        // the insert fail.
        return "INSERT OR REPLACE INTO `scoring_sessions` (`sessionIdentifier`,`siteIdentifier`,`dateTimeLocalStart`,`dateTimeLocalEnd`,`sessionStatus`,`competitionIdentifier`,`laneRange`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScoringSession value) {
        if (value.getSessionIdentifier() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSessionIdentifier());
        }
        if (value.getSiteIdentifier() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSiteIdentifier());
        }
        final String _tmp;
        // Instants go to the database as text; the converter's result, not the Instant, is what
        // gets null-checked, so a null returned by instantToString becomes SQL NULL.
        _tmp = databaseTypeConverters.instantToString(value.getDateTimeLocalStart());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = databaseTypeConverters.instantToString(value.getDateTimeLocalEnd());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        // Positions 5 to 7 are plain strings bound the same way, so the indices must stay in step
        // with the column list in createQuery.
        if (value.getSessionStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSessionStatus());
        }
        if (value.getCompetitionIdentifier() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompetitionIdentifier());
        }
        if (value.getLaneRange() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLaneRange());
        }
      }
    };
    // DELETE with no WHERE clause, so each run empties the whole table.
    this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM scoring_sessions";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ScoringSession scoringSession) {
    // Room's check that this blocking write is not made from inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction; if the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the write back.
    db.beginTransaction();
    try {
      insertionAdapterOfScoringSession.insert(scoringSession);
      db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, so the transaction is always closed.
      db.endTransaction();
    }
  }

  @Override
  public void updateCurrentSession(final ScoringSession scoringSession) {
    // Wraps the base class implementation in one transaction so all of its database writes commit
    // together, or none of them if it throws.
    db.beginTransaction();
    try {
      super.updateCurrentSession(scoringSession);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The statement is taken from the shared holder before the transaction opens and handed back
    // in finally after it closes.
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      // Deletes every row; the affected count is discarded. Once committed, the Flowables watching
      // scoring_sessions emit again, with empty lists.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Released even when the delete throws, so the cached statement is free for the next call.
      preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<List<ScoringSession>> all() {
    final String _sql = "SELECT * FROM scoring_sessions";
    // Acquired once per Flowable and reused on every re-run of the callable; the finalize override
    // below returns it to Room's pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false: this read touches only one table, so no transaction is opened around it.
    return RxRoom.createFlowable(db, false, new String[]{"scoring_sessions"}, new Callable<List<ScoringSession>>() {
      @Override
      public List<ScoringSession> call() throws Exception {
        // Each run opens a fresh cursor and closes it in finally, even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Columns are located by name rather than position; a missing column throws instead of
          // silently reading the wrong field.
          final int _cursorIndexOfSessionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionIdentifier");
          final int _cursorIndexOfSiteIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "siteIdentifier");
          final int _cursorIndexOfDateTimeLocalStart = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeLocalStart");
          final int _cursorIndexOfDateTimeLocalEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeLocalEnd");
          final int _cursorIndexOfSessionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStatus");
          final int _cursorIndexOfCompetitionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "competitionIdentifier");
          final int _cursorIndexOfLaneRange = CursorUtil.getColumnIndexOrThrow(_cursor, "laneRange");
          // Pre-sized to the row count, so zero rows gives an empty list.
          final List<ScoringSession> _result = new ArrayList<ScoringSession>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScoringSession _item;
            final String _tmpSessionIdentifier;
            _tmpSessionIdentifier = _cursor.getString(_cursorIndexOfSessionIdentifier);
            final String _tmpSiteIdentifier;
            _tmpSiteIdentifier = _cursor.getString(_cursorIndexOfSiteIdentifier);
            final Instant _tmpDateTimeLocalStart;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateTimeLocalStart);
            // Text timestamps turn back into Instants through the same converter the insert used.
            _tmpDateTimeLocalStart = databaseTypeConverters.stringToInstant(_tmp);
            final Instant _tmpDateTimeLocalEnd;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDateTimeLocalEnd);
            _tmpDateTimeLocalEnd = databaseTypeConverters.stringToInstant(_tmp_1);
            final String _tmpSessionStatus;
            _tmpSessionStatus = _cursor.getString(_cursorIndexOfSessionStatus);
            final String _tmpCompetitionIdentifier;
            _tmpCompetitionIdentifier = _cursor.getString(_cursorIndexOfCompetitionIdentifier);
            final String _tmpLaneRange;
            _tmpLaneRange = _cursor.getString(_cursorIndexOfLaneRange);
            // Argument order must match the ScoringSession constructor; most arguments are String,
            // so a swap would compile and put values into the wrong properties.
            _item = new ScoringSession(_tmpSessionIdentifier,_tmpSiteIdentifier,_tmpDateTimeLocalStart,_tmpDateTimeLocalEnd,_tmpSessionStatus,_tmpCompetitionIdentifier,_tmpLaneRange);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Release is tied to garbage collection of the callable, not to unsubscription, so the
        // statement stays usable for as long as the Flowable may query again.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<ScoringSession>> findAll(final String sessionIdentifier) {
    final String _sql = "SELECT * FROM scoring_sessions WHERE sessionIdentifier = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL; in SQL sessionIdentifier = NULL is never true, so the
    // Flowable then emits empty lists.
    if (sessionIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionIdentifier);
    }
    // Same row mapping as all(); the argument bound above stays on the statement for every re-run.
    return RxRoom.createFlowable(db, false, new String[]{"scoring_sessions"}, new Callable<List<ScoringSession>>() {
      @Override
      public List<ScoringSession> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfSessionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionIdentifier");
          final int _cursorIndexOfSiteIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "siteIdentifier");
          final int _cursorIndexOfDateTimeLocalStart = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeLocalStart");
          final int _cursorIndexOfDateTimeLocalEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeLocalEnd");
          final int _cursorIndexOfSessionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStatus");
          final int _cursorIndexOfCompetitionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "competitionIdentifier");
          final int _cursorIndexOfLaneRange = CursorUtil.getColumnIndexOrThrow(_cursor, "laneRange");
          final List<ScoringSession> _result = new ArrayList<ScoringSession>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScoringSession _item;
            final String _tmpSessionIdentifier;
            _tmpSessionIdentifier = _cursor.getString(_cursorIndexOfSessionIdentifier);
            final String _tmpSiteIdentifier;
            _tmpSiteIdentifier = _cursor.getString(_cursorIndexOfSiteIdentifier);
            final Instant _tmpDateTimeLocalStart;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateTimeLocalStart);
            _tmpDateTimeLocalStart = databaseTypeConverters.stringToInstant(_tmp);
            final Instant _tmpDateTimeLocalEnd;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDateTimeLocalEnd);
            _tmpDateTimeLocalEnd = databaseTypeConverters.stringToInstant(_tmp_1);
            final String _tmpSessionStatus;
            _tmpSessionStatus = _cursor.getString(_cursorIndexOfSessionStatus);
            final String _tmpCompetitionIdentifier;
            _tmpCompetitionIdentifier = _cursor.getString(_cursorIndexOfCompetitionIdentifier);
            final String _tmpLaneRange;
            _tmpLaneRange = _cursor.getString(_cursorIndexOfLaneRange);
            _item = new ScoringSession(_tmpSessionIdentifier,_tmpSiteIdentifier,_tmpDateTimeLocalStart,_tmpDateTimeLocalEnd,_tmpSessionStatus,_tmpCompetitionIdentifier,_tmpLaneRange);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Match>> findMatches(final String sessionIdentifier) {
    final String _sql = "SELECT * FROM scoring_sessions WHERE sessionIdentifier = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sessionIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionIdentifier);
    }
    // Watching players and games as well as scoring_sessions means a write to a child table alone,
    // such as one new game row, makes the whole two-pass load run again.
    return RxRoom.createFlowable(db, true, new String[]{"players","games","scoring_sessions"}, new Callable<List<Match>>() {
      @Override
      public List<Match> call() throws Exception {
        // This transaction only reads; it keeps the session rows and the players and games fetched
        // for them at one consistent point in time.
        db.beginTransaction();
        try {
          // The cursor is walked twice, so it is opened once here and rewound rather than queried
          // again.
          final Cursor _cursor = DBUtil.query(db, _statement, true, null);
          try {
            final int _cursorIndexOfSessionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionIdentifier");
            final int _cursorIndexOfSiteIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "siteIdentifier");
            final int _cursorIndexOfDateTimeLocalStart = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeLocalStart");
            final int _cursorIndexOfDateTimeLocalEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeLocalEnd");
            final int _cursorIndexOfSessionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStatus");
            final int _cursorIndexOfCompetitionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "competitionIdentifier");
            final int _cursorIndexOfLaneRange = CursorUtil.getColumnIndexOrThrow(_cursor, "laneRange");
            // Maps each session identifier to the list the fetch helpers will fill; ArrayMap is
            // indexable, which the helpers' batching uses through keyAt and valueAt.
            final ArrayMap<String, ArrayList<Player>> _collectionPlayers = new ArrayMap<String, ArrayList<Player>>();
            final ArrayMap<String, ArrayList<Game>> _collectionGames = new ArrayMap<String, ArrayList<Game>>();
            // The first pass only registers each distinct session identifier with an empty list; a
            // repeated identifier reuses the list already stored for it.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfSessionIdentifier);
              ArrayList<Player> _tmpPlayersCollection = _collectionPlayers.get(_tmpKey);
              if (_tmpPlayersCollection == null) {
                _tmpPlayersCollection = new ArrayList<Player>();
                // A null identifier is stored as a null key, which ArrayMap accepts; the helper
                // then binds NULL in its IN list, which matches no rows, so such a session ends up
                // with empty lists.
                _collectionPlayers.put(_tmpKey, _tmpPlayersCollection);
              }
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfSessionIdentifier);
              ArrayList<Game> _tmpGamesCollection = _collectionGames.get(_tmpKey_1);
              if (_tmpGamesCollection == null) {
                _tmpGamesCollection = new ArrayList<Game>();
                _collectionGames.put(_tmpKey_1, _tmpGamesCollection);
              }
            }
            // Rewinds to before the first row; without it the second moveToNext loop would see no
            // rows and emit an empty list.
            _cursor.moveToPosition(-1);
            // Both helpers finish before any Match is built, so the lists attached in the second
            // pass are already complete.
            fetchPlayersRelationship(_collectionPlayers);
            fetchGamesRelationship(_collectionGames);
            // Sized from the same row count as the first pass: one Match per session row.
            final List<Match> _result = new ArrayList<Match>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Match _item;
              // Match is filled through setters, unlike ScoringSession, which is built in one
              // constructor call.
              _item = new Match();
              final String _tmpSessionIdentifier;
              _tmpSessionIdentifier = _cursor.getString(_cursorIndexOfSessionIdentifier);
              _item.setSessionIdentifier(_tmpSessionIdentifier);
              final String _tmpSiteIdentifier;
              _tmpSiteIdentifier = _cursor.getString(_cursorIndexOfSiteIdentifier);
              _item.setSiteIdentifier(_tmpSiteIdentifier);
              final Instant _tmpDateTimeLocalStart;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfDateTimeLocalStart);
              _tmpDateTimeLocalStart = databaseTypeConverters.stringToInstant(_tmp);
              _item.setDateTimeLocalStart(_tmpDateTimeLocalStart);
              final Instant _tmpDateTimeLocalEnd;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfDateTimeLocalEnd);
              _tmpDateTimeLocalEnd = databaseTypeConverters.stringToInstant(_tmp_1);
              _item.setDateTimeLocalEnd(_tmpDateTimeLocalEnd);
              final String _tmpSessionStatus;
              _tmpSessionStatus = _cursor.getString(_cursorIndexOfSessionStatus);
              _item.setSessionStatus(_tmpSessionStatus);
              final String _tmpCompetitionIdentifier;
              _tmpCompetitionIdentifier = _cursor.getString(_cursorIndexOfCompetitionIdentifier);
              _item.setCompetitionIdentifier(_tmpCompetitionIdentifier);
              final String _tmpLaneRange;
              _tmpLaneRange = _cursor.getString(_cursorIndexOfLaneRange);
              _item.setLaneRange(_tmpLaneRange);
              ArrayList<Player> _tmpPlayersCollection_1 = null;
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfSessionIdentifier);
              // Same key as in the first pass, so this is the very ArrayList the helper appended
              // to; it is attached by reference.
              _tmpPlayersCollection_1 = _collectionPlayers.get(_tmpKey_2);
              // Falls back to a new empty list when the lookup returns null, so setPlayers never
              // receives null.
              if (_tmpPlayersCollection_1 == null) {
                _tmpPlayersCollection_1 = new ArrayList<Player>();
              }
              _item.setPlayers(_tmpPlayersCollection_1);
              ArrayList<Game> _tmpGamesCollection_1 = null;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfSessionIdentifier);
              // Games are attached the same way, from the list fetchGamesRelationship filled for
              // this key.
              _tmpGamesCollection_1 = _collectionGames.get(_tmpKey_3);
              if (_tmpGamesCollection_1 == null) {
                _tmpGamesCollection_1 = new ArrayList<Game>();
              }
              _item.setGames(_tmpGamesCollection_1);
              _result.add(_item);
            }
            // Marked successful only after every row is built; an exception before this leaves the
            // transaction unmarked and endTransaction ends it anyway.
            db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // Runs after the cursor's finally, since that block is nested inside this one.
          db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Match>> allMatches() {
    final String _sql = "SELECT * FROM scoring_sessions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any change to players, games or scoring_sessions reloads every Match.
    return RxRoom.createFlowable(db, true, new String[]{"players","games","scoring_sessions"}, new Callable<List<Match>>() {
      @Override
      public List<Match> call() throws Exception {
        db.beginTransaction();
        try {
          // Opened once and walked twice, as in findMatches.
          final Cursor _cursor = DBUtil.query(db, _statement, true, null);
          try {
            final int _cursorIndexOfSessionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionIdentifier");
            final int _cursorIndexOfSiteIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "siteIdentifier");
            final int _cursorIndexOfDateTimeLocalStart = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeLocalStart");
            final int _cursorIndexOfDateTimeLocalEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeLocalEnd");
            final int _cursorIndexOfSessionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStatus");
            final int _cursorIndexOfCompetitionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "competitionIdentifier");
            final int _cursorIndexOfLaneRange = CursorUtil.getColumnIndexOrThrow(_cursor, "laneRange");
            final ArrayMap<String, ArrayList<Player>> _collectionPlayers = new ArrayMap<String, ArrayList<Player>>();
            final ArrayMap<String, ArrayList<Game>> _collectionGames = new ArrayMap<String, ArrayList<Game>>();
            // Collects each distinct session identifier with an empty list for players and one for
            // games.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfSessionIdentifier);
              ArrayList<Player> _tmpPlayersCollection = _collectionPlayers.get(_tmpKey);
              if (_tmpPlayersCollection == null) {
                _tmpPlayersCollection = new ArrayList<Player>();
                _collectionPlayers.put(_tmpKey, _tmpPlayersCollection);
              }
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfSessionIdentifier);
              ArrayList<Game> _tmpGamesCollection = _collectionGames.get(_tmpKey_1);
              if (_tmpGamesCollection == null) {
                _tmpGamesCollection = new ArrayList<Game>();
                _collectionGames.put(_tmpKey_1, _tmpGamesCollection);
              }
            }
            // Rewinds the cursor for the build pass.
            _cursor.moveToPosition(-1);
            // With more distinct sessions than the bind limit, each of these calls fans out into
            // several IN queries, one per batch.
            fetchPlayersRelationship(_collectionPlayers);
            fetchGamesRelationship(_collectionGames);
            // One Match per session row, and none when the table is empty.
            final List<Match> _result = new ArrayList<Match>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Match _item;
              _item = new Match();
              final String _tmpSessionIdentifier;
              _tmpSessionIdentifier = _cursor.getString(_cursorIndexOfSessionIdentifier);
              _item.setSessionIdentifier(_tmpSessionIdentifier);
              final String _tmpSiteIdentifier;
              _tmpSiteIdentifier = _cursor.getString(_cursorIndexOfSiteIdentifier);
              _item.setSiteIdentifier(_tmpSiteIdentifier);
              final Instant _tmpDateTimeLocalStart;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfDateTimeLocalStart);
              _tmpDateTimeLocalStart = databaseTypeConverters.stringToInstant(_tmp);
              _item.setDateTimeLocalStart(_tmpDateTimeLocalStart);
              final Instant _tmpDateTimeLocalEnd;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfDateTimeLocalEnd);
              _tmpDateTimeLocalEnd = databaseTypeConverters.stringToInstant(_tmp_1);
              _item.setDateTimeLocalEnd(_tmpDateTimeLocalEnd);
              final String _tmpSessionStatus;
              _tmpSessionStatus = _cursor.getString(_cursorIndexOfSessionStatus);
              _item.setSessionStatus(_tmpSessionStatus);
              final String _tmpCompetitionIdentifier;
              _tmpCompetitionIdentifier = _cursor.getString(_cursorIndexOfCompetitionIdentifier);
              _item.setCompetitionIdentifier(_tmpCompetitionIdentifier);
              final String _tmpLaneRange;
              _tmpLaneRange = _cursor.getString(_cursorIndexOfLaneRange);
              _item.setLaneRange(_tmpLaneRange);
              ArrayList<Player> _tmpPlayersCollection_1 = null;
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfSessionIdentifier);
              _tmpPlayersCollection_1 = _collectionPlayers.get(_tmpKey_2);
              if (_tmpPlayersCollection_1 == null) {
                _tmpPlayersCollection_1 = new ArrayList<Player>();
              }
              // The attached list is the same object the helper filled, never null.
              _item.setPlayers(_tmpPlayersCollection_1);
              ArrayList<Game> _tmpGamesCollection_1 = null;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfSessionIdentifier);
              _tmpGamesCollection_1 = _collectionGames.get(_tmpKey_3);
              if (_tmpGamesCollection_1 == null) {
                _tmpGamesCollection_1 = new ArrayList<Game>();
              }
              _item.setGames(_tmpGamesCollection_1);
              _result.add(_item);
            }
            // Reached only after every Match is built.
            db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Match>> currentMatches() {
    final String _sql = "SELECT * FROM scoring_sessions WHERE sessionStatus = 'InProcess'";
    // The status literal is written into the SQL, so the statement is acquired with zero argument
    // slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(db, true, new String[]{"players","games","scoring_sessions"}, new Callable<List<Match>>() {
      @Override
      public List<Match> call() throws Exception {
        db.beginTransaction();
        try {
          // Opened once and walked twice, like the other Match reads.
          final Cursor _cursor = DBUtil.query(db, _statement, true, null);
          try {
            final int _cursorIndexOfSessionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionIdentifier");
            final int _cursorIndexOfSiteIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "siteIdentifier");
            final int _cursorIndexOfDateTimeLocalStart = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeLocalStart");
            final int _cursorIndexOfDateTimeLocalEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeLocalEnd");
            final int _cursorIndexOfSessionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStatus");
            final int _cursorIndexOfCompetitionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "competitionIdentifier");
            final int _cursorIndexOfLaneRange = CursorUtil.getColumnIndexOrThrow(_cursor, "laneRange");
            final ArrayMap<String, ArrayList<Player>> _collectionPlayers = new ArrayMap<String, ArrayList<Player>>();
            final ArrayMap<String, ArrayList<Game>> _collectionGames = new ArrayMap<String, ArrayList<Game>>();
            // Registers an empty player list and games list for each session found with that
            // status.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfSessionIdentifier);
              ArrayList<Player> _tmpPlayersCollection = _collectionPlayers.get(_tmpKey);
              if (_tmpPlayersCollection == null) {
                _tmpPlayersCollection = new ArrayList<Player>();
                _collectionPlayers.put(_tmpKey, _tmpPlayersCollection);
              }
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfSessionIdentifier);
              ArrayList<Game> _tmpGamesCollection = _collectionGames.get(_tmpKey_1);
              if (_tmpGamesCollection == null) {
                _tmpGamesCollection = new ArrayList<Game>();
                _collectionGames.put(_tmpKey_1, _tmpGamesCollection);
              }
            }
            // Rewinds the cursor so the build loop reads every row again.
            _cursor.moveToPosition(-1);
            // Only the identifiers of matching sessions are sent, so players and games of other
            // sessions are never loaded.
            fetchPlayersRelationship(_collectionPlayers);
            fetchGamesRelationship(_collectionGames);
            // With no sessions in that status the result is an empty list, and the helpers
            // returned early on their empty maps.
            final List<Match> _result = new ArrayList<Match>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Match _item;
              _item = new Match();
              final String _tmpSessionIdentifier;
              _tmpSessionIdentifier = _cursor.getString(_cursorIndexOfSessionIdentifier);
              _item.setSessionIdentifier(_tmpSessionIdentifier);
              final String _tmpSiteIdentifier;
              _tmpSiteIdentifier = _cursor.getString(_cursorIndexOfSiteIdentifier);
              _item.setSiteIdentifier(_tmpSiteIdentifier);
              final Instant _tmpDateTimeLocalStart;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfDateTimeLocalStart);
              _tmpDateTimeLocalStart = databaseTypeConverters.stringToInstant(_tmp);
              _item.setDateTimeLocalStart(_tmpDateTimeLocalStart);
              final Instant _tmpDateTimeLocalEnd;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfDateTimeLocalEnd);
              _tmpDateTimeLocalEnd = databaseTypeConverters.stringToInstant(_tmp_1);
              _item.setDateTimeLocalEnd(_tmpDateTimeLocalEnd);
              final String _tmpSessionStatus;
              _tmpSessionStatus = _cursor.getString(_cursorIndexOfSessionStatus);
              _item.setSessionStatus(_tmpSessionStatus);
              final String _tmpCompetitionIdentifier;
              _tmpCompetitionIdentifier = _cursor.getString(_cursorIndexOfCompetitionIdentifier);
              _item.setCompetitionIdentifier(_tmpCompetitionIdentifier);
              final String _tmpLaneRange;
              _tmpLaneRange = _cursor.getString(_cursorIndexOfLaneRange);
              _item.setLaneRange(_tmpLaneRange);
              ArrayList<Player> _tmpPlayersCollection_1 = null;
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfSessionIdentifier);
              _tmpPlayersCollection_1 = _collectionPlayers.get(_tmpKey_2);
              if (_tmpPlayersCollection_1 == null) {
                _tmpPlayersCollection_1 = new ArrayList<Player>();
              }
              // The list attached here is the same object the players helper appended to.
              _item.setPlayers(_tmpPlayersCollection_1);
              ArrayList<Game> _tmpGamesCollection_1 = null;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfSessionIdentifier);
              _tmpGamesCollection_1 = _collectionGames.get(_tmpKey_3);
              if (_tmpGamesCollection_1 == null) {
                _tmpGamesCollection_1 = new ArrayList<Game>();
              }
              _item.setGames(_tmpGamesCollection_1);
              _result.add(_item);
            }
            // Set only once every Match has been built.
            db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Fills each list in _map with the players whose sessionIdentifier equals its key, appending in
  // place; callers read the results through the same list objects they passed in, so nothing is
  // returned.
  private void fetchPlayersRelationship(final ArrayMap<String, ArrayList<Player>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys no query is made and every list stays empty.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into batches that fit SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each batch map holds the caller's list objects, so the recursive calls fill the original
      // lists directly. With Room's limit of 999, 2,100 keys go out as batches of 999, 999 and
      // 102, the last sent by the check after the loop.
      ArrayMap<String, ArrayList<Player>> _tmpInnerMap = new ArrayMap<String, ArrayList<Player>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchPlayersRelationship(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Player>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial batch; when the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and no empty query is made.
      if (_tmpIndex > 0) {
        fetchPlayersRelationship(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One ? placeholder is appended per key, so three sessions give IN (?,?,?).
    _stringBuilder.append("SELECT `sessionIdentifier`,`playerNameDisplay`,`playerIdentifierBrunswick`,`personIdentifier`,`playerIdentifierAlternate`,`playerEmail`,`playerType`,`playerUrlPhoto`,`playerPhotoBase64` FROM `players` WHERE `sessionIdentifier` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There are no other arguments, so the count is exactly the number of keys.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order at positions 1 to n, one per placeholder.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // This cursor is read once, front to back.
    final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing; without the key column no row can be
      // matched, so the method returns and leaves every list empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sessionIdentifier");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Every column is optional here: a -1 index skips that setter and the Player keeps whatever
      // its no-argument constructor set.
      final int _cursorIndexOfSessionIdentifier = CursorUtil.getColumnIndex(_cursor, "sessionIdentifier");
      final int _cursorIndexOfPlayerNameDisplay = CursorUtil.getColumnIndex(_cursor, "playerNameDisplay");
      final int _cursorIndexOfPlayerIdentifierBrunswick = CursorUtil.getColumnIndex(_cursor, "playerIdentifierBrunswick");
      final int _cursorIndexOfPersonIdentifier = CursorUtil.getColumnIndex(_cursor, "personIdentifier");
      final int _cursorIndexOfPlayerIdentifierAlternate = CursorUtil.getColumnIndex(_cursor, "playerIdentifierAlternate");
      final int _cursorIndexOfPlayerEmail = CursorUtil.getColumnIndex(_cursor, "playerEmail");
      final int _cursorIndexOfPlayerType = CursorUtil.getColumnIndex(_cursor, "playerType");
      final int _cursorIndexOfPlayerUrlPhoto = CursorUtil.getColumnIndex(_cursor, "playerUrlPhoto");
      final int _cursorIndexOfPlayerPhotoBase64 = CursorUtil.getColumnIndex(_cursor, "playerPhotoBase64");
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // A row is kept only when its key has a list in the map; any other row is dropped.
        final ArrayList<Player> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Player _item_1;
          // Built empty and then set field by field, so a missing column leaves that field at its
          // default.
          _item_1 = new Player();
          if (_cursorIndexOfSessionIdentifier != -1) {
            final String _tmpSessionIdentifier;
            _tmpSessionIdentifier = _cursor.getString(_cursorIndexOfSessionIdentifier);
            _item_1.setSessionIdentifier(_tmpSessionIdentifier);
          }
          if (_cursorIndexOfPlayerNameDisplay != -1) {
            final String _tmpPlayerNameDisplay;
            _tmpPlayerNameDisplay = _cursor.getString(_cursorIndexOfPlayerNameDisplay);
            _item_1.setPlayerNameDisplay(_tmpPlayerNameDisplay);
          }
          if (_cursorIndexOfPlayerIdentifierBrunswick != -1) {
            final String _tmpPlayerIdentifierBrunswick;
            _tmpPlayerIdentifierBrunswick = _cursor.getString(_cursorIndexOfPlayerIdentifierBrunswick);
            _item_1.setPlayerIdentifierBrunswick(_tmpPlayerIdentifierBrunswick);
          }
          if (_cursorIndexOfPersonIdentifier != -1) {
            final String _tmpPersonIdentifier;
            _tmpPersonIdentifier = _cursor.getString(_cursorIndexOfPersonIdentifier);
            _item_1.setPersonIdentifier(_tmpPersonIdentifier);
          }
          if (_cursorIndexOfPlayerIdentifierAlternate != -1) {
            final String _tmpPlayerIdentifierAlternate;
            _tmpPlayerIdentifierAlternate = _cursor.getString(_cursorIndexOfPlayerIdentifierAlternate);
            _item_1.setPlayerIdentifierAlternate(_tmpPlayerIdentifierAlternate);
          }
          if (_cursorIndexOfPlayerEmail != -1) {
            final String _tmpPlayerEmail;
            _tmpPlayerEmail = _cursor.getString(_cursorIndexOfPlayerEmail);
            _item_1.setPlayerEmail(_tmpPlayerEmail);
          }
          if (_cursorIndexOfPlayerType != -1) {
            final String _tmpPlayerType;
            _tmpPlayerType = _cursor.getString(_cursorIndexOfPlayerType);
            _item_1.setPlayerType(_tmpPlayerType);
          }
          if (_cursorIndexOfPlayerUrlPhoto != -1) {
            final String _tmpPlayerUrlPhoto;
            _tmpPlayerUrlPhoto = _cursor.getString(_cursorIndexOfPlayerUrlPhoto);
            _item_1.setPlayerUrlPhoto(_tmpPlayerUrlPhoto);
          }
          if (_cursorIndexOfPlayerPhotoBase64 != -1) {
            final String _tmpPlayerPhotoBase64;
            _tmpPlayerPhotoBase64 = _cursor.getString(_cursorIndexOfPlayerPhotoBase64);
            _item_1.setPlayerPhotoBase64(_tmpPlayerPhotoBase64);
          }
          // Several players for one session pile up in cursor order, which the query leaves
          // unspecified since it has no ORDER BY.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Runs on every path, including the early return when the key column is missing.
      _cursor.close();
    }
  }

  // Same batched IN lookup as the player helper, but against the games table, building each Game
  // through its 24-argument constructor.
  private void fetchGamesRelationship(final ArrayMap<String, ArrayList<Game>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys no query is made and every games list stays empty.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into batches that fit SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The batching mirrors fetchPlayersRelationship and reuses the caller's lists, so a change
      // to the batch rule belongs in both helpers.
      ArrayMap<String, ArrayList<Game>> _tmpInnerMap = new ArrayMap<String, ArrayList<Game>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchGamesRelationship(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Game>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchGamesRelationship(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The selected columns match the Game constructor's parameters one for one; each is located by
    // name below, not by position.
    _stringBuilder.append("SELECT `sessionIdentifier`,`playerIdentifierBrunswick`,`personIdentifier`,`siteIdentifier`,`gameNumber`,`laneHome`,`teamIdentifier`,`matchType`,`gameStyleType`,`dateGame`,`scratchTotal`,`framesCompleted`,`isCompleted`,`playerNameDisplay`,`playerEmail`,`centerName`,`ballScoresDelimited`,`ballSpeedsMMSDelimited`,`ballMasksDelimited`,`ballsCompletedDelimited`,`frameScoresDelimited`,`frameFlagsDelimited`,`standingPinsDelimited`,`overridePinsDelimited` FROM `games` WHERE `sessionIdentifier` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // One argument slot per key, matching the placeholders appended above.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Read once, front to back.
    final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
    try {
      // If the key column is missing, no game can be placed, so every list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sessionIdentifier");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfSessionIdentifier = CursorUtil.getColumnIndex(_cursor, "sessionIdentifier");
      final int _cursorIndexOfPlayerIdentifierBrunswick = CursorUtil.getColumnIndex(_cursor, "playerIdentifierBrunswick");
      final int _cursorIndexOfPersonIdentifier = CursorUtil.getColumnIndex(_cursor, "personIdentifier");
      final int _cursorIndexOfSiteIdentifier = CursorUtil.getColumnIndex(_cursor, "siteIdentifier");
      final int _cursorIndexOfGameNumber = CursorUtil.getColumnIndex(_cursor, "gameNumber");
      final int _cursorIndexOfLaneHome = CursorUtil.getColumnIndex(_cursor, "laneHome");
      final int _cursorIndexOfTeamIdentifier = CursorUtil.getColumnIndex(_cursor, "teamIdentifier");
      final int _cursorIndexOfMatchType = CursorUtil.getColumnIndex(_cursor, "matchType");
      final int _cursorIndexOfGameStyleType = CursorUtil.getColumnIndex(_cursor, "gameStyleType");
      final int _cursorIndexOfDateGame = CursorUtil.getColumnIndex(_cursor, "dateGame");
      final int _cursorIndexOfScratchTotal = CursorUtil.getColumnIndex(_cursor, "scratchTotal");
      final int _cursorIndexOfFramesCompleted = CursorUtil.getColumnIndex(_cursor, "framesCompleted");
      final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndex(_cursor, "isCompleted");
      final int _cursorIndexOfPlayerNameDisplay = CursorUtil.getColumnIndex(_cursor, "playerNameDisplay");
      final int _cursorIndexOfPlayerEmail = CursorUtil.getColumnIndex(_cursor, "playerEmail");
      final int _cursorIndexOfCenterName = CursorUtil.getColumnIndex(_cursor, "centerName");
      final int _cursorIndexOfBallScoresDelimited = CursorUtil.getColumnIndex(_cursor, "ballScoresDelimited");
      final int _cursorIndexOfBallSpeedsMMSDelimited = CursorUtil.getColumnIndex(_cursor, "ballSpeedsMMSDelimited");
      final int _cursorIndexOfBallMasksDelimited = CursorUtil.getColumnIndex(_cursor, "ballMasksDelimited");
      final int _cursorIndexOfBallsCompletedDelimited = CursorUtil.getColumnIndex(_cursor, "ballsCompletedDelimited");
      final int _cursorIndexOfFrameScoresDelimited = CursorUtil.getColumnIndex(_cursor, "frameScoresDelimited");
      final int _cursorIndexOfFrameFlagsDelimited = CursorUtil.getColumnIndex(_cursor, "frameFlagsDelimited");
      final int _cursorIndexOfStandingPinsDelimited = CursorUtil.getColumnIndex(_cursor, "standingPinsDelimited");
      final int _cursorIndexOfOverridePinsDelimited = CursorUtil.getColumnIndex(_cursor, "overridePinsDelimited");
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose key has no list in this map are dropped.
        final ArrayList<Game> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Game _item_1;
          final String _tmpSessionIdentifier;
          // Game is built in one constructor call, so every argument needs a value even when its
          // column is missing: text fields fall back to null.
          if (_cursorIndexOfSessionIdentifier == -1) {
            _tmpSessionIdentifier = null;
          } else {
            _tmpSessionIdentifier = _cursor.getString(_cursorIndexOfSessionIdentifier);
          }
          final String _tmpPlayerIdentifierBrunswick;
          if (_cursorIndexOfPlayerIdentifierBrunswick == -1) {
            _tmpPlayerIdentifierBrunswick = null;
          } else {
            _tmpPlayerIdentifierBrunswick = _cursor.getString(_cursorIndexOfPlayerIdentifierBrunswick);
          }
          final String _tmpPersonIdentifier;
          if (_cursorIndexOfPersonIdentifier == -1) {
            _tmpPersonIdentifier = null;
          } else {
            _tmpPersonIdentifier = _cursor.getString(_cursorIndexOfPersonIdentifier);
          }
          final String _tmpSiteIdentifier;
          if (_cursorIndexOfSiteIdentifier == -1) {
            _tmpSiteIdentifier = null;
          } else {
            _tmpSiteIdentifier = _cursor.getString(_cursorIndexOfSiteIdentifier);
          }
          // gameNumber, scratchTotal and framesCompleted are int, so a missing column yields 0,
          // never null.
          final int _tmpGameNumber;
          if (_cursorIndexOfGameNumber == -1) {
            _tmpGameNumber = 0;
          } else {
            _tmpGameNumber = _cursor.getInt(_cursorIndexOfGameNumber);
          }
          final String _tmpLaneHome;
          if (_cursorIndexOfLaneHome == -1) {
            _tmpLaneHome = null;
          } else {
            _tmpLaneHome = _cursor.getString(_cursorIndexOfLaneHome);
          }
          final String _tmpTeamIdentifier;
          if (_cursorIndexOfTeamIdentifier == -1) {
            _tmpTeamIdentifier = null;
          } else {
            _tmpTeamIdentifier = _cursor.getString(_cursorIndexOfTeamIdentifier);
          }
          final String _tmpMatchType;
          if (_cursorIndexOfMatchType == -1) {
            _tmpMatchType = null;
          } else {
            _tmpMatchType = _cursor.getString(_cursorIndexOfMatchType);
          }
          final String _tmpGameStyleType;
          if (_cursorIndexOfGameStyleType == -1) {
            _tmpGameStyleType = null;
          } else {
            _tmpGameStyleType = _cursor.getString(_cursorIndexOfGameStyleType);
          }
          final Instant _tmpDateGame;
          if (_cursorIndexOfDateGame == -1) {
            _tmpDateGame = null;
          } else {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateGame);
            // dateGame is text turned into an Instant like the session timestamps; a missing
            // column gives null without calling the converter.
            _tmpDateGame = databaseTypeConverters.stringToInstant(_tmp);
          }
          final int _tmpScratchTotal;
          if (_cursorIndexOfScratchTotal == -1) {
            _tmpScratchTotal = 0;
          } else {
            _tmpScratchTotal = _cursor.getInt(_cursorIndexOfScratchTotal);
          }
          final int _tmpFramesCompleted;
          if (_cursorIndexOfFramesCompleted == -1) {
            _tmpFramesCompleted = 0;
          } else {
            _tmpFramesCompleted = _cursor.getInt(_cursorIndexOfFramesCompleted);
          }
          final boolean _tmpIsCompleted;
          final int _tmp_1;
          if (_cursorIndexOfIsCompleted == -1) {
            _tmp_1 = 0;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompleted);
          }
          // Stored as an integer: any non-zero value means true, so 1 gives true while 0, or a
          // missing column, gives false.
          _tmpIsCompleted = _tmp_1 != 0;
          final String _tmpPlayerNameDisplay;
          if (_cursorIndexOfPlayerNameDisplay == -1) {
            _tmpPlayerNameDisplay = null;
          } else {
            _tmpPlayerNameDisplay = _cursor.getString(_cursorIndexOfPlayerNameDisplay);
          }
          final String _tmpPlayerEmail;
          if (_cursorIndexOfPlayerEmail == -1) {
            _tmpPlayerEmail = null;
          } else {
            _tmpPlayerEmail = _cursor.getString(_cursorIndexOfPlayerEmail);
          }
          final String _tmpCenterName;
          if (_cursorIndexOfCenterName == -1) {
            _tmpCenterName = null;
          } else {
            _tmpCenterName = _cursor.getString(_cursorIndexOfCenterName);
          }
          final String _tmpBallScoresDelimited;
          if (_cursorIndexOfBallScoresDelimited == -1) {
            _tmpBallScoresDelimited = null;
          } else {
            _tmpBallScoresDelimited = _cursor.getString(_cursorIndexOfBallScoresDelimited);
          }
          final String _tmpBallSpeedsMMSDelimited;
          if (_cursorIndexOfBallSpeedsMMSDelimited == -1) {
            _tmpBallSpeedsMMSDelimited = null;
          } else {
            _tmpBallSpeedsMMSDelimited = _cursor.getString(_cursorIndexOfBallSpeedsMMSDelimited);
          }
          final String _tmpBallMasksDelimited;
          if (_cursorIndexOfBallMasksDelimited == -1) {
            _tmpBallMasksDelimited = null;
          } else {
            _tmpBallMasksDelimited = _cursor.getString(_cursorIndexOfBallMasksDelimited);
          }
          final String _tmpBallsCompletedDelimited;
          if (_cursorIndexOfBallsCompletedDelimited == -1) {
            _tmpBallsCompletedDelimited = null;
          } else {
            _tmpBallsCompletedDelimited = _cursor.getString(_cursorIndexOfBallsCompletedDelimited);
          }
          final String _tmpFrameScoresDelimited;
          if (_cursorIndexOfFrameScoresDelimited == -1) {
            _tmpFrameScoresDelimited = null;
          } else {
            _tmpFrameScoresDelimited = _cursor.getString(_cursorIndexOfFrameScoresDelimited);
          }
          final String _tmpFrameFlagsDelimited;
          if (_cursorIndexOfFrameFlagsDelimited == -1) {
            _tmpFrameFlagsDelimited = null;
          } else {
            _tmpFrameFlagsDelimited = _cursor.getString(_cursorIndexOfFrameFlagsDelimited);
          }
          final String _tmpStandingPinsDelimited;
          if (_cursorIndexOfStandingPinsDelimited == -1) {
            _tmpStandingPinsDelimited = null;
          } else {
            _tmpStandingPinsDelimited = _cursor.getString(_cursorIndexOfStandingPinsDelimited);
          }
          final String _tmpOverridePinsDelimited;
          if (_cursorIndexOfOverridePinsDelimited == -1) {
            _tmpOverridePinsDelimited = null;
          } else {
            _tmpOverridePinsDelimited = _cursor.getString(_cursorIndexOfOverridePinsDelimited);
          }
          // Arguments must stay in the constructor's parameter order; most are String, so a swap
          // would compile and put values into the wrong fields.
          _item_1 = new Game(_tmpSessionIdentifier,_tmpPlayerIdentifierBrunswick,_tmpPersonIdentifier,_tmpSiteIdentifier,_tmpGameNumber,_tmpLaneHome,_tmpTeamIdentifier,_tmpMatchType,_tmpGameStyleType,_tmpDateGame,_tmpScratchTotal,_tmpFramesCompleted,_tmpIsCompleted,_tmpPlayerNameDisplay,_tmpPlayerEmail,_tmpCenterName,_tmpBallScoresDelimited,_tmpBallSpeedsMMSDelimited,_tmpBallMasksDelimited,_tmpBallsCompletedDelimited,_tmpFrameScoresDelimited,_tmpFrameFlagsDelimited,_tmpStandingPinsDelimited,_tmpOverridePinsDelimited);
          // Games pile up in cursor order, which the query leaves unspecified since it has no
          // ORDER BY.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Runs even on the early return when the key column is absent.
      _cursor.close();
    }
  }
}
