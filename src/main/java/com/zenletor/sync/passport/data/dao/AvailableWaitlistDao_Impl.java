/*
 * Stores and reads waitlist rows in the available_waitlists table through Room's RoomDatabase.
 * Writes go through one insertion adapter, which binds the twelve fields of an AvailableWaitlist
 * to numbered placeholders, and through delete statements, each run inside its own transaction.
 * Reads build AvailableWaitlist objects from cursor rows, finding each column by name. The all and
 * find queries return Flowables tied to the available_waitlists table, so they re-query when that
 * table changes. Booleans are stored as 1 or 0 and read back as a nonzero test.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenletor.sync.passport.waitlists.AvailableWaitlist;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AvailableWaitlistDao_Impl extends AvailableWaitlistDao {
  /**
   * Database that every statement and transaction in this class runs against; it is passed in by
   * the caller and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Shared by both insert overloads. Because of INSERT OR REPLACE, a row that clashes on a unique
   * or primary key is removed and the new one written, so inserting the same waitlist again
   * overwrites it instead of failing.
   */
  private final EntityInsertionAdapter<AvailableWaitlist> __insertionAdapterOfAvailableWaitlist;

  /**
   * Reusable statement for deleteAll; each call acquires it and gives it back rather than
   * compiling the SQL again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AvailableWaitlistDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAvailableWaitlist = new EntityInsertionAdapter<AvailableWaitlist>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the placeholder numbers used in bind: 1 is waitListIdentifier, 6
        // is waitingMinutesPerEntry and 12 is countEntries.
        return "INSERT OR REPLACE INTO `available_waitlists` (`waitListIdentifier`,`name`,`resourceType`,`guestAccessType`,`waitStatusType`,`waitingMinutesPerEntry`,`distanceRestrictionMeters`,`usesCheckIn`,`usesTextingNotifications`,`usesAppNotifications`,`sortOrder`,`countEntries`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 12 from one entity. String fields bind NULL when absent, while the
      // numeric and boolean fields come from primitive getters and are always bound.
      @Override
      public void bind(SupportSQLiteStatement stmt, AvailableWaitlist value) {
        if (value.getWaitListIdentifier() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWaitListIdentifier());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getResourceType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getResourceType());
        }
        if (value.getGuestAccessType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGuestAccessType());
        }
        if (value.getWaitStatusType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWaitStatusType());
        }
        // Ints are widened to long for binding; since they are written from int getters, the
        // stored values fit the getInt reads in all and find.
        stmt.bindLong(6, value.getWaitingMinutesPerEntry());
        stmt.bindLong(7, value.getDistanceRestrictionMeters());
        final int _tmp;
        // Each boolean becomes 1 or 0; the readers treat any nonzero value as true, so true is
        // written as 1 and read back as true.
        _tmp = value.getUsesCheckIn() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getUsesTextingNotifications() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getUsesAppNotifications() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        stmt.bindLong(11, value.getSortOrder());
        stmt.bindLong(12, value.getCountEntries());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM available_waitlists";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list in a single transaction. If any row fails, setTransactionSuccessful is
   * skipped and endTransaction rolls back every row of this call. An empty list opens and commits
   * an empty transaction.
   */
  @Override
  public void insert(final List<AvailableWaitlist> waitlists) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAvailableWaitlist.insert(waitlists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-row form of insert, with the same replace-on-conflict rule and its own transaction.
   */
  @Override
  public void insert(final AvailableWaitlist waitlists) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAvailableWaitlist.insert(waitlists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the parent class's updateAll inside a transaction opened here. Whatever that method does
   * against this database commits as one unit, or is rolled back by endTransaction if it throws
   * before setTransactionSuccessful.
   */
  @Override
  public void updateAll(final List<AvailableWaitlist> waitlists) {
    __db.beginTransaction();
    try {
      super.updateAll(waitlists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row. The shared statement is acquired before the transaction and released in
   * finally after endTransaction, so it is returned for reuse even when the delete throws.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Emits the full table as a list and re-runs the query whenever available_waitlists is
   * invalidated. There is no ORDER BY, so list order is whatever SQLite returns, not sortOrder.
   */
  @Override
  public Flowable<List<AvailableWaitlist>> all() {
    final String _sql = "SELECT * FROM available_waitlists";
    // Has no bound arguments. The same query object serves every re-run and is released only in
    // finalize, once the callable is garbage collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"available_waitlists"}, new Callable<List<AvailableWaitlist>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<AvailableWaitlist> call() throws Exception {
        // Runs on each emission. Column indexes are looked up by name, so the column order of
        // SELECT * does not matter, and a missing column throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWaitListIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "waitListIdentifier");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceType");
          final int _cursorIndexOfGuestAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "guestAccessType");
          final int _cursorIndexOfWaitStatusType = CursorUtil.getColumnIndexOrThrow(_cursor, "waitStatusType");
          final int _cursorIndexOfWaitingMinutesPerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "waitingMinutesPerEntry");
          final int _cursorIndexOfDistanceRestrictionMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceRestrictionMeters");
          final int _cursorIndexOfUsesCheckIn = CursorUtil.getColumnIndexOrThrow(_cursor, "usesCheckIn");
          final int _cursorIndexOfUsesTextingNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "usesTextingNotifications");
          final int _cursorIndexOfUsesAppNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "usesAppNotifications");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfCountEntries = CursorUtil.getColumnIndexOrThrow(_cursor, "countEntries");
          // Sized to the row count up front; an empty table yields an empty list, not null.
          final List<AvailableWaitlist> _result = new ArrayList<AvailableWaitlist>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AvailableWaitlist _item;
            final String _tmpWaitListIdentifier;
            _tmpWaitListIdentifier = _cursor.getString(_cursorIndexOfWaitListIdentifier);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpResourceType;
            _tmpResourceType = _cursor.getString(_cursorIndexOfResourceType);
            final String _tmpGuestAccessType;
            _tmpGuestAccessType = _cursor.getString(_cursorIndexOfGuestAccessType);
            final String _tmpWaitStatusType;
            _tmpWaitStatusType = _cursor.getString(_cursorIndexOfWaitStatusType);
            final int _tmpWaitingMinutesPerEntry;
            _tmpWaitingMinutesPerEntry = _cursor.getInt(_cursorIndexOfWaitingMinutesPerEntry);
            final int _tmpDistanceRestrictionMeters;
            _tmpDistanceRestrictionMeters = _cursor.getInt(_cursorIndexOfDistanceRestrictionMeters);
            final boolean _tmpUsesCheckIn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUsesCheckIn);
            // Any nonzero value counts as true, which matches the 1 or 0 written by bind.
            _tmpUsesCheckIn = _tmp != 0;
            final boolean _tmpUsesTextingNotifications;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUsesTextingNotifications);
            _tmpUsesTextingNotifications = _tmp_1 != 0;
            final boolean _tmpUsesAppNotifications;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUsesAppNotifications);
            _tmpUsesAppNotifications = _tmp_2 != 0;
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final int _tmpCountEntries;
            _tmpCountEntries = _cursor.getInt(_cursorIndexOfCountEntries);
            _item = new AvailableWaitlist(_tmpWaitListIdentifier,_tmpName,_tmpResourceType,_tmpGuestAccessType,_tmpWaitStatusType,_tmpWaitingMinutesPerEntry,_tmpDistanceRestrictionMeters,_tmpUsesCheckIn,_tmpUsesTextingNotifications,_tmpUsesAppNotifications,_tmpSortOrder,_tmpCountEntries);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so an exception while reading a row does not leave the cursor open.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Watches one waitlist by identifier and produces the matching row again each time the table
   * changes.
   */
  @Override
  public Flowable<AvailableWaitlist> find(final String waitListIdentifier) {
    final String _sql = "SELECT * FROM available_waitlists WHERE available_waitlists.waitListIdentifier = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null identifier binds NULL. Since = NULL is never true in SQL, no row matches and the
    // callable returns null.
    if (waitListIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, waitListIdentifier);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"available_waitlists"}, new Callable<AvailableWaitlist>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public AvailableWaitlist call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWaitListIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "waitListIdentifier");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceType");
          final int _cursorIndexOfGuestAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "guestAccessType");
          final int _cursorIndexOfWaitStatusType = CursorUtil.getColumnIndexOrThrow(_cursor, "waitStatusType");
          final int _cursorIndexOfWaitingMinutesPerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "waitingMinutesPerEntry");
          final int _cursorIndexOfDistanceRestrictionMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceRestrictionMeters");
          final int _cursorIndexOfUsesCheckIn = CursorUtil.getColumnIndexOrThrow(_cursor, "usesCheckIn");
          final int _cursorIndexOfUsesTextingNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "usesTextingNotifications");
          final int _cursorIndexOfUsesAppNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "usesAppNotifications");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfCountEntries = CursorUtil.getColumnIndexOrThrow(_cursor, "countEntries");
          final AvailableWaitlist _result;
          // Only the first matching row is read; with no match the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpWaitListIdentifier;
            _tmpWaitListIdentifier = _cursor.getString(_cursorIndexOfWaitListIdentifier);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpResourceType;
            _tmpResourceType = _cursor.getString(_cursorIndexOfResourceType);
            final String _tmpGuestAccessType;
            _tmpGuestAccessType = _cursor.getString(_cursorIndexOfGuestAccessType);
            final String _tmpWaitStatusType;
            _tmpWaitStatusType = _cursor.getString(_cursorIndexOfWaitStatusType);
            final int _tmpWaitingMinutesPerEntry;
            _tmpWaitingMinutesPerEntry = _cursor.getInt(_cursorIndexOfWaitingMinutesPerEntry);
            final int _tmpDistanceRestrictionMeters;
            _tmpDistanceRestrictionMeters = _cursor.getInt(_cursorIndexOfDistanceRestrictionMeters);
            final boolean _tmpUsesCheckIn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUsesCheckIn);
            _tmpUsesCheckIn = _tmp != 0;
            final boolean _tmpUsesTextingNotifications;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUsesTextingNotifications);
            _tmpUsesTextingNotifications = _tmp_1 != 0;
            final boolean _tmpUsesAppNotifications;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUsesAppNotifications);
            _tmpUsesAppNotifications = _tmp_2 != 0;
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final int _tmpCountEntries;
            _tmpCountEntries = _cursor.getInt(_cursorIndexOfCountEntries);
            _result = new AvailableWaitlist(_tmpWaitListIdentifier,_tmpName,_tmpResourceType,_tmpGuestAccessType,_tmpWaitStatusType,_tmpWaitingMinutesPerEntry,_tmpDistanceRestrictionMeters,_tmpUsesCheckIn,_tmpUsesTextingNotifications,_tmpUsesAppNotifications,_tmpSortOrder,_tmpCountEntries);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Deletes every row whose identifier is not in the list and keeps the listed ones. The
   * placeholder count depends on the list size, so the statement is compiled on each call instead
   * of shared. For three ids the SQL ends in NOT IN (?,?,?), with the ids bound at 1, 2 and 3 in
   * list order.
   */
  @Override
  public void deleteNotIn(final List<String> waitlistIdentifiers) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM available_waitlists WHERE waitListIdentifier NOT IN (");
    final int _inputSize = waitlistIdentifiers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : waitlistIdentifiers) {
      // A null element binds NULL. Under NOT IN, a NULL in the list makes the test false or NULL
      // for every row, so no row is deleted when the list holds a null.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Binding is done before the transaction opens; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
