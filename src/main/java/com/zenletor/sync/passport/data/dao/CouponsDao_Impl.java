/*
 * Implements CouponsDao on Room: writes run in transactions through prepared statements, and reads
 * come back as an RxJava Flowable. The constructor builds three statement holders on the database,
 * and the write methods reuse them: an insert adapter that binds a Coupon's eight columns in
 * order, a delete-by-key adapter, and a shared statement that deletes every row. all() re-runs its
 * SELECT whenever Room reports a change to the coupons table. It rebuilds each Coupon column by
 * column and converts the expiry back through the same converter used when writing.
 */
package com.zenletor.sync.passport.data.dao;

import android.database.Cursor;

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
import com.zenletor.sync.passport.data.model.Coupon;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.threeten.bp.Instant;

/**
 * Room DAO for the coupons table, keyed by couponIdentifier. The expiry Instant is stored as text
 * through DatabaseTypeConverters.
 */
@SuppressWarnings("unchecked")
public final class CouponsDao_Impl extends CouponsDao {
  /**
   * Every statement and transaction runs against this database. Its transactions nest, so calls
   * that open their own transaction inside updateAll's commit only when the outermost one ends
   * successfully.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Coupon> __insertionAdapterOfCoupon;

  /**
   * A single converter instance serves both bind and all(), so stored and read expiry strings pass
   * through one matching pair of methods.
   */
  private final DatabaseTypeConverters __databaseTypeConverters = new DatabaseTypeConverters();

  private final EntityDeletionOrUpdateAdapter<Coupon> __deletionAdapterOfCoupon;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CouponsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCoupon = new EntityInsertionAdapter<Coupon>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row whose key already exists overwrite the old row instead of
        // failing, so inserting the same coupon twice leaves one row.
        return "INSERT OR REPLACE INTO `coupons` (`couponIdentifier`,`title`,`description`,`urlImage`,`accountIdentifier`,`accountName`,`offerID`,`dateExpires`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Coupon value) {
        if (value.getCouponIdentifier() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCouponIdentifier());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getUrlImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrlImage());
        }
        if (value.getAccountIdentifier() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAccountIdentifier());
        }
        if (value.getAccountName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAccountName());
        }
        if (value.getOfferID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOfferID());
        }
        final String _tmp;
        // The expiry is converted before the null check, so whenever the converter returns null
        // for an Instant, column 8 is written as NULL.
        _tmp = __databaseTypeConverters.instantToString(value.getDateExpires());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
      }
    };
    this.__deletionAdapterOfCoupon = new EntityDeletionOrUpdateAdapter<Coupon>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `coupons` WHERE `couponIdentifier` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Coupon value) {
        if (value.getCouponIdentifier() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCouponIdentifier());
        }
      }
    };
    // Built once; acquire and release let repeated deleteAll calls reuse the compiled statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM coupons";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<Coupon> coupons) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction: if any row throws, endTransaction runs without
      // setTransactionSuccessful and every row from this call is rolled back. An empty list
      // commits nothing.
      __insertionAdapterOfCoupon.insert(coupons);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Coupon coupon) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row keyed by this coupon's identifier; a key with no matching row changes
      // nothing and raises no error.
      __deletionAdapterOfCoupon.handle(coupon);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The base class's updateAll (deleteAll, then insert) runs inside one transaction, so the table
   * is never seen empty between the two steps.
   */
  @Override
  public void updateAll(final List<Coupon> coupons) {
    __db.beginTransaction();
    try {
      super.updateAll(coupons);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the statement
    // returns to the shared holder even when the delete throws.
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

  @Override
  public Flowable<List<Coupon>> all() {
    final String _sql = "SELECT * FROM coupons";
    // Takes no bind arguments. The query is acquired once per all() call, not once per emission,
    // and every re-run reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells Room which invalidations trigger a re-query. The false flag runs each
    // query outside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"coupons"}, new Callable<List<Coupon>>() {
      @Override
      public List<Coupon> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name on every run, so a different column order still maps
          // correctly; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfCouponIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "couponIdentifier");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfUrlImage = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImage");
          final int _cursorIndexOfAccountIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "accountIdentifier");
          final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
          final int _cursorIndexOfOfferID = CursorUtil.getColumnIndexOrThrow(_cursor, "offerID");
          final int _cursorIndexOfDateExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "dateExpires");
          // Sized from the row count; an empty table produces an empty list, never null.
          final List<Coupon> _result = new ArrayList<Coupon>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Coupon _item;
            final String _tmpCouponIdentifier;
            _tmpCouponIdentifier = _cursor.getString(_cursorIndexOfCouponIdentifier);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpUrlImage;
            _tmpUrlImage = _cursor.getString(_cursorIndexOfUrlImage);
            final String _tmpAccountIdentifier;
            _tmpAccountIdentifier = _cursor.getString(_cursorIndexOfAccountIdentifier);
            final String _tmpAccountName;
            _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
            final String _tmpOfferID;
            _tmpOfferID = _cursor.getString(_cursorIndexOfOfferID);
            final Instant _tmpDateExpires;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateExpires);
            // getString returns null for a NULL column, and that value is handed to the converter
            // as it is.
            _tmpDateExpires = __databaseTypeConverters.stringToInstant(_tmp);
            _item = new Coupon(_tmpCouponIdentifier,_tmpTitle,_tmpDescription,_tmpUrlImage,_tmpAccountIdentifier,_tmpAccountName,_tmpOfferID,_tmpDateExpires);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, even when mapping throws, while the query object
          // stays alive for later runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the Callable is finalized, because every table
        // change re-runs the same statement until then.
        _statement.release();
      }
    });
  }
}
