/*
 * Stores and reads check-in patient records in one Room table through a hand-written data access
 * implementation. Each row has thirteen text columns. Writes use an insertion adapter that binds a
 * CheckInPatient's getters to placeholders inside a transaction, and a shared statement that
 * empties the table. The read methods differ only in their status filter, and each maps every
 * cursor row back onto a new CheckInPatient through its setters. All methods share the one
 * RoomDatabase passed to the constructor and need no call order, though a read after delete
 * returns an empty list.
 */
package com.elsavio.appointmentmanager.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elsavio.appointmentmanager.models.PatientCheckInModel.CheckInPatient;

import java.util.ArrayList;
import java.util.List;

/**
 * The unchecked warnings come from the two raw-typed helper fields below, whose insert and acquire
 * calls are used without a type argument.
 */
@SuppressWarnings("unchecked")
public final class PatientDAO_Impl implements PatientDAO {
  /**
   * The database every method goes through; it supplies transactions, query execution and the
   * statement objects the helpers below compile.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insertPatientList, so the INSERT text and the
   * binding order are defined in a single place.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCheckInPatient;

  /**
   * Holds the table-wide DELETE so delete can borrow one compiled statement per call and hand it
   * back instead of building a new one each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Only stores the database and builds the two helpers; no SQL runs until a method is called, so
   * creating the object costs no database work.
   */
  public PatientDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that clashes with an existing row on a primary or unique key
    // replaces it instead of failing, so inserting the same patient list twice leaves one copy of
    // each conflicting row rather than throwing.
    this.__insertionAdapterOfCheckInPatient = new EntityInsertionAdapter<CheckInPatient>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CheckInPatient`(`id`,`tokenNumber`,`phone`,`patientTitle`,`patientFirstName`,`patientLastName`,`entryDate`,`status`,`patientType`,`doctorId`,`turnTime`,`defaultDate`,`checkoutDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are numbered from 1 in the same order as the column list in createQuery; for
      // example, status is the eighth column, so getStatus binds to index 8. Reordering either
      // list without the other would put values in the wrong columns. A null field is bound as SQL
      // NULL with bindNull and is never passed to bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, CheckInPatient value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTokenNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTokenNumber());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhone());
        }
        if (value.getPatientTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPatientTitle());
        }
        if (value.getPatientFirstName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPatientFirstName());
        }
        if (value.getPatientLastName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPatientLastName());
        }
        if (value.getEntryDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEntryDate());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStatus());
        }
        if (value.getPatientType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPatientType());
        }
        if (value.getDoctorId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDoctorId());
        }
        if (value.getTurnTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTurnTime());
        }
        if (value.getDefaultDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDefaultDate());
        }
        if (value.getCheckoutDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCheckoutDate());
        }
      }
    };
    // The statement has no WHERE clause, so it removes every row in the table regardless of
    // status.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CheckInPatient";
        return _query;
      }
    };
  }

  /**
   * The whole list goes in inside one transaction: if any row throws, setTransactionSuccessful is
   * skipped and endTransaction in the finally block rolls back the rows already written, so either
   * the full list is stored or none of it is. An empty list commits without changes.
   */
  @Override
  public void insertPatientList(List<CheckInPatient> patientList) {
    // The transaction starts before the adapter's insert so that every row's write is covered by
    // it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCheckInPatient.insert(patientList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the table in a transaction. The borrowed statement is released in the finally block
   * even when execution throws, so the shared statement is always handed back.
   */
  @Override
  public void delete() {
    // The statement is acquired before the transaction begins, and it is released only after
    // endTransaction, so it stays valid for the whole delete.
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

  /**
   * Returns every row with no filter, including rows whose status matches none of the filtered
   * queries below, such as NULL or '9'.
   */
  @Override
  public List<CheckInPatient> getAllAppointment() {
    final String _sql = "Select * from CheckInPatient";
    // The query has no placeholders, so it is acquired with zero arguments and nothing is bound
    // before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop rather than per row.
      // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a column, which
      // ends the method early; the finally block still closes the cursor.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTokenNumber = _cursor.getColumnIndexOrThrow("tokenNumber");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfPatientTitle = _cursor.getColumnIndexOrThrow("patientTitle");
      final int _cursorIndexOfPatientFirstName = _cursor.getColumnIndexOrThrow("patientFirstName");
      final int _cursorIndexOfPatientLastName = _cursor.getColumnIndexOrThrow("patientLastName");
      final int _cursorIndexOfEntryDate = _cursor.getColumnIndexOrThrow("entryDate");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfPatientType = _cursor.getColumnIndexOrThrow("patientType");
      final int _cursorIndexOfDoctorId = _cursor.getColumnIndexOrThrow("doctorId");
      final int _cursorIndexOfTurnTime = _cursor.getColumnIndexOrThrow("turnTime");
      final int _cursorIndexOfDefaultDate = _cursor.getColumnIndexOrThrow("defaultDate");
      final int _cursorIndexOfCheckoutDate = _cursor.getColumnIndexOrThrow("checkoutDate");
      // The list is given the cursor's row count as its initial capacity, so it does not have to
      // grow while rows are added.
      final List<CheckInPatient> _result = new ArrayList<CheckInPatient>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both moves forward and reports
      // whether a row exists. An empty table skips the loop and returns an empty list, not null.
      while(_cursor.moveToNext()) {
        final CheckInPatient _item;
        _item = new CheckInPatient();
        final String _tmpId;
        // getString returns null for a NULL column, so a field stored as NULL by the binder comes
        // back as null, and values round-trip unchanged.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTokenNumber;
        _tmpTokenNumber = _cursor.getString(_cursorIndexOfTokenNumber);
        _item.setTokenNumber(_tmpTokenNumber);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final String _tmpPatientTitle;
        _tmpPatientTitle = _cursor.getString(_cursorIndexOfPatientTitle);
        _item.setPatientTitle(_tmpPatientTitle);
        final String _tmpPatientFirstName;
        _tmpPatientFirstName = _cursor.getString(_cursorIndexOfPatientFirstName);
        _item.setPatientFirstName(_tmpPatientFirstName);
        final String _tmpPatientLastName;
        _tmpPatientLastName = _cursor.getString(_cursorIndexOfPatientLastName);
        _item.setPatientLastName(_tmpPatientLastName);
        final String _tmpEntryDate;
        _tmpEntryDate = _cursor.getString(_cursorIndexOfEntryDate);
        _item.setEntryDate(_tmpEntryDate);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpPatientType;
        _tmpPatientType = _cursor.getString(_cursorIndexOfPatientType);
        _item.setPatientType(_tmpPatientType);
        final String _tmpDoctorId;
        _tmpDoctorId = _cursor.getString(_cursorIndexOfDoctorId);
        _item.setDoctorId(_tmpDoctorId);
        final String _tmpTurnTime;
        _tmpTurnTime = _cursor.getString(_cursorIndexOfTurnTime);
        _item.setTurnTime(_tmpTurnTime);
        final String _tmpDefaultDate;
        _tmpDefaultDate = _cursor.getString(_cursorIndexOfDefaultDate);
        _item.setDefaultDate(_tmpDefaultDate);
        final String _tmpCheckoutDate;
        _tmpCheckoutDate = _cursor.getString(_cursorIndexOfCheckoutDate);
        _item.setCheckoutDate(_tmpCheckoutDate);
        // A fresh CheckInPatient is created for each row, so the returned objects share no state
        // with each other or with the cursor.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object is returned to Room's pool on both the normal
      // and the exception path; release must come after close because the cursor was produced from
      // that statement.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same mapping as getAllAppointment, filtered to seven status values.
   */
  @Override
  public List<CheckInPatient> getWaitingPatientList() {
    // Status is matched as text against the literals 0 to 3 and 5 to 7. A row whose status is '4'
    // or '8' is left out here and is returned by the methods below. Because the match is on exact
    // text, a value such as '01' or ' 1' matches none of the three filtered queries.
    final String _sql = "Select * from CheckInPatient where CheckInPatient.status='0' or CheckInPatient.status = '1' or CheckInPatient.status = '2' or CheckInPatient.status = '3' or CheckInPatient.status = '5' or CheckInPatient.status = '6' or CheckInPatient.status = '7'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTokenNumber = _cursor.getColumnIndexOrThrow("tokenNumber");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfPatientTitle = _cursor.getColumnIndexOrThrow("patientTitle");
      final int _cursorIndexOfPatientFirstName = _cursor.getColumnIndexOrThrow("patientFirstName");
      final int _cursorIndexOfPatientLastName = _cursor.getColumnIndexOrThrow("patientLastName");
      final int _cursorIndexOfEntryDate = _cursor.getColumnIndexOrThrow("entryDate");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfPatientType = _cursor.getColumnIndexOrThrow("patientType");
      final int _cursorIndexOfDoctorId = _cursor.getColumnIndexOrThrow("doctorId");
      final int _cursorIndexOfTurnTime = _cursor.getColumnIndexOrThrow("turnTime");
      final int _cursorIndexOfDefaultDate = _cursor.getColumnIndexOrThrow("defaultDate");
      final int _cursorIndexOfCheckoutDate = _cursor.getColumnIndexOrThrow("checkoutDate");
      // Rows are mapped exactly as in getAllAppointment, so the column list and setters must stay
      // in step across all four readers.
      final List<CheckInPatient> _result = new ArrayList<CheckInPatient>(_cursor.getCount());
      // No ORDER BY is given, so the rows come back in whatever order SQLite scans them.
      while(_cursor.moveToNext()) {
        final CheckInPatient _item;
        _item = new CheckInPatient();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTokenNumber;
        _tmpTokenNumber = _cursor.getString(_cursorIndexOfTokenNumber);
        _item.setTokenNumber(_tmpTokenNumber);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final String _tmpPatientTitle;
        _tmpPatientTitle = _cursor.getString(_cursorIndexOfPatientTitle);
        _item.setPatientTitle(_tmpPatientTitle);
        final String _tmpPatientFirstName;
        _tmpPatientFirstName = _cursor.getString(_cursorIndexOfPatientFirstName);
        _item.setPatientFirstName(_tmpPatientFirstName);
        final String _tmpPatientLastName;
        _tmpPatientLastName = _cursor.getString(_cursorIndexOfPatientLastName);
        _item.setPatientLastName(_tmpPatientLastName);
        final String _tmpEntryDate;
        _tmpEntryDate = _cursor.getString(_cursorIndexOfEntryDate);
        _item.setEntryDate(_tmpEntryDate);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpPatientType;
        _tmpPatientType = _cursor.getString(_cursorIndexOfPatientType);
        _item.setPatientType(_tmpPatientType);
        final String _tmpDoctorId;
        _tmpDoctorId = _cursor.getString(_cursorIndexOfDoctorId);
        _item.setDoctorId(_tmpDoctorId);
        final String _tmpTurnTime;
        _tmpTurnTime = _cursor.getString(_cursorIndexOfTurnTime);
        _item.setTurnTime(_tmpTurnTime);
        final String _tmpDefaultDate;
        _tmpDefaultDate = _cursor.getString(_cursorIndexOfDefaultDate);
        _item.setDefaultDate(_tmpDefaultDate);
        final String _tmpCheckoutDate;
        _tmpCheckoutDate = _cursor.getString(_cursorIndexOfCheckoutDate);
        _item.setCheckoutDate(_tmpCheckoutDate);
        _result.add(_item);
      }
      // When no row has a listed status, the loop never runs and an empty list is returned.
      return _result;
    } finally {
      // Cleanup mirrors getAllAppointment: the cursor is closed and the statement is released
      // whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same mapping as getAllAppointment, limited to rows whose status text is exactly '8'.
   */
  @Override
  public List<CheckInPatient> getOutPatientList() {
    // Single-value filter; '8' is none of the seven values in the waiting query, so no row appears
    // in both lists.
    final String _sql = "Select * from CheckInPatient where CheckInPatient.status = '8'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTokenNumber = _cursor.getColumnIndexOrThrow("tokenNumber");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfPatientTitle = _cursor.getColumnIndexOrThrow("patientTitle");
      final int _cursorIndexOfPatientFirstName = _cursor.getColumnIndexOrThrow("patientFirstName");
      final int _cursorIndexOfPatientLastName = _cursor.getColumnIndexOrThrow("patientLastName");
      final int _cursorIndexOfEntryDate = _cursor.getColumnIndexOrThrow("entryDate");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfPatientType = _cursor.getColumnIndexOrThrow("patientType");
      final int _cursorIndexOfDoctorId = _cursor.getColumnIndexOrThrow("doctorId");
      final int _cursorIndexOfTurnTime = _cursor.getColumnIndexOrThrow("turnTime");
      final int _cursorIndexOfDefaultDate = _cursor.getColumnIndexOrThrow("defaultDate");
      final int _cursorIndexOfCheckoutDate = _cursor.getColumnIndexOrThrow("checkoutDate");
      // The capacity equals the filtered row count, since the cursor holds only rows that match.
      final List<CheckInPatient> _result = new ArrayList<CheckInPatient>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CheckInPatient _item;
        _item = new CheckInPatient();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTokenNumber;
        _tmpTokenNumber = _cursor.getString(_cursorIndexOfTokenNumber);
        _item.setTokenNumber(_tmpTokenNumber);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final String _tmpPatientTitle;
        _tmpPatientTitle = _cursor.getString(_cursorIndexOfPatientTitle);
        _item.setPatientTitle(_tmpPatientTitle);
        final String _tmpPatientFirstName;
        _tmpPatientFirstName = _cursor.getString(_cursorIndexOfPatientFirstName);
        _item.setPatientFirstName(_tmpPatientFirstName);
        final String _tmpPatientLastName;
        _tmpPatientLastName = _cursor.getString(_cursorIndexOfPatientLastName);
        _item.setPatientLastName(_tmpPatientLastName);
        final String _tmpEntryDate;
        _tmpEntryDate = _cursor.getString(_cursorIndexOfEntryDate);
        _item.setEntryDate(_tmpEntryDate);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpPatientType;
        _tmpPatientType = _cursor.getString(_cursorIndexOfPatientType);
        _item.setPatientType(_tmpPatientType);
        final String _tmpDoctorId;
        _tmpDoctorId = _cursor.getString(_cursorIndexOfDoctorId);
        _item.setDoctorId(_tmpDoctorId);
        final String _tmpTurnTime;
        _tmpTurnTime = _cursor.getString(_cursorIndexOfTurnTime);
        _item.setTurnTime(_tmpTurnTime);
        final String _tmpDefaultDate;
        _tmpDefaultDate = _cursor.getString(_cursorIndexOfDefaultDate);
        _item.setDefaultDate(_tmpDefaultDate);
        final String _tmpCheckoutDate;
        _tmpCheckoutDate = _cursor.getString(_cursorIndexOfCheckoutDate);
        _item.setCheckoutDate(_tmpCheckoutDate);
        _result.add(_item);
      }
      // An empty list is returned when no row has status '8'.
      return _result;
    } finally {
      // Cleanup is the same as in the other readers and also runs if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same mapping as getAllAppointment, limited to rows whose status text is exactly '4'.
   */
  @Override
  public List<CheckInPatient> getInvestigationPatientList() {
    // '4' is the one value between 0 and 8 that neither the waiting query nor the status-'8' query
    // selects. Together, the three filtered readers cover the statuses '0' through '8' once each.
    final String _sql = "Select * from CheckInPatient where CheckInPatient.status = '4'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTokenNumber = _cursor.getColumnIndexOrThrow("tokenNumber");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfPatientTitle = _cursor.getColumnIndexOrThrow("patientTitle");
      final int _cursorIndexOfPatientFirstName = _cursor.getColumnIndexOrThrow("patientFirstName");
      final int _cursorIndexOfPatientLastName = _cursor.getColumnIndexOrThrow("patientLastName");
      final int _cursorIndexOfEntryDate = _cursor.getColumnIndexOrThrow("entryDate");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfPatientType = _cursor.getColumnIndexOrThrow("patientType");
      final int _cursorIndexOfDoctorId = _cursor.getColumnIndexOrThrow("doctorId");
      final int _cursorIndexOfTurnTime = _cursor.getColumnIndexOrThrow("turnTime");
      final int _cursorIndexOfDefaultDate = _cursor.getColumnIndexOrThrow("defaultDate");
      final int _cursorIndexOfCheckoutDate = _cursor.getColumnIndexOrThrow("checkoutDate");
      // The initial capacity comes from the count of matching rows only.
      final List<CheckInPatient> _result = new ArrayList<CheckInPatient>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CheckInPatient _item;
        _item = new CheckInPatient();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTokenNumber;
        _tmpTokenNumber = _cursor.getString(_cursorIndexOfTokenNumber);
        _item.setTokenNumber(_tmpTokenNumber);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final String _tmpPatientTitle;
        _tmpPatientTitle = _cursor.getString(_cursorIndexOfPatientTitle);
        _item.setPatientTitle(_tmpPatientTitle);
        final String _tmpPatientFirstName;
        _tmpPatientFirstName = _cursor.getString(_cursorIndexOfPatientFirstName);
        _item.setPatientFirstName(_tmpPatientFirstName);
        final String _tmpPatientLastName;
        _tmpPatientLastName = _cursor.getString(_cursorIndexOfPatientLastName);
        _item.setPatientLastName(_tmpPatientLastName);
        final String _tmpEntryDate;
        _tmpEntryDate = _cursor.getString(_cursorIndexOfEntryDate);
        _item.setEntryDate(_tmpEntryDate);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpPatientType;
        _tmpPatientType = _cursor.getString(_cursorIndexOfPatientType);
        _item.setPatientType(_tmpPatientType);
        final String _tmpDoctorId;
        _tmpDoctorId = _cursor.getString(_cursorIndexOfDoctorId);
        _item.setDoctorId(_tmpDoctorId);
        final String _tmpTurnTime;
        _tmpTurnTime = _cursor.getString(_cursorIndexOfTurnTime);
        _item.setTurnTime(_tmpTurnTime);
        final String _tmpDefaultDate;
        _tmpDefaultDate = _cursor.getString(_cursorIndexOfDefaultDate);
        _item.setDefaultDate(_tmpDefaultDate);
        final String _tmpCheckoutDate;
        _tmpCheckoutDate = _cursor.getString(_cursorIndexOfCheckoutDate);
        _item.setCheckoutDate(_tmpCheckoutDate);
        _result.add(_item);
      }
      // An empty list is returned when no row has status '4'.
      return _result;
    } finally {
      // The cursor is closed and the pooled query is released on every exit, as in the other
      // readers.
      _cursor.close();
      _statement.release();
    }
  }
}
