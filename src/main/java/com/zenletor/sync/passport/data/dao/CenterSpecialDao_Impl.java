/*
 * Stores and reads center specials in the center_specials table through Room. A list insert binds
 * seven fields per CenterSpecial and turns the expiry Instant into a string with
 * DatabaseTypeConverters. The all method reads rows back and turns that string into an Instant
 * with the same converter. Each write runs in its own transaction, and all returns a Flowable that
 * re-queries whenever center_specials changes.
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
import com.zenletor.sync.passport.data.model.CenterSpecial;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.threeten.bp.Instant;

public final class CenterSpecialDao_Impl extends CenterSpecialDao {
  private final RoomDatabase __db;

  /**
   * Because of INSERT OR REPLACE, a new row that clashes on a unique or primary key replaces the
   * stored one.
   */
  private final EntityInsertionAdapter<CenterSpecial> __insertionAdapterOfCenterSpecial;

  /**
   * One instance used in both directions, so the string written for dateExpires goes through the
   * same converter object that reads it back.
   */
  private final DatabaseTypeConverters __databaseTypeConverters = new DatabaseTypeConverters();

  /**
   * Shared DELETE statement for deleteAll, acquired and released on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CenterSpecialDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCenterSpecial = new EntityInsertionAdapter<CenterSpecial>(__db) {
      @Override
      public String createQuery() {
        // Placeholder numbers follow this column order: 1 is channelIdentifier, 6 is dateExpires
        // and 7 is urlImage.
        return "INSERT OR REPLACE INTO `center_specials` (`channelIdentifier`,`siteIdentifier`,`name`,`title`,`description`,`dateExpires`,`urlImage`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CenterSpecial value) {
        if (value.getChannelIdentifier() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChannelIdentifier());
        }
        if (value.getSiteIdentifier() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSiteIdentifier());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        final String _tmp;
        // The expiry passes through the converter, and placeholder 6 binds NULL whenever the
        // converter returns null.
        _tmp = __databaseTypeConverters.instantToString(value.getDateExpires());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getUrlImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrlImage());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM center_specials";
        return _query;
      }
    };
  }

  /**
   * Every row of the list is written in one transaction; a failure on any row rolls back the whole
   * call.
   */
  @Override
  public void insert(final List<CenterSpecial> specials) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCenterSpecial.insert(specials);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the parent class's updateAll in one transaction, so its work commits as a unit or rolls
   * back if it throws.
   */
  @Override
  public void updateAll(final List<CenterSpecial> specials) {
    __db.beginTransaction();
    try {
      super.updateAll(specials);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the table. The statement is released in finally after the transaction ends, even when
   * the delete fails.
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
   * Emits every stored special as a list in no set order and re-runs on each change to
   * center_specials; an empty table gives an empty list.
   */
  @Override
  public Flowable<List<CenterSpecial>> all() {
    final String _sql = "SELECT * FROM center_specials";
    // Kept for all re-runs and released in finalize once the callable is garbage collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"center_specials"}, new Callable<List<CenterSpecial>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<CenterSpecial> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter; a missing
          // column throws.
          final int _cursorIndexOfChannelIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "channelIdentifier");
          final int _cursorIndexOfSiteIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "siteIdentifier");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDateExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "dateExpires");
          final int _cursorIndexOfUrlImage = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImage");
          final List<CenterSpecial> _result = new ArrayList<CenterSpecial>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CenterSpecial _item;
            final String _tmpChannelIdentifier;
            _tmpChannelIdentifier = _cursor.getString(_cursorIndexOfChannelIdentifier);
            final String _tmpSiteIdentifier;
            _tmpSiteIdentifier = _cursor.getString(_cursorIndexOfSiteIdentifier);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Instant _tmpDateExpires;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateExpires);
            // A stored NULL reaches the converter as a null string, so the converter decides what
            // Instant comes back.
            _tmpDateExpires = __databaseTypeConverters.stringToInstant(_tmp);
            final String _tmpUrlImage;
            _tmpUrlImage = _cursor.getString(_cursorIndexOfUrlImage);
            _item = new CenterSpecial(_tmpChannelIdentifier,_tmpSiteIdentifier,_tmpName,_tmpTitle,_tmpDescription,_tmpDateExpires,_tmpUrlImage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so an exception while reading rows does not leave the cursor open.
          _cursor.close();
        }
      }
    });
  }
}
