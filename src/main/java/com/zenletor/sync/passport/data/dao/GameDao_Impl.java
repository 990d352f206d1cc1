/*
 * Persists Game records to a SQLite table named games through Room and reads them back as lists.
 * Writes go through a single INSERT OR REPLACE statement that maps 24 Game fields to positional
 * parameters in a fixed order. Reads select rows by session or by match type and rebuild each Game
 * column by column in that same order. The writer and both readers share one
 * DatabaseTypeConverters instance to turn the date Instant into text and back, and they agree on
 * storing the completed flag as 1 or 0. Writes run in explicit transactions on the calling thread,
 * while reads return Flowables that query again whenever the games table changes.
 */
package com.zenletor.sync.passport.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenletor.sync.passport.data.adapters.DatabaseTypeConverters;
import com.zenletor.sync.passport.syncapi.models.score.Game;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.threeten.bp.Instant;

/**
 * Implements the abstract GameDao on one RoomDatabase. Every field is set once, in the constructor
 * or its initializer, and is never reassigned, so one instance can serve any number of calls.
 */
public final class GameDao_Impl extends GameDao {
  /**
   * The database passed in by the caller. Every transaction, statement and query in this class
   * runs against it, and the insertion adapter and the delete statement are bound to it as well.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the insert statement once and reuses it. insert(List) hands it the whole list, and it
   * binds and executes one row per Game.
   */
  private final EntityInsertionAdapter<Game> __insertionAdapterOfGame;

  /**
   * One converter instance per DAO. bind writes dateGame with instantToString, and both readers
   * decode it with stringToInstant, so a stored value must round-trip through this pair.
   */
  private final DatabaseTypeConverters __databaseTypeConverters = new DatabaseTypeConverters();

