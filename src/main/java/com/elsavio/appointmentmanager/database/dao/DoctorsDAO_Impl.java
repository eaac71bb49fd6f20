/*
 * Stores one doctor record and a list of practice locations in a Room database, and reads them
 * back. Every SQL statement is built once in the constructor and reused on each call. Inserts go
 * through EntityInsertionAdapter objects whose bind methods copy each getter into a numbered
 * placeholder. The two table-wide deletes use SharedSQLiteStatement objects that are acquired and
 * released around each call. Every public method runs inside beginTransaction /
 * setTransactionSuccessful / endTransaction on the shared RoomDatabase, so a throw before the
 * success mark rolls the work back. The reads map cursor columns by name onto new model objects.
 */
package com.elsavio.appointmentmanager.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elsavio.appointmentmanager.models.AuthenticationModel;
import com.elsavio.appointmentmanager.models.AuthenticationModel.Doctors;
import com.elsavio.appointmentmanager.models.AuthenticationModel.PracticeLocation;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DoctorsDAO_Impl extends DoctorsDAO {
  // Every adapter and statement below is bound to this database, and each method uses it for its
  // transaction and query calls.
  private final RoomDatabase __db;

  // INSERT OR REPLACE: a row that conflicts with an existing Doctors row replaces it instead of
  // failing.
  private final EntityInsertionAdapter __insertionAdapterOfDoctors;

  // INSERT OR ABORT: a row that conflicts with an existing PracticeLocation row throws instead of
  // overwriting it.
  private final EntityInsertionAdapter __insertionAdapterOfPracticeLocation;

  // A compiled DELETE that is shared across calls, so each acquire must be matched by a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDoctors;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLocations;

  public DoctorsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDoctors = new EntityInsertionAdapter<Doctors>(__db) {
      @Override
      public String createQuery() {
        // The placeholders 1 to 4 follow this column list, and bind below must use the same
        // numbering.
        return "INSERT OR REPLACE INTO `Doctors` (`id`,`doctorTitle`,`doctorFirstName`,`doctorLastName`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Doctors value) {
        // A null getter binds SQL NULL. Passing a null Integer straight to bindLong would throw on
        // unboxing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getDoctorTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDoctorTitle());
        }
        if (value.getDoctorFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDoctorFirstName());
        }
        if (value.getDoctorLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDoctorLastName());
        }
      }
    };
    this.__insertionAdapterOfPracticeLocation = new EntityInsertionAdapter<PracticeLocation>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders, numbered in this column order. The locationId at 2 is a long, and the
        // fields at 3 to 6 are strings.
        return "INSERT OR ABORT INTO `PracticeLocation` (`id`,`locationId`,`locationName`,`address`,`postcode`,`locationType`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PracticeLocation value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getLocationId());
        }
        if (value.getLocationName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocationName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getPostcode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPostcode());
        }
        if (value.getLocationType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocationType());
        }
      }
    };
    // There is no WHERE clause, so every Doctors row is removed.
    this.__preparedStmtOfDeleteAllDoctors = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM Doctors";
        return query;
      }
    };
    this.__preparedStmtOfDeleteAllLocations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM PracticeLocation";
        return query;
      }
    };
  }

  @Override
  public void insertDoctors(final AuthenticationModel.Doctors doctors) {
    // The insert is committed only if it returns normally. If it throws, endTransaction in finally
    // rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDoctors.insert(doctors);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPracticeLocation(final List<PracticeLocation> list) {
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction. Because the adapter aborts on conflict, a
      // clash on any element throws before the success mark, and none of the list is kept. An
      // empty list inserts nothing and still commits.
      __insertionAdapterOfPracticeLocation.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllDoctors() {
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it goes back to the shared pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDoctors.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded. An empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllDoctors.release(_stmt);
    }
  }

  @Override
  public void deleteAllLocations() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLocations.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllLocations.release(_stmt);
    }
  }

  @Override
  public Doctors getDoctors() {
    final String _sql = "SELECT * FROM Doctors";
    // The query has no placeholders, so it is acquired with zero arguments. It is released in the
    // inner finally after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The read is wrapped in a transaction that is marked successful only after the row has been
    // mapped.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // getColumnIndexOrThrow throws when a column is missing, so a schema mismatch fails here
        // and does not yield a half-filled object.
        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
        final int _cursorIndexOfDoctorTitle = _cursor.getColumnIndexOrThrow("doctorTitle");
        final int _cursorIndexOfDoctorFirstName = _cursor.getColumnIndexOrThrow("doctorFirstName");
        final int _cursorIndexOfDoctorLastName = _cursor.getColumnIndexOrThrow("doctorLastName");
        final Doctors _result;
        // Only the first row is mapped, and any further Doctors rows are ignored. An empty table
        // returns null.
        if (_cursor.moveToFirst()) {
          _result = new Doctors();
          final Integer _tmpId;
          // The NULL check keeps a missing id as null. getInt alone would return 0 for it.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          _result.setId(_tmpId);
          _result.setDoctorTitle(_cursor.getString(_cursorIndexOfDoctorTitle));
          _result.setDoctorFirstName(_cursor.getString(_cursorIndexOfDoctorFirstName));
          _result.setDoctorLastName(_cursor.getString(_cursorIndexOfDoctorLastName));
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PracticeLocation> getPracticeLocation() {
    final String _sql = "SELECT * FROM PracticeLocation";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("locationName");
        final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
        final int _cursorIndexOfPostcode = _cursor.getColumnIndexOrThrow("postcode");
        final int _cursorIndexOfLocationType = _cursor.getColumnIndexOrThrow("locationType");
        // The list is presized to the row count. An empty table yields an empty list, never null.
        final List<PracticeLocation> _result = new ArrayList<PracticeLocation>(_cursor.getCount());
        // The cursor starts before the first row, so the first moveToNext lands on row one.
        while (_cursor.moveToNext()) {
          final PracticeLocation _item = new PracticeLocation();
          _item.setId(_cursor.getInt(_cursorIndexOfId));
          final Integer _tmpLocationId;
          // A NULL locationId stays null and is not turned into 0 by getInt.
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
          }
          _item.setLocationId(_tmpLocationId);
          _item.setLocationName(_cursor.getString(_cursorIndexOfLocationName));
          _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
          _item.setPostcode(_cursor.getString(_cursorIndexOfPostcode));
          _item.setLocationType(_cursor.getString(_cursorIndexOfLocationType));
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
