/*
 * Stores and reads WaitlistEntry rows in the SQLite table waitlist_entries through a RoomDatabase.
 * The constructor builds reusable statement objects for insert-or-replace, delete-by-identifier,
 * full-row update and delete-all. Each write method runs one of these inside a begin,
 * mark-successful, end transaction on the shared __db. Each read method binds its single lookup
 * value into a pooled RoomSQLiteQuery and wraps a cursor-to-object mapping in a Callable. RxRoom
 * or the invalidation tracker runs that Callable again whenever waitlist_entries changes. Writes
 * and reads share one DatabaseTypeConverters instance, so the two Instant columns are stored and
 * parsed as strings by matching conversions.
 */
package com.zenletor.sync.passport.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenletor.sync.passport.data.adapters.DatabaseTypeConverters;
import com.zenletor.sync.passport.data.model.WaitlistEntry;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract WaitlistEntryDao. Every write here touches waitlist_entries, which is
 * the table the live queries from all, find, findRx and findByAvailableWaitlistRx watch, so a
 * successful write makes their open streams query again.
 */
@SuppressWarnings("unchecked")
public final class WaitlistEntryDao_Impl extends WaitlistEntryDao {
  /**
   * Owns the connection, the transactions and the invalidation tracking; every adapter and
   * statement below is built against this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Built once per DAO and reused by both insert overloads; it binds eleven values in the column
   * order written in its INSERT text.
   */
  private final EntityInsertionAdapter<WaitlistEntry> __insertionAdapterOfWaitlistEntry;

  /**
   * A single converter instance serves binding and reading, so dateCreated and datePredicted are
   * written by instantToString and read back by stringToInstant from the same object.
   */
  private final DatabaseTypeConverters __databaseTypeConverters = new DatabaseTypeConverters();

  /**
   * Deletes by waitListEntryIdentifier alone; every other field of the entry passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<WaitlistEntry> __deletionAdapterOfWaitlistEntry;

  /**
   * Rewrites all eleven columns of the row whose waitListEntryIdentifier equals the entry's own,
   * so the identifier is bound twice: once in SET and once in WHERE.
   */
  private final EntityDeletionOrUpdateAdapter<WaitlistEntry> __updateAdapterOfWaitlistEntry;