  /**
   * Holds the compiled DELETE so that repeated deleteAll calls can reuse it instead of compiling
   * it again. Each acquire must be matched by a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GameDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The query has 24 placeholders, and bind must fill positions 1 to 24 in the same order as the
    // column list. Adding or moving a column means changing both the SQL text and bind, and then
    // the two readers as well.
    this.__insertionAdapterOfGame = new EntityInsertionAdapter<Game>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the games table declares a unique or primary key and a new row
        // collides with it, the old row is deleted and the new one takes its place. Storing an
        // existing Game again therefore overwrites it instead of failing the batch.
        return "INSERT OR REPLACE INTO `games` (`sessionIdentifier`,`playerIdentifierBrunswick`,`personIdentifier`,`siteIdentifier`,`gameNumber`,`laneHome`,`teamIdentifier`,`matchType`,`gameStyleType`,`dateGame`,`scratchTotal`,`framesCompleted`,`isCompleted`,`playerNameDisplay`,`playerEmail`,`centerName`,`ballScoresDelimited`,`ballSpeedsMMSDelimited`,`ballMasksDelimited`,`ballsCompletedDelimited`,`frameScoresDelimited`,`frameFlagsDelimited`,`standingPinsDelimited`,`overridePinsDelimited`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Game value) {
        if (value.getSessionIdentifier() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSessionIdentifier());
        }
        if (value.getPlayerIdentifierBrunswick() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPlayerIdentifierBrunswick());
        }
        if (value.getPersonIdentifier() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPersonIdentifier());
        }
        if (value.getSiteIdentifier() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSiteIdentifier());
        }
        // gameNumber is bound without a null check. Both readers fetch it back with getInt.
        stmt.bindLong(5, value.getGameNumber());
        if (value.getLaneHome() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLaneHome());
        }
        if (value.getTeamIdentifier() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTeamIdentifier());
        }
        if (value.getMatchType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMatchType());
        }
        if (value.getGameStyleType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGameStyleType());
        }
        final String _tmp;
        // The converter's result is checked below, so a null Instant, or any date the converter
        // maps to null, is stored as NULL in column 10.
        _tmp = __databaseTypeConverters.instantToString(value.getDateGame());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        // scratchTotal and framesCompleted, like gameNumber, are bound as integers with no null
        // branch and are read back with getInt.
        stmt.bindLong(11, value.getScratchTotal());
        stmt.bindLong(12, value.getFramesCompleted());
        final int _tmp_1;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. The
        // readers reverse this by treating any nonzero value as true.
        _tmp_1 = value.isCompleted() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        if (value.getPlayerNameDisplay() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPlayerNameDisplay());
        }
        if (value.getPlayerEmail() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPlayerEmail());
        }
        if (value.getCenterName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCenterName());
        }
        // Columns 17 to 24 hold each delimited value as one text value, exactly as the getter
        // returns it. No splitting or joining happens in this class.
        if (value.getBallScoresDelimited() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getBallScoresDelimited());
        }
        if (value.getBallSpeedsMMSDelimited() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getBallSpeedsMMSDelimited());
        }
        if (value.getBallMasksDelimited() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getBallMasksDelimited());
        }
        if (value.getBallsCompletedDelimited() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getBallsCompletedDelimited());
        }
        if (value.getFrameScoresDelimited() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFrameScoresDelimited());
        }
        if (value.getFrameFlagsDelimited() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFrameFlagsDelimited());
        }
        if (value.getStandingPinsDelimited() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getStandingPinsDelimited());
        }
        if (value.getOverridePinsDelimited() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getOverridePinsDelimited());
        }
      }
    };
    // The shared statement's DELETE has no WHERE clause, so it empties the whole games table,
    // whatever the session or match type.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM games";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<Game> games) {
    // Room's check that fails fast if this blocking call is made from inside a suspending
    // transaction. It runs before anything is opened, so a failure here leaves no transaction
    // behind.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each Game in the list is bound through the adapter's bind and executed in turn on the same
      // compiled statement.
      __insertionAdapterOfGame.insert(games);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path. It commits if the batch was marked successful and rolls back
      // otherwise, including when insert throws.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which this method ignores. On an empty table it
      // deletes nothing and still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release has to follow every acquire. If it were skipped, the shared statement would
      // stay marked as in use, and later calls would each compile a fresh copy.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<List<Game>> all(final String sessionIdentifier) {
    // ORDER BY compares dateGame as stored text, so the order is chronological only as far as the
    // converter's string format sorts that way. Rows whose dateGame is NULL come last, because
    // SQLite ranks NULL lowest and the sort is DESC.
    final String _sql = "SELECT * FROM games WHERE sessionIdentifier = ? ORDER BY dateGame DESC";
    // Takes a pooled query object sized for one argument. It is not released after the first run,
    // because the Flowable executes it again on each change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL. Since sessionIdentifier = NULL is never true in SQL, the
    // Flowable then emits an empty list rather than rows whose session is null.
    if (sessionIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionIdentifier);
    }
    // false tells Room this query is not wrapped in a transaction. The "games" array is the set of
    // tables Room watches, so a commit from insert or deleteAll invalidates the query, which runs
    // again and emits a new list.
    return RxRoom.createFlowable(__db, false, new String[]{"games"}, new Callable<List<Game>>() {
      @Override
      public List<Game> call() throws Exception {
        // The two trailing arguments ask for no copy of the cursor and no cancellation signal. The
        // cursor stays open until the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, so the order of columns in SELECT *
          // does not matter. A renamed or missing column throws here, before any row is read.
          final int _cursorIndexOfSessionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionIdentifier");
          final int _cursorIndexOfPlayerIdentifierBrunswick = CursorUtil.getColumnIndexOrThrow(_cursor, "playerIdentifierBrunswick");
          final int _cursorIndexOfPersonIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "personIdentifier");
          final int _cursorIndexOfSiteIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "siteIdentifier");
          final int _cursorIndexOfGameNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "gameNumber");
          final int _cursorIndexOfLaneHome = CursorUtil.getColumnIndexOrThrow(_cursor, "laneHome");
          final int _cursorIndexOfTeamIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "teamIdentifier");
          final int _cursorIndexOfMatchType = CursorUtil.getColumnIndexOrThrow(_cursor, "matchType");
          final int _cursorIndexOfGameStyleType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameStyleType");
          final int _cursorIndexOfDateGame = CursorUtil.getColumnIndexOrThrow(_cursor, "dateGame");
          final int _cursorIndexOfScratchTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "scratchTotal");
          final int _cursorIndexOfFramesCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "framesCompleted");
          final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleted");
          final int _cursorIndexOfPlayerNameDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "playerNameDisplay");
          final int _cursorIndexOfPlayerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "playerEmail");
          final int _cursorIndexOfCenterName = CursorUtil.getColumnIndexOrThrow(_cursor, "centerName");
          final int _cursorIndexOfBallScoresDelimited = CursorUtil.getColumnIndexOrThrow(_cursor, "ballScoresDelimited");
          final int _cursorIndexOfBallSpeedsMMSDelimited = CursorUtil.getColumnIndexOrThrow(_cursor, "ballSpeedsMMSDelimited");
          final int _cursorIndexOfBallMasksDelimited = CursorUtil.getColumnIndexOrThrow(_cursor, "ballMasksDelimited");
          final int _cursorIndexOfBallsCompletedDelimited = CursorUtil.getColumnIndexOrThrow(_cursor, "ballsCompletedDelimited");
          final int _cursorIndexOfFrameScoresDelimited = CursorUtil.getColumnIndexOrThrow(_cursor, "frameScoresDelimited");
          final int _cursorIndexOfFrameFlagsDelimited = CursorUtil.getColumnIndexOrThrow(_cursor, "frameFlagsDelimited");
          final int _cursorIndexOfStandingPinsDelimited = CursorUtil.getColumnIndexOrThrow(_cursor, "standingPinsDelimited");
          final int _cursorIndexOfOverridePinsDelimited = CursorUtil.getColumnIndexOrThrow(_cursor, "overridePinsDelimited");
          // Presizes the list to the row count. With no matching rows the loop body never runs,
          // and an empty list is still returned and emitted.
          final List<Game> _result = new ArrayList<Game>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Game _item;
            final String _tmpSessionIdentifier;
            // Each nullable text column is checked with isNull first, so a SQL NULL always becomes
            // a Java null in the Game.
            if (_cursor.isNull(_cursorIndexOfSessionIdentifier)) {
              _tmpSessionIdentifier = null;
            } else {
              _tmpSessionIdentifier = _cursor.getString(_cursorIndexOfSessionIdentifier);
            }
            final String _tmpPlayerIdentifierBrunswick;
            if (_cursor.isNull(_cursorIndexOfPlayerIdentifierBrunswick)) {
              _tmpPlayerIdentifierBrunswick = null;
            } else {
              _tmpPlayerIdentifierBrunswick = _cursor.getString(_cursorIndexOfPlayerIdentifierBrunswick);
            }
            final String _tmpPersonIdentifier;
            if (_cursor.isNull(_cursorIndexOfPersonIdentifier)) {
              _tmpPersonIdentifier = null;
            } else {
              _tmpPersonIdentifier = _cursor.getString(_cursorIndexOfPersonIdentifier);
            }
            final String _tmpSiteIdentifier;
            if (_cursor.isNull(_cursorIndexOfSiteIdentifier)) {
              _tmpSiteIdentifier = null;
            } else {
              _tmpSiteIdentifier = _cursor.getString(_cursorIndexOfSiteIdentifier);
            }
            final int _tmpGameNumber;
            // gameNumber is read with getInt and no null check. scratchTotal and framesCompleted
            // below are read the same way.
            _tmpGameNumber = _cursor.getInt(_cursorIndexOfGameNumber);
            final String _tmpLaneHome;
            if (_cursor.isNull(_cursorIndexOfLaneHome)) {
              _tmpLaneHome = null;
            } else {
              _tmpLaneHome = _cursor.getString(_cursorIndexOfLaneHome);
            }
            final String _tmpTeamIdentifier;
            if (_cursor.isNull(_cursorIndexOfTeamIdentifier)) {
              _tmpTeamIdentifier = null;
            } else {
              _tmpTeamIdentifier = _cursor.getString(_cursorIndexOfTeamIdentifier);
            }
            final String _tmpMatchType;
            if (_cursor.isNull(_cursorIndexOfMatchType)) {
              _tmpMatchType = null;
            } else {
              _tmpMatchType = _cursor.getString(_cursorIndexOfMatchType);
            }
            final String _tmpGameStyleType;
            if (_cursor.isNull(_cursorIndexOfGameStyleType)) {
              _tmpGameStyleType = null;
            } else {
              _tmpGameStyleType = _cursor.getString(_cursorIndexOfGameStyleType);
            }
            final Instant _tmpDateGame;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDateGame)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDateGame);
            }
            // A NULL dateGame reaches the converter as null. What the Game receives in that case
            // depends on how stringToInstant treats null.
            _tmpDateGame = __databaseTypeConverters.stringToInstant(_tmp);
            final int _tmpScratchTotal;
            _tmpScratchTotal = _cursor.getInt(_cursorIndexOfScratchTotal);
            final int _tmpFramesCompleted;
            _tmpFramesCompleted = _cursor.getInt(_cursorIndexOfFramesCompleted);
            final boolean _tmpIsCompleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompleted);
            // Reverses bind's 1/0 encoding. Any nonzero value counts as completed, so a stored 2
            // also gives true, and only 0 gives false.
            _tmpIsCompleted = _tmp_1 != 0;
            final String _tmpPlayerNameDisplay;
            if (_cursor.isNull(_cursorIndexOfPlayerNameDisplay)) {
              _tmpPlayerNameDisplay = null;
            } else {
              _tmpPlayerNameDisplay = _cursor.getString(_cursorIndexOfPlayerNameDisplay);
            }
            final String _tmpPlayerEmail;
            if (_cursor.isNull(_cursorIndexOfPlayerEmail)) {
              _tmpPlayerEmail = null;
            } else {
              _tmpPlayerEmail = _cursor.getString(_cursorIndexOfPlayerEmail);
            }
            final String _tmpCenterName;
            if (_cursor.isNull(_cursorIndexOfCenterName)) {
              _tmpCenterName = null;
            } else {
              _tmpCenterName = _cursor.getString(_cursorIndexOfCenterName);
            }
            final String _tmpBallScoresDelimited;
            if (_cursor.isNull(_cursorIndexOfBallScoresDelimited)) {
              _tmpBallScoresDelimited = null;
            } else {
              _tmpBallScoresDelimited = _cursor.getString(_cursorIndexOfBallScoresDelimited);
            }
            final String _tmpBallSpeedsMMSDelimited;
            if (_cursor.isNull(_cursorIndexOfBallSpeedsMMSDelimited)) {
              _tmpBallSpeedsMMSDelimited = null;
            } else {
              _tmpBallSpeedsMMSDelimited = _cursor.getString(_cursorIndexOfBallSpeedsMMSDelimited);
            }
            final String _tmpBallMasksDelimited;
            if (_cursor.isNull(_cursorIndexOfBallMasksDelimited)) {
              _tmpBallMasksDelimited = null;
            } else {
              _tmpBallMasksDelimited = _cursor.getString(_cursorIndexOfBallMasksDelimited);
            }
            final String _tmpBallsCompletedDelimited;
            if (_cursor.isNull(_cursorIndexOfBallsCompletedDelimited)) {
              _tmpBallsCompletedDelimited = null;
            } else {
              _tmpBallsCompletedDelimited = _cursor.getString(_cursorIndexOfBallsCompletedDelimited);
            }
            final String _tmpFrameScoresDelimited;
            if (_cursor.isNull(_cursorIndexOfFrameScoresDelimited)) {
              _tmpFrameScoresDelimited = null;
            } else {
              _tmpFrameScoresDelimited = _cursor.getString(_cursorIndexOfFrameScoresDelimited);
            }
            final String _tmpFrameFlagsDelimited;
            if (_cursor.isNull(_cursorIndexOfFrameFlagsDelimited)) {
              _tmpFrameFlagsDelimited = null;
            } else {
              _tmpFrameFlagsDelimited = _cursor.getString(_cursorIndexOfFrameFlagsDelimited);
            }
            final String _tmpStandingPinsDelimited;
            if (_cursor.isNull(_cursorIndexOfStandingPinsDelimited)) {
              _tmpStandingPinsDelimited = null;
            } else {
              _tmpStandingPinsDelimited = _cursor.getString(_cursorIndexOfStandingPinsDelimited);
            }
            final String _tmpOverridePinsDelimited;
            if (_cursor.isNull(_cursorIndexOfOverridePinsDelimited)) {
              _tmpOverridePinsDelimited = null;
            } else {
              _tmpOverridePinsDelimited = _cursor.getString(_cursorIndexOfOverridePinsDelimited);
            }
            // The arguments follow the Game constructor's parameter order, which matches the
            // column list of the insert. Swapping two String arguments here would still compile
            // but would silently exchange those fields.
            _item = new Game(_tmpSessionIdentifier,_tmpPlayerIdentifierBrunswick,_tmpPersonIdentifier,_tmpSiteIdentifier,_tmpGameNumber,_tmpLaneHome,_tmpTeamIdentifier,_tmpMatchType,_tmpGameStyleType,_tmpDateGame,_tmpScratchTotal,_tmpFramesCompleted,_tmpIsCompleted,_tmpPlayerNameDisplay,_tmpPlayerEmail,_tmpCenterName,_tmpBallScoresDelimited,_tmpBallSpeedsMMSDelimited,_tmpBallMasksDelimited,_tmpBallsCompletedDelimited,_tmpFrameScoresDelimited,_tmpFrameFlagsDelimited,_tmpStandingPinsDelimited,_tmpOverridePinsDelimited);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor on every run, including when a column lookup or a constructor call
          // throws. Only the pooled statement outlives a run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement only when this Callable is garbage-collected, which happens
        // after the Flowable and its subscribers are gone. Until then, every re-query reuses the
        // argument bound when the Flowable was created.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Game>> findByMatchType(final String matchType) {
    // The same text-based ordering on dateGame applies here, with NULL dates last.
    final String _sql = "SELECT * FROM games WHERE matchType = ? ORDER BY dateGame DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null matchType is bound as NULL, which matches no row under =, so subscribers receive an
    // empty list.
    if (matchType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, matchType);
    }
    // Watches the same table as all, so one insert or deleteAll re-runs both kinds of query for
    // any active subscriber.
    return RxRoom.createFlowable(__db, false, new String[]{"games"}, new Callable<List<Game>>() {
      @Override
      public List<Game> call() throws Exception {
        // The cursor is opened fresh on each run, against the statement that is still bound from
        // creation time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Name lookups are repeated on each run, so a schema change is caught here just as in
          // all.
          final int _cursorIndexOfSessionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionIdentifier");
          final int _cursorIndexOfPlayerIdentifierBrunswick = CursorUtil.getColumnIndexOrThrow(_cursor, "playerIdentifierBrunswick");
          final int _cursorIndexOfPersonIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "personIdentifier");
          final int _cursorIndexOfSiteIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "siteIdentifier");
          final int _cursorIndexOfGameNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "gameNumber");
          final int _cursorIndexOfLaneHome = CursorUtil.getColumnIndexOrThrow(_cursor, "laneHome");
          final int _cursorIndexOfTeamIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "teamIdentifier");
          final int _cursorIndexOfMatchType = CursorUtil.getColumnIndexOrThrow(_cursor, "matchType");
          final int _cursorIndexOfGameStyleType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameStyleType");
          final int _cursorIndexOfDateGame = CursorUtil.getColumnIndexOrThrow(_cursor, "dateGame");
          final int _cursorIndexOfScratchTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "scratchTotal");
          final int _cursorIndexOfFramesCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "framesCompleted");
          final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleted");
          final int _cursorIndexOfPlayerNameDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "playerNameDisplay");
          final int _cursorIndexOfPlayerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "playerEmail");
          final int _cursorIndexOfCenterName = CursorUtil.getColumnIndexOrThrow(_cursor, "centerName");
          final int _cursorIndexOfBallScoresDelimited = CursorUtil.getColumnIndexOrThrow(_cursor, "ballScoresDelimited");
          final int _cursorIndexOfBallSpeedsMMSDelimited = CursorUtil.getColumnIndexOrThrow(_cursor, "ballSpeedsMMSDelimited");
          final int _cursorIndexOfBallMasksDelimited = CursorUtil.getColumnIndexOrThrow(_cursor, "ballMasksDelimited");
          final int _cursorIndexOfBallsCompletedDelimited = CursorUtil.getColumnIndexOrThrow(_cursor, "ballsCompletedDelimited");
          final int _cursorIndexOfFrameScoresDelimited = CursorUtil.getColumnIndexOrThrow(_cursor, "frameScoresDelimited");
          final int _cursorIndexOfFrameFlagsDelimited = CursorUtil.getColumnIndexOrThrow(_cursor, "frameFlagsDelimited");
          final int _cursorIndexOfStandingPinsDelimited = CursorUtil.getColumnIndexOrThrow(_cursor, "standingPinsDelimited");
          final int _cursorIndexOfOverridePinsDelimited = CursorUtil.getColumnIndexOrThrow(_cursor, "overridePinsDelimited");
          // An empty match gives an empty list, not null.
          final List<Game> _result = new ArrayList<Game>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Game _item;
            final String _tmpSessionIdentifier;
            // Text columns are read through the same isNull branches as in all, so stored NULLs
            // come back as nulls.
            if (_cursor.isNull(_cursorIndexOfSessionIdentifier)) {
              _tmpSessionIdentifier = null;
            } else {
              _tmpSessionIdentifier = _cursor.getString(_cursorIndexOfSessionIdentifier);
            }
            final String _tmpPlayerIdentifierBrunswick;
            if (_cursor.isNull(_cursorIndexOfPlayerIdentifierBrunswick)) {
              _tmpPlayerIdentifierBrunswick = null;
            } else {
              _tmpPlayerIdentifierBrunswick = _cursor.getString(_cursorIndexOfPlayerIdentifierBrunswick);
            }
            final String _tmpPersonIdentifier;
            if (_cursor.isNull(_cursorIndexOfPersonIdentifier)) {
              _tmpPersonIdentifier = null;
            } else {
              _tmpPersonIdentifier = _cursor.getString(_cursorIndexOfPersonIdentifier);
            }
            final String _tmpSiteIdentifier;
            if (_cursor.isNull(_cursorIndexOfSiteIdentifier)) {
              _tmpSiteIdentifier = null;
            } else {
              _tmpSiteIdentifier = _cursor.getString(_cursorIndexOfSiteIdentifier);
            }
            final int _tmpGameNumber;
            _tmpGameNumber = _cursor.getInt(_cursorIndexOfGameNumber);
            final String _tmpLaneHome;
            if (_cursor.isNull(_cursorIndexOfLaneHome)) {
              _tmpLaneHome = null;
            } else {
              _tmpLaneHome = _cursor.getString(_cursorIndexOfLaneHome);
            }
            final String _tmpTeamIdentifier;
            if (_cursor.isNull(_cursorIndexOfTeamIdentifier)) {
              _tmpTeamIdentifier = null;
            } else {
              _tmpTeamIdentifier = _cursor.getString(_cursorIndexOfTeamIdentifier);
            }
            final String _tmpMatchType;
            if (_cursor.isNull(_cursorIndexOfMatchType)) {
              _tmpMatchType = null;
            } else {
              _tmpMatchType = _cursor.getString(_cursorIndexOfMatchType);
            }
            final String _tmpGameStyleType;
            if (_cursor.isNull(_cursorIndexOfGameStyleType)) {
              _tmpGameStyleType = null;
            } else {
              _tmpGameStyleType = _cursor.getString(_cursorIndexOfGameStyleType);
            }
            final Instant _tmpDateGame;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDateGame)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDateGame);
            }
            // The date text, or null for a NULL column, is decoded by the shared converter that
            // bind used to write it.
            _tmpDateGame = __databaseTypeConverters.stringToInstant(_tmp);
            final int _tmpScratchTotal;
            _tmpScratchTotal = _cursor.getInt(_cursorIndexOfScratchTotal);
            final int _tmpFramesCompleted;
            _tmpFramesCompleted = _cursor.getInt(_cursorIndexOfFramesCompleted);
            final boolean _tmpIsCompleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompleted);
            // Nonzero means completed, as in all.
            _tmpIsCompleted = _tmp_1 != 0;
            final String _tmpPlayerNameDisplay;
            if (_cursor.isNull(_cursorIndexOfPlayerNameDisplay)) {
              _tmpPlayerNameDisplay = null;
            } else {
              _tmpPlayerNameDisplay = _cursor.getString(_cursorIndexOfPlayerNameDisplay);
            }
            final String _tmpPlayerEmail;
            if (_cursor.isNull(_cursorIndexOfPlayerEmail)) {
              _tmpPlayerEmail = null;
            } else {
              _tmpPlayerEmail = _cursor.getString(_cursorIndexOfPlayerEmail);
            }
            final String _tmpCenterName;
            if (_cursor.isNull(_cursorIndexOfCenterName)) {
              _tmpCenterName = null;
            } else {
              _tmpCenterName = _cursor.getString(_cursorIndexOfCenterName);
            }
            final String _tmpBallScoresDelimited;
            if (_cursor.isNull(_cursorIndexOfBallScoresDelimited)) {
              _tmpBallScoresDelimited = null;
            } else {
              _tmpBallScoresDelimited = _cursor.getString(_cursorIndexOfBallScoresDelimited);
            }
            final String _tmpBallSpeedsMMSDelimited;
            if (_cursor.isNull(_cursorIndexOfBallSpeedsMMSDelimited)) {
              _tmpBallSpeedsMMSDelimited = null;
            } else {
              _tmpBallSpeedsMMSDelimited = _cursor.getString(_cursorIndexOfBallSpeedsMMSDelimited);
            }
            final String _tmpBallMasksDelimited;
            if (_cursor.isNull(_cursorIndexOfBallMasksDelimited)) {
              _tmpBallMasksDelimited = null;
            } else {
              _tmpBallMasksDelimited = _cursor.getString(_cursorIndexOfBallMasksDelimited);
            }
            final String _tmpBallsCompletedDelimited;
            if (_cursor.isNull(_cursorIndexOfBallsCompletedDelimited)) {
              _tmpBallsCompletedDelimited = null;
            } else {
              _tmpBallsCompletedDelimited = _cursor.getString(_cursorIndexOfBallsCompletedDelimited);
            }
            final String _tmpFrameScoresDelimited;
            if (_cursor.isNull(_cursorIndexOfFrameScoresDelimited)) {
              _tmpFrameScoresDelimited = null;
            } else {
              _tmpFrameScoresDelimited = _cursor.getString(_cursorIndexOfFrameScoresDelimited);
            }
            final String _tmpFrameFlagsDelimited;
            if (_cursor.isNull(_cursorIndexOfFrameFlagsDelimited)) {
              _tmpFrameFlagsDelimited = null;
            } else {
              _tmpFrameFlagsDelimited = _cursor.getString(_cursorIndexOfFrameFlagsDelimited);
            }
            final String _tmpStandingPinsDelimited;
            if (_cursor.isNull(_cursorIndexOfStandingPinsDelimited)) {
              _tmpStandingPinsDelimited = null;
            } else {
              _tmpStandingPinsDelimited = _cursor.getString(_cursorIndexOfStandingPinsDelimited);
            }
            final String _tmpOverridePinsDelimited;
            if (_cursor.isNull(_cursorIndexOfOverridePinsDelimited)) {
              _tmpOverridePinsDelimited = null;
            } else {
              _tmpOverridePinsDelimited = _cursor.getString(_cursorIndexOfOverridePinsDelimited);
            }
            // The constructor call must stay in step with the one in all and with the insert's
            // column order.
            _item = new Game(_tmpSessionIdentifier,_tmpPlayerIdentifierBrunswick,_tmpPersonIdentifier,_tmpSiteIdentifier,_tmpGameNumber,_tmpLaneHome,_tmpTeamIdentifier,_tmpMatchType,_tmpGameStyleType,_tmpDateGame,_tmpScratchTotal,_tmpFramesCompleted,_tmpIsCompleted,_tmpPlayerNameDisplay,_tmpPlayerEmail,_tmpCenterName,_tmpBallScoresDelimited,_tmpBallSpeedsMMSDelimited,_tmpBallMasksDelimited,_tmpBallsCompletedDelimited,_tmpFrameScoresDelimited,_tmpFrameFlagsDelimited,_tmpStandingPinsDelimited,_tmpOverridePinsDelimited);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Releases the cursor even on failure, leaving the pooled statement for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Frees the pooled statement only once this Callable is unreachable, mirroring all.
        _statement.release();
      }
    });
  }
}
