/*
 * Keeps a single secretary profile in the SecretaryData table and reads it back.
 * insertSecretaryDetail writes all fifteen string columns with insert-or-replace, and deleteAll
 * empties the table. Three reads then return the whole row, only its id, or only its parentId.
 * Each read takes whatever row the cursor returns first, with no ORDER BY, and ignores any others.
 * Each read returns null when the table is empty, so callers see null until an insert has run.
 */
package com.elsavio.appointmentmanager.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elsavio.appointmentmanager.models.AuthenticationModel.SecretaryData;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SecretaryDetailDAO_Impl implements SecretaryDetailDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSecretaryData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SecretaryDetailDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Fifteen placeholders are bound in the same order as the column list. Every field, including
    // id and age, is a String and goes through bindString. OR REPLACE lets a row with a
    // conflicting unique key overwrite the stored one instead of failing.
    this.__insertionAdapterOfSecretaryData = new EntityInsertionAdapter<SecretaryData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SecretaryData`(`id`,`doctorTitle`,`doctorFirstname`,`doctorLastname`,`doctorSubtitle`,`doctorSpecialty`,`doctorSuperSpeciality`,`doctorGender`,`doctorDob`,`doctorPhone`,`doctorEmail`,`doctorPhoto`,`role`,`age`,`parentId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SecretaryData value) {
        // Each field is checked for null first because Android's bindString rejects a null
        // argument. Null fields are written as SQL NULL through bindNull instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDoctorTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDoctorTitle());
        }
        if (value.getDoctorFirstname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDoctorFirstname());
        }
        if (value.getDoctorLastname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDoctorLastname());
        }
        if (value.getDoctorSubtitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDoctorSubtitle());
        }
        if (value.getDoctorSpecialty() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDoctorSpecialty());
        }
        if (value.getDoctorSuperSpeciality() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDoctorSuperSpeciality());
        }
        if (value.getDoctorGender() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDoctorGender());
        }
        if (value.getDoctorDob() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDoctorDob());
        }
        if (value.getDoctorPhone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDoctorPhone());
        }
        if (value.getDoctorEmail() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDoctorEmail());
        }
        if (value.getDoctorPhoto() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDoctorPhoto());
        }
        if (value.getRole() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRole());
        }
        if (value.getAge() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAge());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getParentId());
        }
      }
    };
    // Reused through acquire/release. It has no WHERE clause, so every SecretaryData row is
    // removed.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "Delete from SecretaryData";
        return query;
      }
    };
  }

  @Override
  public void insertSecretaryDetail(final SecretaryData secretaryData) {
    // Wraps the single insert so a failure inside the adapter leaves the transaction unmarked and
    // endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSecretaryData.insert(secretaryData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is released in finally after endTransaction, so it returns for reuse whether
    // or not the delete succeeds.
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
  public SecretaryData getSecretaryDetail() {
    final String _sql = "Select * from SecretaryData";
    // The query has no placeholders, so it needs zero argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if a named column is absent from the
      // result. A table lacking any of these fifteen columns therefore fails here, before any row
      // is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDoctorTitle = _cursor.getColumnIndexOrThrow("doctorTitle");
      final int _cursorIndexOfDoctorFirstname = _cursor.getColumnIndexOrThrow("doctorFirstname");
      final int _cursorIndexOfDoctorLastname = _cursor.getColumnIndexOrThrow("doctorLastname");
      final int _cursorIndexOfDoctorSubtitle = _cursor.getColumnIndexOrThrow("doctorSubtitle");
      final int _cursorIndexOfDoctorSpecialty = _cursor.getColumnIndexOrThrow("doctorSpecialty");
      final int _cursorIndexOfDoctorSuperSpeciality = _cursor.getColumnIndexOrThrow("doctorSuperSpeciality");
      final int _cursorIndexOfDoctorGender = _cursor.getColumnIndexOrThrow("doctorGender");
      final int _cursorIndexOfDoctorDob = _cursor.getColumnIndexOrThrow("doctorDob");
      final int _cursorIndexOfDoctorPhone = _cursor.getColumnIndexOrThrow("doctorPhone");
      final int _cursorIndexOfDoctorEmail = _cursor.getColumnIndexOrThrow("doctorEmail");
      final int _cursorIndexOfDoctorPhoto = _cursor.getColumnIndexOrThrow("doctorPhoto");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
      final SecretaryData _result;
      // Only the first row is mapped. If the table holds several rows, the rest are ignored, and
      // an empty table yields null instead of an empty object.
      if(_cursor.moveToFirst()) {
        // The object is filled through its no-argument constructor and setters, one column at a
        // time.
        _result = new SecretaryData();
        final String _tmpId;
        // getString returns null for a NULL column, so string fields need no isNull check, unlike
        // the integer id in PatientType reads.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpDoctorTitle;
        _tmpDoctorTitle = _cursor.getString(_cursorIndexOfDoctorTitle);
        _result.setDoctorTitle(_tmpDoctorTitle);
        final String _tmpDoctorFirstname;
        _tmpDoctorFirstname = _cursor.getString(_cursorIndexOfDoctorFirstname);
        _result.setDoctorFirstname(_tmpDoctorFirstname);
        final String _tmpDoctorLastname;
        _tmpDoctorLastname = _cursor.getString(_cursorIndexOfDoctorLastname);
        _result.setDoctorLastname(_tmpDoctorLastname);
        final String _tmpDoctorSubtitle;
        _tmpDoctorSubtitle = _cursor.getString(_cursorIndexOfDoctorSubtitle);
        _result.setDoctorSubtitle(_tmpDoctorSubtitle);
        final String _tmpDoctorSpecialty;
        _tmpDoctorSpecialty = _cursor.getString(_cursorIndexOfDoctorSpecialty);
        _result.setDoctorSpecialty(_tmpDoctorSpecialty);
        final String _tmpDoctorSuperSpeciality;
        _tmpDoctorSuperSpeciality = _cursor.getString(_cursorIndexOfDoctorSuperSpeciality);
        _result.setDoctorSuperSpeciality(_tmpDoctorSuperSpeciality);
        final String _tmpDoctorGender;
        _tmpDoctorGender = _cursor.getString(_cursorIndexOfDoctorGender);
        _result.setDoctorGender(_tmpDoctorGender);
        final String _tmpDoctorDob;
        _tmpDoctorDob = _cursor.getString(_cursorIndexOfDoctorDob);
        _result.setDoctorDob(_tmpDoctorDob);
        final String _tmpDoctorPhone;
        _tmpDoctorPhone = _cursor.getString(_cursorIndexOfDoctorPhone);
        _result.setDoctorPhone(_tmpDoctorPhone);
        final String _tmpDoctorEmail;
        _tmpDoctorEmail = _cursor.getString(_cursorIndexOfDoctorEmail);
        _result.setDoctorEmail(_tmpDoctorEmail);
        final String _tmpDoctorPhoto;
        _tmpDoctorPhoto = _cursor.getString(_cursorIndexOfDoctorPhoto);
        _result.setDoctorPhoto(_tmpDoctorPhoto);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        _result.setRole(_tmpRole);
        final String _tmpAge;
        _tmpAge = _cursor.getString(_cursorIndexOfAge);
        _result.setAge(_tmpAge);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _result.setParentId(_tmpParentId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getSecretaryId() {
    // Projects only the id column, so the value is read by position 0 instead of by name.
    final String _sql = "Select SecretaryData.id from SecretaryData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // With several rows, this returns the id of the first row the cursor yields. With none, it
      // returns null.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getDoctorId() {
    // Reads parentId from the same first row. Because it is a separate query, it is only
    // consistent with getSecretaryId when the table holds at most one row.
    final String _sql = "Select SecretaryData.parentId from SecretaryData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // An empty table returns null. A stored NULL parentId also comes back as null, so the two
      // cases cannot be told apart.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query object even if reading the value throws.
      _cursor.close();
      _statement.release();
    }
  }
}
