/*
 * Stores and reads Player rows in the SQLite table `players` through the RoomDatabase passed to
 * the constructor. Each write (insert one, insert a list, delete everything) runs inside its own
 * transaction on that database and commits only if the statement finishes without throwing. The
 * two reads return RxJava Flowables built by RxRoom that watch the `players` table: they run the
 * query when subscribed and run it again after each change to that table, mapping every cursor row
 * onto a new Player. The insert adapter and the delete statement are created once per instance and
 * shared by all calls.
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

import com.zenletor.sync.passport.data.model.Player;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room Generated Class for Players
 */

public final class PlayerDao_Impl extends PlayerDao {
    /**
     * Database that every statement, transaction and query in this DAO runs against. The Flowables
     * use it to learn when `players` has changed.
     */
    private final RoomDatabase db;

    /**
     * Holds the INSERT statement text and the binding of a Player's nine fields. Both insert
     * overloads use it.
     */
    private final EntityInsertionAdapter<Player> insertionAdapter;

    /**
     * Compiled once and cached. Callers must pair each acquire() with release() so the cached
     * statement can be handed out again.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public PlayerDao_Impl(RoomDatabase _db) {
        this.db = _db;
        this.insertionAdapter = new EntityInsertionAdapter<Player>(_db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes with a unique or primary-key constraint is
                // removed and replaced by the new one instead of making the insert fail. The
                // column order here fixes the bind positions 1 to 9 used in bind().
                return "INSERT OR REPLACE INTO `players` (`sessionIdentifier`,`playerNameDisplay`,`playerIdentifierBrunswick`,`personIdentifier`,`playerIdentifierAlternate`,`playerEmail`,`playerType`,`playerUrlPhoto`,`playerPhotoBase64`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Player value) {
                // Each field is checked for null so a missing value is written with bindNull and
                // stored as SQL NULL. Every other value is bound as text at the position its
                // column has in the INSERT list.
                if (value.getSessionIdentifier() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSessionIdentifier());
                }
                if (value.getPlayerNameDisplay() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPlayerNameDisplay());
                }
                if (value.getPlayerIdentifierBrunswick() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPlayerIdentifierBrunswick());
                }
                if (value.getPersonIdentifier() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPersonIdentifier());
                }
                if (value.getPlayerIdentifierAlternate() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPlayerIdentifierAlternate());
                }
                if (value.getPlayerEmail() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPlayerEmail());
                }
                if (value.getPlayerType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPlayerType());
                }
                if (value.getPlayerUrlPhoto() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPlayerUrlPhoto());
                }
                if (value.getPlayerPhotoBase64() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPlayerPhotoBase64());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row of `players` is removed whatever its session.
                final String _query = "DELETE FROM players";
                return _query;
            }
        };
    }

    @Override
    public void insert(final List<Player> players) {
        // Room check that this blocking call is not made from inside a suspending transaction.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The adapter binds and runs the statement once per list element. Because all of them
            // share one transaction, a failure on any element skips setTransactionSuccessful and
            // endTransaction rolls back the rows already written. An empty list writes nothing and
            // commits an empty transaction.
            insertionAdapter.insert(players);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insert(final Player players) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertionAdapter.insert(players);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.assertNotSuspendingTransaction();
        // The cached statement is taken before the transaction begins and handed back in the
        // finally block. It is therefore returned even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public Flowable<List<Player>> all() {
        final String _sql = "SELECT * FROM players";
        // The query has no placeholders, so it is acquired with an argument count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array names what RxRoom watches. Any committed change to `players` through
        // this database makes the Flowable run call() again and emit a fresh list.
        return RxRoom.createFlowable(db, false, new String[]{"players"}, new Callable<List<Player>>() {
            @Override
            public List<Player> call() throws Exception {
                // Runs on each emission, reusing the same _statement every time.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Indexes are looked up by column name once per run. getColumnIndexOrThrow
                    // throws if a column is absent, so a table lacking any of these nine columns
                    // makes the Flowable signal an error instead of emitting.
                    final int _cursorIndexOfSessionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionIdentifier");
                    final int _cursorIndexOfPlayerNameDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "playerNameDisplay");
                    final int _cursorIndexOfPlayerIdentifierBrunswick = CursorUtil.getColumnIndexOrThrow(_cursor, "playerIdentifierBrunswick");
                    final int _cursorIndexOfPersonIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "personIdentifier");
                    final int _cursorIndexOfPlayerIdentifierAlternate = CursorUtil.getColumnIndexOrThrow(_cursor, "playerIdentifierAlternate");
                    final int _cursorIndexOfPlayerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "playerEmail");
                    final int _cursorIndexOfPlayerType = CursorUtil.getColumnIndexOrThrow(_cursor, "playerType");
                    final int _cursorIndexOfPlayerUrlPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "playerUrlPhoto");
                    final int _cursorIndexOfPlayerPhotoBase64 = CursorUtil.getColumnIndexOrThrow(_cursor, "playerPhotoBase64");
                    // The list is sized to the cursor's row count before rows are read.
                    final List<Player> _result = new ArrayList<Player>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Player _item;
                        _item = new Player();
                        final String _tmpSessionIdentifier;
                        // Cursor.getString returns null for a NULL column, so fields stored as
                        // NULL by bind() come back as null on the Player.
                        _tmpSessionIdentifier = _cursor.getString(_cursorIndexOfSessionIdentifier);
                        _item.setSessionIdentifier(_tmpSessionIdentifier);
                        final String _tmpPlayerNameDisplay;
                        _tmpPlayerNameDisplay = _cursor.getString(_cursorIndexOfPlayerNameDisplay);
                        _item.setPlayerNameDisplay(_tmpPlayerNameDisplay);
                        final String _tmpPlayerIdentifierBrunswick;
                        _tmpPlayerIdentifierBrunswick = _cursor.getString(_cursorIndexOfPlayerIdentifierBrunswick);
                        _item.setPlayerIdentifierBrunswick(_tmpPlayerIdentifierBrunswick);
                        final String _tmpPersonIdentifier;
                        _tmpPersonIdentifier = _cursor.getString(_cursorIndexOfPersonIdentifier);
                        _item.setPersonIdentifier(_tmpPersonIdentifier);
                        final String _tmpPlayerIdentifierAlternate;
                        _tmpPlayerIdentifierAlternate = _cursor.getString(_cursorIndexOfPlayerIdentifierAlternate);
                        _item.setPlayerIdentifierAlternate(_tmpPlayerIdentifierAlternate);
                        final String _tmpPlayerEmail;
                        _tmpPlayerEmail = _cursor.getString(_cursorIndexOfPlayerEmail);
                        _item.setPlayerEmail(_tmpPlayerEmail);
                        final String _tmpPlayerType;
                        _tmpPlayerType = _cursor.getString(_cursorIndexOfPlayerType);
                        _item.setPlayerType(_tmpPlayerType);
                        final String _tmpPlayerUrlPhoto;
                        _tmpPlayerUrlPhoto = _cursor.getString(_cursorIndexOfPlayerUrlPhoto);
                        _item.setPlayerUrlPhoto(_tmpPlayerUrlPhoto);
                        final String _tmpPlayerPhotoBase64;
                        _tmpPlayerPhotoBase64 = _cursor.getString(_cursorIndexOfPlayerPhotoBase64);
                        _item.setPlayerPhotoBase64(_tmpPlayerPhotoBase64);
                        _result.add(_item);
                    }
                    // When no rows match, the result is an empty list, never null.
                    return _result;
                } finally {
                    // The cursor is closed even when reading a row throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query object is kept for as long as the Callable lives because every re-run
                // needs it. It goes back to Room's query pool only when the Callable is finalized.
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<Player>> findAll(final String playerIdentifier,
                                          final String sessionIdentifier) {
        // The leading newline and indentation are only whitespace and do not change the SQL.
        final String _sql = "\n"
                + "            SELECT * FROM players\n"
                + "            WHERE sessionIdentifier = ?\n"
                + "            AND playerIdentifierBrunswick = ?\n"
                + "        ";
        // Two placeholders, filled by position below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Positions follow the placeholders in the SQL, not the method's parameter order.
        // sessionIdentifier, the second parameter, goes to position 1. A null argument is bound as
        // NULL, and since `column = NULL` is never true in SQL, that emits an empty list.
        if (sessionIdentifier == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sessionIdentifier);
        }
        // playerIdentifier, the first parameter, fills position 2, which compares against
        // playerIdentifierBrunswick. For example, findAll("p1", "s9") matches rows with
        // sessionIdentifier "s9" and playerIdentifierBrunswick "p1".
        _argIndex = 2;
        if (playerIdentifier == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, playerIdentifier);
        }
        // The bound values stay on _statement, so every re-run triggered by a change to `players`
        // filters with the same two values.
        return RxRoom.createFlowable(db, false, new String[]{"players"}, new Callable<List<Player>>() {
            @Override
            public List<Player> call() throws Exception {
                // Each emission runs the filtered query and maps the rows exactly as all() does.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfSessionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionIdentifier");
                    final int _cursorIndexOfPlayerNameDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "playerNameDisplay");
                    final int _cursorIndexOfPlayerIdentifierBrunswick = CursorUtil.getColumnIndexOrThrow(_cursor, "playerIdentifierBrunswick");
                    final int _cursorIndexOfPersonIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "personIdentifier");
                    final int _cursorIndexOfPlayerIdentifierAlternate = CursorUtil.getColumnIndexOrThrow(_cursor, "playerIdentifierAlternate");
                    final int _cursorIndexOfPlayerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "playerEmail");
                    final int _cursorIndexOfPlayerType = CursorUtil.getColumnIndexOrThrow(_cursor, "playerType");
                    final int _cursorIndexOfPlayerUrlPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "playerUrlPhoto");
                    final int _cursorIndexOfPlayerPhotoBase64 = CursorUtil.getColumnIndexOrThrow(_cursor, "playerPhotoBase64");
                    // Sized to the number of matching rows. With no match the list stays empty.
                    final List<Player> _result = new ArrayList<Player>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Player _item;
                        _item = new Player();
                        final String _tmpSessionIdentifier;
                        _tmpSessionIdentifier = _cursor.getString(_cursorIndexOfSessionIdentifier);
                        _item.setSessionIdentifier(_tmpSessionIdentifier);
                        final String _tmpPlayerNameDisplay;
                        _tmpPlayerNameDisplay = _cursor.getString(_cursorIndexOfPlayerNameDisplay);
                        _item.setPlayerNameDisplay(_tmpPlayerNameDisplay);
                        final String _tmpPlayerIdentifierBrunswick;
                        _tmpPlayerIdentifierBrunswick = _cursor.getString(_cursorIndexOfPlayerIdentifierBrunswick);
                        _item.setPlayerIdentifierBrunswick(_tmpPlayerIdentifierBrunswick);
                        final String _tmpPersonIdentifier;
                        _tmpPersonIdentifier = _cursor.getString(_cursorIndexOfPersonIdentifier);
                        _item.setPersonIdentifier(_tmpPersonIdentifier);
                        final String _tmpPlayerIdentifierAlternate;
                        _tmpPlayerIdentifierAlternate = _cursor.getString(_cursorIndexOfPlayerIdentifierAlternate);
                        _item.setPlayerIdentifierAlternate(_tmpPlayerIdentifierAlternate);
                        final String _tmpPlayerEmail;
                        _tmpPlayerEmail = _cursor.getString(_cursorIndexOfPlayerEmail);
                        _item.setPlayerEmail(_tmpPlayerEmail);
                        final String _tmpPlayerType;
                        _tmpPlayerType = _cursor.getString(_cursorIndexOfPlayerType);
                        _item.setPlayerType(_tmpPlayerType);
                        final String _tmpPlayerUrlPhoto;
                        _tmpPlayerUrlPhoto = _cursor.getString(_cursorIndexOfPlayerUrlPhoto);
                        _item.setPlayerUrlPhoto(_tmpPlayerUrlPhoto);
                        final String _tmpPlayerPhotoBase64;
                        _tmpPlayerPhotoBase64 = _cursor.getString(_cursorIndexOfPlayerPhotoBase64);
                        _item.setPlayerPhotoBase64(_tmpPlayerPhotoBase64);
                        _result.add(_item);
                    }
                    // The list holds only rows that passed both conditions, in the order SQLite
                    // returned them. No ORDER BY is given.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the query with its two bound values once the Callable is finalized, for
                // the same reason as in all().
                _statement.release();
            }
        });
    }
}
