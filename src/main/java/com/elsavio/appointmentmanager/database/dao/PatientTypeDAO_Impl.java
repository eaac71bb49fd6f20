/*
 * Stores and reads rows of the PatientType table through a RoomDatabase. The constructor builds
 * four reusable statements: insert-or-replace, delete by id, update by id, and a clear-all delete.
 * Each write method runs its one statement inside a transaction. The change is committed only when
 * setTransactionSuccessful is reached before endTransaction. getLogByNumber runs a parameterized
 * SELECT and maps each cursor row into a new PatientType, returning an empty list when nothing
 * matches.
 */
package com.elsavio.appointmentmanager.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elsavio.appointmentmanager.models.PatientType;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PatientTypeDAO_Impl implements PatientTypeDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPatientType;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPatientType;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPatientType;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public PatientTypeDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds placeholders 1 to 3 in the same order as the column list. OR REPLACE means a row that
    // breaks a uniqueness constraint replaces the existing row instead of failing the insert.
    this.__insertionAdapterOfPatientType = new EntityInsertionAdapter<PatientType>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PatientType`(`id`,`patientPhoneNumber`,`patientType`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PatientType value) {
        // getId() is boxed, so testing for null first avoids an unboxing NullPointerException in
        // bindLong and stores SQL NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPatientPhoneNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPatientPhoneNumber());
        }
        if (value.getPatientType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPatientType());
        }
      }
    };
    // Matches on id alone and ignores the other fields. A null id binds NULL, and `id = NULL` is
    // never true in SQL, so such an object deletes nothing.
    this.__deletionAdapterOfPatientType = new EntityDeletionOrUpdateAdapter<PatientType>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PatientType` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PatientType value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // The id is bound twice from the same getId(): placeholder 1 sets it and placeholder 4 selects
    // the row, so the id is rewritten to its own value. OR ABORT stops just this statement on a
    // constraint violation.
    this.__updateAdapterOfPatientType = new EntityDeletionOrUpdateAdapter<PatientType>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `PatientType` SET `id` = ?,`patientPhoneNumber` = ?,`patientType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PatientType value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPatientPhoneNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPatientPhoneNumber());
        }
        if (value.getPatientType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPatientType());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
      }
    };
    // Compiled once and lent out through acquire/release. It has no WHERE clause, so it empties
    // the whole table.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM PatientType";
        return query;
      }
    };
  }

  @Override
  public void insertLog(final PatientType patientType) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPatientType.insert(patientType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLog(final PatientType patientType) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfPatientType.handle(patientType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLog(final PatientType patientType) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPatientType.handle(patientType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<PatientType> getLogByNumber(final String phoneNumber) {
    final String _sql = "SELECT * FROM PatientType WHERE patientPhoneNumber = ?";
    // One argument slot for the single placeholder. A null phoneNumber binds NULL, which `=` never
    // matches, so the result is an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (phoneNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumber);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPatientPhoneNumber = _cursor.getColumnIndexOrThrow("patientPhoneNumber");
      final int _cursorIndexOfPatientType = _cursor.getColumnIndexOrThrow("patientType");
      // The list is sized from the row count, so zero rows gives an empty, non-null list.
      final List<PatientType> _result = new ArrayList<PatientType>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PatientType _item;
        final Integer _tmpId;
        // getInt would read a NULL column as 0, so the isNull check keeps a missing id as null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpPatientPhoneNumber;
        _tmpPatientPhoneNumber = _cursor.getString(_cursorIndexOfPatientPhoneNumber);
        final String _tmpPatientType;
        _tmpPatientType = _cursor.getString(_cursorIndexOfPatientType);
        _item = new PatientType(_tmpId,_tmpPatientPhoneNumber,_tmpPatientType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query object is released, on both normal return and
      // exception.
      _cursor.close();
      _statement.release();
    }
  }
}
