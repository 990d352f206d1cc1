/*
 * Stores and reads WaitlistJoin rows in the waitlist_joins table through a shared RoomDatabase.
 * The constructor builds two statement adapters that bind an object's nine fields as SQL
 * parameters. insert and update each run one of those adapters inside a transaction. The three
 * reads map cursor rows back into WaitlistJoin by column name: all returns every row as a
 * Flowable, and find and findRx return the first row with a given waitListIdentifier as LiveData
 * or a Flowable. Each read watches waitlist_joins, so its query runs again whenever that table
 * changes.
 */
package com.zenletor.sync.passport.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenletor.sync.passport.waitlists.WaitlistJoin;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class WaitlistJoinDao_Impl implements WaitlistJoinDao {
  /**
   * Database that runs every statement and transaction here; its invalidation tracker drives the
   * observable reads.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by every insert call; binds fields in the column order of its INSERT
   * statement.
   */
  private final EntityInsertionAdapter<WaitlistJoin> __insertionAdapterOfWaitlistJoin;

  /**
   * Built once and reused by every update call; binds nine SET values plus one WHERE key.
   */
  private final EntityDeletionOrUpdateAdapter<WaitlistJoin> __updateAdapterOfWaitlistJoin;

  public WaitlistJoinDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWaitlistJoin = new EntityInsertionAdapter<WaitlistJoin>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when the new row clashes with an existing row on a unique column,
        // SQLite deletes the old row and inserts this one, instead of failing.
        return "INSERT OR REPLACE INTO `waitlist_joins` (`waitListIdentifier`,`guestListIdentifier`,`guestName`,`guestEmail`,`guestPhone`,`receiveOffers`,`guestCount`,`resourceCount`,`isRegistered`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WaitlistJoin value) {
        // Placeholders are 1-based and follow the column list order; a null string field is stored
        // as SQL NULL.
        if (value.getWaitListIdentifier() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWaitListIdentifier());
        }
        if (value.getGuestListIdentifier() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGuestListIdentifier());
        }
        if (value.getGuestName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGuestName());
        }
        if (value.getGuestEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGuestEmail());
        }
        if (value.getGuestPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGuestPhone());
        }
        // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false. The
        // readers below treat any nonzero value as true.
        final int _tmp = value.getReceiveOffers() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // The int counts are widened to long for binding, so every int value is stored unchanged.
        stmt.bindLong(7, value.getGuestCount());
        stmt.bindLong(8, value.getResourceCount());
        final int _tmp_1 = value.isRegistered() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
      }
    };
    this.__updateAdapterOfWaitlistJoin = new EntityDeletionOrUpdateAdapter<WaitlistJoin>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE here means that if the new values clash with another row on a unique column,
        // SQLite deletes that other row so the update can proceed.
        return "UPDATE OR REPLACE `waitlist_joins` SET `waitListIdentifier` = ?,`guestListIdentifier` = ?,`guestName` = ?,`guestEmail` = ?,`guestPhone` = ?,`receiveOffers` = ?,`guestCount` = ?,`resourceCount` = ?,`isRegistered` = ? WHERE `waitListIdentifier` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WaitlistJoin value) {
        if (value.getWaitListIdentifier() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWaitListIdentifier());
        }
        if (value.getGuestListIdentifier() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGuestListIdentifier());
        }
        if (value.getGuestName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGuestName());
        }
        if (value.getGuestEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGuestEmail());
        }
        if (value.getGuestPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGuestPhone());
        }
        final int _tmp = value.getReceiveOffers() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getGuestCount());
        stmt.bindLong(8, value.getResourceCount());
        final int _tmp_1 = value.isRegistered() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        // Parameter 10 fills the WHERE clause from the same getter as parameter 1, so the row is
        // found by its current waitListIdentifier and that column is rewritten with the same
        // value. For example, an object with id "A" changes only the row whose id is "A". If no
        // row matches, nothing changes and no row is added.
        if (value.getWaitListIdentifier() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWaitListIdentifier());
        }
      }
    };
  }

  @Override
  public void insert(final WaitlistJoin waitlists) {
    // Room check that rejects this blocking call while a suspending transaction is in progress.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWaitlistJoin.insert(waitlists);
      // Marking success before endTransaction commits the insert. If the insert throws, this step
      // is skipped and endTransaction in the finally block rolls the transaction back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final WaitlistJoin waitlistJoin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object and runs the UPDATE; the count of changed rows that it returns is
      // not used.
      __updateAdapterOfWaitlistJoin.handle(waitlistJoin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<WaitlistJoin>> all() {
    final String _sql = "SELECT * FROM waitlist_joins";
    // Zero bind arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the query outside a transaction. The table name array tells Room which table's
    // changes rerun the callable, so subscribers receive a fresh full list after each write to
    // waitlist_joins.
    return RxRoom.createFlowable(__db, false, new String[]{"waitlist_joins"}, new Callable<List<WaitlistJoin>>() {
      @Override
      public List<WaitlistJoin> call() throws Exception {
        // The same statement object is queried again on every rerun, which is why it is released
        // in finalize and not here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run; a missing column throws instead
          // of reading the wrong slot.
          final int _cursorIndexOfWaitListIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "waitListIdentifier");
          final int _cursorIndexOfGuestListIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "guestListIdentifier");
          final int _cursorIndexOfGuestName = CursorUtil.getColumnIndexOrThrow(_cursor, "guestName");
          final int _cursorIndexOfGuestEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "guestEmail");
          final int _cursorIndexOfGuestPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "guestPhone");
          final int _cursorIndexOfReceiveOffers = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveOffers");
          final int _cursorIndexOfGuestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "guestCount");
          final int _cursorIndexOfResourceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceCount");
          final int _cursorIndexOfIsRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "isRegistered");
          // Presized to the row count, so filling it needs no regrowth. An empty table yields an
          // empty list, not null.
          final List<WaitlistJoin> _result = new ArrayList<WaitlistJoin>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpWaitListIdentifier;
            _tmpWaitListIdentifier = _cursor.getString(_cursorIndexOfWaitListIdentifier);
            final String _tmpGuestListIdentifier;
            _tmpGuestListIdentifier = _cursor.getString(_cursorIndexOfGuestListIdentifier);
            final String _tmpGuestName;
            _tmpGuestName = _cursor.getString(_cursorIndexOfGuestName);
            final String _tmpGuestEmail;
            _tmpGuestEmail = _cursor.getString(_cursorIndexOfGuestEmail);
            final String _tmpGuestPhone;
            _tmpGuestPhone = _cursor.getString(_cursorIndexOfGuestPhone);
            final boolean _tmpReceiveOffers;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfReceiveOffers);
            // Any stored nonzero value, for example 1 or 2, becomes true; 0 becomes false.
            _tmpReceiveOffers = _tmp != 0;
            final int _tmpGuestCount;
            _tmpGuestCount = _cursor.getInt(_cursorIndexOfGuestCount);
            final int _tmpResourceCount;
            _tmpResourceCount = _cursor.getInt(_cursorIndexOfResourceCount);
            final boolean _tmpIsRegistered;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRegistered);
            _tmpIsRegistered = _tmp_1 != 0;
            final WaitlistJoin _item;
            _item = new WaitlistJoin(_tmpWaitListIdentifier,_tmpGuestListIdentifier,_tmpGuestName,_tmpGuestEmail,_tmpGuestPhone,_tmpReceiveOffers,_tmpGuestCount,_tmpResourceCount,_tmpIsRegistered);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a row mapping throws.
          _cursor.close();
        }
      }

      // Releasing here keeps the statement alive for every rerun the Flowable triggers. It goes
      // back to RoomSQLiteQuery's pool only once the callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<WaitlistJoin> find(final String waitListIdentifier) {
    // LIMIT 1 stops the scan after the first match, so at most one row comes back.
    final String _sql = "SELECT * FROM waitlist_joins WHERE waitlist_joins.waitListIdentifier = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null identifier is bound as NULL. In SQL, a comparison with NULL is never true, so the
    // query matches no row and the result is null.
    if (waitListIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, waitListIdentifier);
    }
    // The LiveData reruns the callable when waitlist_joins changes and emits the new result,
    // including null when no row matches.
    return __db.getInvalidationTracker().createLiveData(new String[]{"waitlist_joins"}, false, new Callable<WaitlistJoin>() {
      @Override
      public WaitlistJoin call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWaitListIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "waitListIdentifier");
          final int _cursorIndexOfGuestListIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "guestListIdentifier");
          final int _cursorIndexOfGuestName = CursorUtil.getColumnIndexOrThrow(_cursor, "guestName");
          final int _cursorIndexOfGuestEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "guestEmail");
          final int _cursorIndexOfGuestPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "guestPhone");
          final int _cursorIndexOfReceiveOffers = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveOffers");
          final int _cursorIndexOfGuestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "guestCount");
          final int _cursorIndexOfResourceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceCount");
          final int _cursorIndexOfIsRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "isRegistered");
          final WaitlistJoin _result;
          // moveToFirst returns false on an empty cursor, which selects the null branch below.
          if(_cursor.moveToFirst()) {
            final String _tmpWaitListIdentifier;
            _tmpWaitListIdentifier = _cursor.getString(_cursorIndexOfWaitListIdentifier);
            final String _tmpGuestListIdentifier;
            _tmpGuestListIdentifier = _cursor.getString(_cursorIndexOfGuestListIdentifier);
            final String _tmpGuestName;
            _tmpGuestName = _cursor.getString(_cursorIndexOfGuestName);
            final String _tmpGuestEmail;
            _tmpGuestEmail = _cursor.getString(_cursorIndexOfGuestEmail);
            final String _tmpGuestPhone;
            _tmpGuestPhone = _cursor.getString(_cursorIndexOfGuestPhone);
            final boolean _tmpReceiveOffers;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfReceiveOffers);
            _tmpReceiveOffers = _tmp != 0;
            final int _tmpGuestCount;
            _tmpGuestCount = _cursor.getInt(_cursorIndexOfGuestCount);
            final int _tmpResourceCount;
            _tmpResourceCount = _cursor.getInt(_cursorIndexOfResourceCount);
            final boolean _tmpIsRegistered;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRegistered);
            _tmpIsRegistered = _tmp_1 != 0;
            _result = new WaitlistJoin(_tmpWaitListIdentifier,_tmpGuestListIdentifier,_tmpGuestName,_tmpGuestEmail,_tmpGuestPhone,_tmpReceiveOffers,_tmpGuestCount,_tmpResourceCount,_tmpIsRegistered);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same reason as in all: the bound statement must outlive every recomputation of the
      // LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<WaitlistJoin> findRx(final String waitListIdentifier) {
    // Same single-row query as find, but exposed as an Rx stream for callers that use Flowable
    // rather than LiveData.
    final String _sql = "SELECT * FROM waitlist_joins WHERE waitlist_joins.waitListIdentifier = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (waitListIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, waitListIdentifier);
    }
    // Reruns whenever waitlist_joins changes, so subscribers see each later state of the matching
    // row.
    return RxRoom.createFlowable(__db, false, new String[]{"waitlist_joins"}, new Callable<WaitlistJoin>() {
      @Override
      public WaitlistJoin call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWaitListIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "waitListIdentifier");
          final int _cursorIndexOfGuestListIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "guestListIdentifier");
          final int _cursorIndexOfGuestName = CursorUtil.getColumnIndexOrThrow(_cursor, "guestName");
          final int _cursorIndexOfGuestEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "guestEmail");
          final int _cursorIndexOfGuestPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "guestPhone");
          final int _cursorIndexOfReceiveOffers = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveOffers");
          final int _cursorIndexOfGuestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "guestCount");
          final int _cursorIndexOfResourceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceCount");
          final int _cursorIndexOfIsRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "isRegistered");
          final WaitlistJoin _result;
          // Only the first row is read; LIMIT 1 already ensures no other row is returned.
          if(_cursor.moveToFirst()) {
            final String _tmpWaitListIdentifier;
            _tmpWaitListIdentifier = _cursor.getString(_cursorIndexOfWaitListIdentifier);
            final String _tmpGuestListIdentifier;
            _tmpGuestListIdentifier = _cursor.getString(_cursorIndexOfGuestListIdentifier);
            final String _tmpGuestName;
            _tmpGuestName = _cursor.getString(_cursorIndexOfGuestName);
            final String _tmpGuestEmail;
            _tmpGuestEmail = _cursor.getString(_cursorIndexOfGuestEmail);
            final String _tmpGuestPhone;
            _tmpGuestPhone = _cursor.getString(_cursorIndexOfGuestPhone);
            final boolean _tmpReceiveOffers;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfReceiveOffers);
            _tmpReceiveOffers = _tmp != 0;
            final int _tmpGuestCount;
            _tmpGuestCount = _cursor.getInt(_cursorIndexOfGuestCount);
            final int _tmpResourceCount;
            _tmpResourceCount = _cursor.getInt(_cursorIndexOfResourceCount);
            final boolean _tmpIsRegistered;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRegistered);
            _tmpIsRegistered = _tmp_1 != 0;
            _result = new WaitlistJoin(_tmpWaitListIdentifier,_tmpGuestListIdentifier,_tmpGuestName,_tmpGuestEmail,_tmpGuestPhone,_tmpReceiveOffers,_tmpGuestCount,_tmpResourceCount,_tmpIsRegistered);
          } else {
            // No row matched the identifier, including the case where the identifier was null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Keeps the bound identifier in place for each rerun and returns the statement to the pool
      // only on garbage collection.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