  /**
   * DELETE with no arguments, acquired and released around each deleteAll call so its compiled
   * form can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only creates the adapter objects here; the SQL they hold runs only when a DAO method calls
   * into them.
   */
  public WaitlistEntryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWaitlistEntry = new EntityInsertionAdapter<WaitlistEntry>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that would break a uniqueness constraint on the table is deleted
        // first and the new row takes its place, so a conflicting insert overwrites instead of
        // throwing.
        return "INSERT OR REPLACE INTO `waitlist_entries` (`waitListEntryIdentifier`,`waitListIdentifier`,`waitListName`,`guestListIdentifier`,`guestListName`,`dateCreated`,`datePredicted`,`positionOnList`,`waitListEntryType`,`guestCount`,`resourceCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WaitlistEntry value) {
        if (value.getWaitListEntryIdentifier() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWaitListEntryIdentifier());
        }
        if (value.getWaitListIdentifier() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWaitListIdentifier());
        }
        if (value.getWaitListName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWaitListName());
        }
        if (value.getGuestListIdentifier() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGuestListIdentifier());
        }
        if (value.getGuestListName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGuestListName());
        }
        final String _tmp;
        // The converter decides the stored text for the date; a null result from it is stored as
        // SQL NULL instead of a string.
        _tmp = __databaseTypeConverters.instantToString(value.getDateCreated());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __databaseTypeConverters.instantToString(value.getDatePredicted());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // positionOnList, guestCount and resourceCount have no null branch and are bound as 64-bit
        // integers, so a successful bind always puts a number in these columns.
        stmt.bindLong(8, value.getPositionOnList());
        if (value.getWaitListEntryType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWaitListEntryType());
        }
        stmt.bindLong(10, value.getGuestCount());
        stmt.bindLong(11, value.getResourceCount());
      }
    };
    // Only placeholder 1 exists in this DELETE, so bind writes nothing beyond the identifier.
    this.__deletionAdapterOfWaitlistEntry = new EntityDeletionOrUpdateAdapter<WaitlistEntry>(__db) {
      @Override
      public String createQuery() {
        // If the identifier is null, the WHERE compares against NULL, which is never true in SQL,
        // so no row is deleted.
        return "DELETE FROM `waitlist_entries` WHERE `waitListEntryIdentifier` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WaitlistEntry value) {
        if (value.getWaitListEntryIdentifier() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWaitListEntryIdentifier());
        }
      }
    };
    // Binds the same eleven values as the insert adapter plus a twelfth for the WHERE clause.
    this.__updateAdapterOfWaitlistEntry = new EntityDeletionOrUpdateAdapter<WaitlistEntry>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE here means that if the new values collide with another row's unique
        // constraint, that other row is removed so this update can proceed.
        return "UPDATE OR REPLACE `waitlist_entries` SET `waitListEntryIdentifier` = ?,`waitListIdentifier` = ?,`waitListName` = ?,`guestListIdentifier` = ?,`guestListName` = ?,`dateCreated` = ?,`datePredicted` = ?,`positionOnList` = ?,`waitListEntryType` = ?,`guestCount` = ?,`resourceCount` = ? WHERE `waitListEntryIdentifier` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WaitlistEntry value) {
        if (value.getWaitListEntryIdentifier() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWaitListEntryIdentifier());
        }
        if (value.getWaitListIdentifier() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWaitListIdentifier());
        }
        if (value.getWaitListName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWaitListName());
        }
        if (value.getGuestListIdentifier() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGuestListIdentifier());
        }
        if (value.getGuestListName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGuestListName());
        }
        // Uses the same date conversion as insert, so an updated row reads back the same way as an
        // inserted one.
        final String _tmp;
        _tmp = __databaseTypeConverters.instantToString(value.getDateCreated());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __databaseTypeConverters.instantToString(value.getDatePredicted());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        stmt.bindLong(8, value.getPositionOnList());
        if (value.getWaitListEntryType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWaitListEntryType());
        }
        stmt.bindLong(10, value.getGuestCount());
        stmt.bindLong(11, value.getResourceCount());
        // Slot 12 picks the row by the entry's current identifier; slot 1 sets that same value, so
        // an update through this adapter cannot change an entry's identifier.
        if (value.getWaitListEntryIdentifier() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getWaitListEntryIdentifier());
        }
      }
    };
    // SharedSQLiteStatement keeps one compiled statement for reuse instead of preparing it again
    // on every deleteAll.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row in the table.
        final String _query = "DELETE FROM waitlist_entries";
        return _query;
      }
    };
  }

  /**
   * All entries go in under one transaction, so if any row fails, the rows already written by this
   * call roll back too. An empty list opens and commits a transaction that writes nothing.
   */
  @Override
  public void insert(final List<WaitlistEntry> waitlists) {
    // Room's guard against making this blocking call while a suspending transaction is in
    // progress.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWaitlistEntry.insert(waitlists);
      // Reached only if the adapter returned without throwing; endTransaction in finally then
      // commits, or rolls back when an exception skipped this line.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as the list version, applied to one entry.
   */
  @Override
  public void insert(final WaitlistEntry waitlists) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWaitlistEntry.insert(waitlists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row that matches the entry's identifier. An entry with no stored match leaves the
   * table unchanged and raises no error.
   */
  @Override
  public void delete(final WaitlistEntry waitlistEntry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds the entry, runs the DELETE and returns the affected count, which this
      // method discards.
      __deletionAdapterOfWaitlistEntry.handle(waitlistEntry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Replaces the stored columns of the matching row. If no row has this identifier, the UPDATE
   * changes nothing and no row is inserted.
   */
  @Override
  public void update(final WaitlistEntry entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWaitlistEntry.handle(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the inherited update inside one transaction opened by this method, so whatever writes it
   * makes for the list commit together or roll back together.
   */
  @Override
  public void update(final List<WaitlistEntry> entries) {
    __db.beginTransaction();
    try {
      super.update(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens and handed back in finally
    // after it ends, so it returns for reuse even when the delete throws.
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
   * Emits the whole table as a list, and emits again each time waitlist_entries is invalidated by
   * a write. Row order is whatever SQLite returns, since the query has no ORDER BY.
   */
  @Override
  public Flowable<List<WaitlistEntry>> all() {
    final String _sql = "SELECT * FROM waitlist_entries";
    // Acquired once per call to all and reused by every re-run of the callable; it goes back to
    // the pool only through finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false keeps each re-query outside a transaction; the one-element array names the table the
    // invalidation tracker watches for this stream.
    return RxRoom.createFlowable(__db, false, new String[]{"waitlist_entries"}, new Callable<List<WaitlistEntry>>() {
      @Override
      public List<WaitlistEntry> call() throws Exception {
        // false asks DBUtil not to copy the cursor into memory, and null supplies no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, before the loop. A missing
          // column throws IllegalArgumentException instead of silently reading another field.
          final int _cursorIndexOfWaitListEntryIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "waitListEntryIdentifier");
          final int _cursorIndexOfWaitListIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "waitListIdentifier");
          final int _cursorIndexOfWaitListName = CursorUtil.getColumnIndexOrThrow(_cursor, "waitListName");
          final int _cursorIndexOfGuestListIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "guestListIdentifier");
          final int _cursorIndexOfGuestListName = CursorUtil.getColumnIndexOrThrow(_cursor, "guestListName");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDatePredicted = CursorUtil.getColumnIndexOrThrow(_cursor, "datePredicted");
          final int _cursorIndexOfPositionOnList = CursorUtil.getColumnIndexOrThrow(_cursor, "positionOnList");
          final int _cursorIndexOfWaitListEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "waitListEntryType");
          final int _cursorIndexOfGuestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "guestCount");
          final int _cursorIndexOfResourceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceCount");
          // Sized from the cursor's row count so the list does not grow while filling; an empty
          // table yields an empty list, not null.
          final List<WaitlistEntry> _result = new ArrayList<WaitlistEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WaitlistEntry _item;
            _item = new WaitlistEntry();
            final String _tmpWaitListEntryIdentifier;
            _tmpWaitListEntryIdentifier = _cursor.getString(_cursorIndexOfWaitListEntryIdentifier);
            _item.setWaitListEntryIdentifier(_tmpWaitListEntryIdentifier);
            final String _tmpWaitListIdentifier;
            _tmpWaitListIdentifier = _cursor.getString(_cursorIndexOfWaitListIdentifier);
            _item.setWaitListIdentifier(_tmpWaitListIdentifier);
            final String _tmpWaitListName;
            _tmpWaitListName = _cursor.getString(_cursorIndexOfWaitListName);
            _item.setWaitListName(_tmpWaitListName);
            final String _tmpGuestListIdentifier;
            _tmpGuestListIdentifier = _cursor.getString(_cursorIndexOfGuestListIdentifier);
            _item.setGuestListIdentifier(_tmpGuestListIdentifier);
            final String _tmpGuestListName;
            _tmpGuestListName = _cursor.getString(_cursorIndexOfGuestListName);
            _item.setGuestListName(_tmpGuestListName);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateCreated);
            // Stored date text goes back through stringToInstant, the counterpart of the
            // conversion used when binding.
            _item.setDateCreated(__databaseTypeConverters.stringToInstant(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDatePredicted);
            _item.setDatePredicted(__databaseTypeConverters.stringToInstant(_tmp_1));
            final int _tmpPositionOnList;
            // The three numeric columns are read with getInt, matching the integer values bound on
            // write.
            _tmpPositionOnList = _cursor.getInt(_cursorIndexOfPositionOnList);
            _item.setPositionOnList(_tmpPositionOnList);
            final String _tmpWaitListEntryType;
            _tmpWaitListEntryType = _cursor.getString(_cursorIndexOfWaitListEntryType);
            _item.setWaitListEntryType(_tmpWaitListEntryType);
            final int _tmpGuestCount;
            _tmpGuestCount = _cursor.getInt(_cursorIndexOfGuestCount);
            _item.setGuestCount(_tmpGuestCount);
            final int _tmpResourceCount;
            _tmpResourceCount = _cursor.getInt(_cursorIndexOfResourceCount);
            _item.setResourceCount(_tmpResourceCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a failure while mapping a row still frees the cursor before the
          // exception propagates.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is garbage collected, because every
        // invalidation re-runs the same bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<WaitlistEntry> find(final String waitListEntryIdentifier) {
    final String _sql = "\n"
            + "            SELECT * FROM waitlist_entries\n"
            + "            WHERE waitlist_entries.waitListEntryIdentifier = ?\n"
            + "            ";
    // One argument slot; index 1 is the only position that receives a value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and because = NULL never matches in SQL, the LiveData value is
    // then always null.
    if (waitListEntryIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, waitListEntryIdentifier);
    }
    // false again means no transaction around the query. The LiveData runs the callable when it
    // becomes active and after each invalidation of waitlist_entries.
    return __db.getInvalidationTracker().createLiveData(new String[]{"waitlist_entries"}, false, new Callable<WaitlistEntry>() {
      @Override
      public WaitlistEntry call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWaitListEntryIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "waitListEntryIdentifier");
          final int _cursorIndexOfWaitListIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "waitListIdentifier");
          final int _cursorIndexOfWaitListName = CursorUtil.getColumnIndexOrThrow(_cursor, "waitListName");
          final int _cursorIndexOfGuestListIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "guestListIdentifier");
          final int _cursorIndexOfGuestListName = CursorUtil.getColumnIndexOrThrow(_cursor, "guestListName");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDatePredicted = CursorUtil.getColumnIndexOrThrow(_cursor, "datePredicted");
          final int _cursorIndexOfPositionOnList = CursorUtil.getColumnIndexOrThrow(_cursor, "positionOnList");
          final int _cursorIndexOfWaitListEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "waitListEntryType");
          final int _cursorIndexOfGuestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "guestCount");
          final int _cursorIndexOfResourceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceCount");
          final WaitlistEntry _result;
          // Only the first row is mapped. With no row the value is null, which LiveData passes to
          // observers as a null value.
          if(_cursor.moveToFirst()) {
            _result = new WaitlistEntry();
            final String _tmpWaitListEntryIdentifier;
            _tmpWaitListEntryIdentifier = _cursor.getString(_cursorIndexOfWaitListEntryIdentifier);
            _result.setWaitListEntryIdentifier(_tmpWaitListEntryIdentifier);
            final String _tmpWaitListIdentifier;
            _tmpWaitListIdentifier = _cursor.getString(_cursorIndexOfWaitListIdentifier);
            _result.setWaitListIdentifier(_tmpWaitListIdentifier);
            final String _tmpWaitListName;
            _tmpWaitListName = _cursor.getString(_cursorIndexOfWaitListName);
            _result.setWaitListName(_tmpWaitListName);
            final String _tmpGuestListIdentifier;
            _tmpGuestListIdentifier = _cursor.getString(_cursorIndexOfGuestListIdentifier);
            _result.setGuestListIdentifier(_tmpGuestListIdentifier);
            final String _tmpGuestListName;
            _tmpGuestListName = _cursor.getString(_cursorIndexOfGuestListName);
            _result.setGuestListName(_tmpGuestListName);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateCreated);
            _result.setDateCreated(__databaseTypeConverters.stringToInstant(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDatePredicted);
            _result.setDatePredicted(__databaseTypeConverters.stringToInstant(_tmp_1));
            final int _tmpPositionOnList;
            _tmpPositionOnList = _cursor.getInt(_cursorIndexOfPositionOnList);
            _result.setPositionOnList(_tmpPositionOnList);
            final String _tmpWaitListEntryType;
            _tmpWaitListEntryType = _cursor.getString(_cursorIndexOfWaitListEntryType);
            _result.setWaitListEntryType(_tmpWaitListEntryType);
            final int _tmpGuestCount;
            _tmpGuestCount = _cursor.getInt(_cursorIndexOfGuestCount);
            _result.setGuestCount(_tmpGuestCount);
            final int _tmpResourceCount;
            _tmpResourceCount = _cursor.getInt(_cursorIndexOfResourceCount);
            _result.setResourceCount(_tmpResourceCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing here happens on every path, including the early null result.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same deferred release as in all: the bound query must outlive every re-run triggered by
        // invalidation.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<WaitlistEntry> findRx(final String waitListEntryIdentifier) {
    final String _sql = "\n"
            + "        SELECT * FROM waitlist_entries\n"
            + "        WHERE waitlist_entries.waitListEntryIdentifier = ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (waitListEntryIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, waitListEntryIdentifier);
    }
    // The statement bound above is captured by the callable, so every emission reuses the
    // identifier given when findRx was called.
    return RxRoom.createFlowable(__db, false, new String[]{"waitlist_entries"}, new Callable<WaitlistEntry>() {
      @Override
      public WaitlistEntry call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWaitListEntryIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "waitListEntryIdentifier");
          final int _cursorIndexOfWaitListIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "waitListIdentifier");
          final int _cursorIndexOfWaitListName = CursorUtil.getColumnIndexOrThrow(_cursor, "waitListName");
          final int _cursorIndexOfGuestListIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "guestListIdentifier");
          final int _cursorIndexOfGuestListName = CursorUtil.getColumnIndexOrThrow(_cursor, "guestListName");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDatePredicted = CursorUtil.getColumnIndexOrThrow(_cursor, "datePredicted");
          final int _cursorIndexOfPositionOnList = CursorUtil.getColumnIndexOrThrow(_cursor, "positionOnList");
          final int _cursorIndexOfWaitListEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "waitListEntryType");
          final int _cursorIndexOfGuestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "guestCount");
          final int _cursorIndexOfResourceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceCount");
          final WaitlistEntry _result;
          // When nothing matches, call returns null; RxRoom turns that into no emission for that
          // run rather than a null item, so subscribers see nothing for a missing identifier until
          // a matching row appears.
          if(_cursor.moveToFirst()) {
            _result = new WaitlistEntry();
            final String _tmpWaitListEntryIdentifier;
            _tmpWaitListEntryIdentifier = _cursor.getString(_cursorIndexOfWaitListEntryIdentifier);
            _result.setWaitListEntryIdentifier(_tmpWaitListEntryIdentifier);
            final String _tmpWaitListIdentifier;
            _tmpWaitListIdentifier = _cursor.getString(_cursorIndexOfWaitListIdentifier);
            _result.setWaitListIdentifier(_tmpWaitListIdentifier);
            final String _tmpWaitListName;
            _tmpWaitListName = _cursor.getString(_cursorIndexOfWaitListName);
            _result.setWaitListName(_tmpWaitListName);
            final String _tmpGuestListIdentifier;
            _tmpGuestListIdentifier = _cursor.getString(_cursorIndexOfGuestListIdentifier);
            _result.setGuestListIdentifier(_tmpGuestListIdentifier);
            final String _tmpGuestListName;
            _tmpGuestListName = _cursor.getString(_cursorIndexOfGuestListName);
            _result.setGuestListName(_tmpGuestListName);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateCreated);
            _result.setDateCreated(__databaseTypeConverters.stringToInstant(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDatePredicted);
            _result.setDatePredicted(__databaseTypeConverters.stringToInstant(_tmp_1));
            final int _tmpPositionOnList;
            _tmpPositionOnList = _cursor.getInt(_cursorIndexOfPositionOnList);
            _result.setPositionOnList(_tmpPositionOnList);
            final String _tmpWaitListEntryType;
            _tmpWaitListEntryType = _cursor.getString(_cursorIndexOfWaitListEntryType);
            _result.setWaitListEntryType(_tmpWaitListEntryType);
            final int _tmpGuestCount;
            _tmpGuestCount = _cursor.getInt(_cursorIndexOfGuestCount);
            _result.setGuestCount(_tmpGuestCount);
            final int _tmpResourceCount;
            _tmpResourceCount = _cursor.getInt(_cursorIndexOfResourceCount);
            _result.setResourceCount(_tmpResourceCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Freed on every path, including when mapping throws or no row matched.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Held until the callable is collected, for the same reason as in all and find.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<WaitlistEntry> findByAvailableWaitlistRx(final String waitListIdentifier) {
    final String _sql = "\n"
            + "        SELECT * FROM waitlist_entries\n"
            + "        WHERE waitlist_entries.waitListIdentifier = ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null identifier binds NULL, which matches no row, so the stream emits nothing until the
    // argument changes, and the argument cannot change for this Flowable.
    if (waitListIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, waitListIdentifier);
    }
    // Watches the whole table, so a write to any entry, even one on another list, makes this query
    // run again.
    return RxRoom.createFlowable(__db, false, new String[]{"waitlist_entries"}, new Callable<WaitlistEntry>() {
      @Override
      public WaitlistEntry call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWaitListEntryIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "waitListEntryIdentifier");
          final int _cursorIndexOfWaitListIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "waitListIdentifier");
          final int _cursorIndexOfWaitListName = CursorUtil.getColumnIndexOrThrow(_cursor, "waitListName");
          final int _cursorIndexOfGuestListIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "guestListIdentifier");
          final int _cursorIndexOfGuestListName = CursorUtil.getColumnIndexOrThrow(_cursor, "guestListName");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDatePredicted = CursorUtil.getColumnIndexOrThrow(_cursor, "datePredicted");
          final int _cursorIndexOfPositionOnList = CursorUtil.getColumnIndexOrThrow(_cursor, "positionOnList");
          final int _cursorIndexOfWaitListEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "waitListEntryType");
          final int _cursorIndexOfGuestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "guestCount");
          final int _cursorIndexOfResourceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceCount");
          final WaitlistEntry _result;
          // Rows after the first are never read, so the mapping below always fills exactly one
          // entry or none.
          if(_cursor.moveToFirst()) {
            _result = new WaitlistEntry();
            final String _tmpWaitListEntryIdentifier;
            _tmpWaitListEntryIdentifier = _cursor.getString(_cursorIndexOfWaitListEntryIdentifier);
            _result.setWaitListEntryIdentifier(_tmpWaitListEntryIdentifier);
            final String _tmpWaitListIdentifier;
            _tmpWaitListIdentifier = _cursor.getString(_cursorIndexOfWaitListIdentifier);
            _result.setWaitListIdentifier(_tmpWaitListIdentifier);
            final String _tmpWaitListName;
            _tmpWaitListName = _cursor.getString(_cursorIndexOfWaitListName);
            _result.setWaitListName(_tmpWaitListName);
            final String _tmpGuestListIdentifier;
            _tmpGuestListIdentifier = _cursor.getString(_cursorIndexOfGuestListIdentifier);
            _result.setGuestListIdentifier(_tmpGuestListIdentifier);
            final String _tmpGuestListName;
            _tmpGuestListName = _cursor.getString(_cursorIndexOfGuestListName);
            _result.setGuestListName(_tmpGuestListName);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateCreated);
            _result.setDateCreated(__databaseTypeConverters.stringToInstant(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDatePredicted);
            _result.setDatePredicted(__databaseTypeConverters.stringToInstant(_tmp_1));
            final int _tmpPositionOnList;
            _tmpPositionOnList = _cursor.getInt(_cursorIndexOfPositionOnList);
            _result.setPositionOnList(_tmpPositionOnList);
            final String _tmpWaitListEntryType;
            _tmpWaitListEntryType = _cursor.getString(_cursorIndexOfWaitListEntryType);
            _result.setWaitListEntryType(_tmpWaitListEntryType);
            final int _tmpGuestCount;
            _tmpGuestCount = _cursor.getInt(_cursorIndexOfGuestCount);
            _result.setGuestCount(_tmpGuestCount);
            final int _tmpResourceCount;
            _tmpResourceCount = _cursor.getInt(_cursorIndexOfResourceCount);
            _result.setResourceCount(_tmpResourceCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when a column lookup or setter throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when this callable is collected, because each invalidation reuses the same
        // bound query.
        _statement.release();
      }
    });
  }
}
