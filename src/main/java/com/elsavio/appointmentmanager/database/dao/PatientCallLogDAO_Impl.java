/*
 * Keeps patient call-log entries in Room. It supports insert, delete by id, a full update by id,
 * and clearing the table. There are three filtered reads, by doctor id, by caller number, and by a
 * LIKE pattern on callDateTime. The constructor builds an insertion adapter, a deletion adapter,
 * an update adapter and a shared table-wide DELETE, all over one RoomDatabase. Each write runs in
 * a transaction that commits only if its statement returns normally. The three reads only bind
 * their arguments and pass the query to __query, which maps the rows without opening a transaction
 * and releases the cursor and statement.
 */
package com.elsavio.appointmentmanager.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elsavio.appointmentmanager.models.PatientCallLog;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PatientCallLogDAO_Impl implements PatientCallLogDAO {
  // Supplies the transactions for the writes and runs the cursor queries for __query.
  private final RoomDatabase __db;

  // INSERT OR REPLACE: an entry whose key conflicts with an existing row overwrites that row.
  private final EntityInsertionAdapter __insertionAdapterOfPatientCallLog;

  // Deletes by matching the id column alone; the entity's other fields are not looked at.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPatientCallLog;

  // Rewrites all eight columns from the object for the row whose id matches. A constraint conflict
  // aborts the statement.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPatientCallLog;

  // Clears the whole PatientCallLog table, with no filter.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public PatientCallLogDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPatientCallLog = new EntityInsertionAdapter<PatientCallLog>(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders, numbered in this column order. bind must fill positions 1 to 8 to
        // match.
        return "INSERT OR REPLACE INTO `PatientCallLog` (`id`,`doctorId`,`callerName`,`callerNumber`,`callType`,`callDateTime`,`presentInContactBook`,`markType`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PatientCallLog value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getDoctorId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDoctorId());
        }
        if (value.getCallerName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCallerName());
        }
        if (value.getCallerNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCallerNumber());
        }
        if (value.getCallType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCallType());
        }
        if (value.getCallDateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCallDateTime());
        }
        // The Boolean is stored as an integer, true as 1 and false as 0. A null stays SQL NULL, so
        // the column holds three states.
        if (value.getPresentInContactBook() == null) {
          stmt.bindNull(7);
        } else {
          final int _tmp = value.getPresentInContactBook() ? 1 : 0;
          stmt.bindLong(7, _tmp);
        }
        if (value.getMarkType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMarkType());
        }
      }
    };
    this.__deletionAdapterOfPatientCallLog = new EntityDeletionOrUpdateAdapter<PatientCallLog>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and "id = NULL" is never true in SQL, so an entity without an id
        // deletes nothing.
        return "DELETE FROM `PatientCallLog` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PatientCallLog value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfPatientCallLog = new EntityDeletionOrUpdateAdapter<PatientCallLog>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 8 are the new values and 9 is the WHERE key. Both come from getId, so the
        // id column is written back with its own value.
        return "UPDATE OR ABORT `PatientCallLog` SET `id` = ?,`doctorId` = ?,`callerName` = ?,`callerNumber` = ?,`callType` = ?,`callDateTime` = ?,`presentInContactBook` = ?,`markType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PatientCallLog value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getDoctorId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDoctorId());
        }
        if (value.getCallerName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCallerName());
        }
        if (value.getCallerNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCallerNumber());
        }
        if (value.getCallType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCallType());
        }
        if (value.getCallDateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCallDateTime());
        }
        if (value.getPresentInContactBook() == null) {
          stmt.bindNull(7);
        } else {
          final int _tmp = value.getPresentInContactBook() ? 1 : 0;
          stmt.bindLong(7, _tmp);
        }
        if (value.getMarkType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMarkType());
        }
        // This binds the WHERE key; an entity with a null id matches no row, so nothing is
        // updated.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getId());
        }
      }
    };
    // One compiled statement, reused and paired with acquire and release in delete.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM PatientCallLog";
        return query;
      }
    };
  }

  @Override
  public void insertCallLog(final PatientCallLog patientCallLog) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPatientCallLog.insert(patientCallLog);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCallLog(final PatientCallLog patientCallLog) {
    __db.beginTransaction();
    try {
      // If no row matches the id, nothing is removed and no error is raised; the transaction still
      // commits.
      __deletionAdapterOfPatientCallLog.handle(patientCallLog);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCallLog(final PatientCallLog patientCallLog) {
    __db.beginTransaction();
    try {
      // Under OR ABORT a constraint violation throws here, so setTransactionSuccessful is skipped
      // and the update is rolled back.
      __updateAdapterOfPatientCallLog.handle(patientCallLog);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The statement is acquired outside the transaction and released in finally after
    // endTransaction, even when the delete throws.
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
  public List<PatientCallLog> getCallLogByNumber(final String doctorId, final String callerNumber, final String currentDate) {
    // currentDate is used as a LIKE pattern, so the caller supplies any wildcards. A value ending
    // in % matches every callDateTime that starts with that prefix. A value with no wildcard must
    // match the whole stored string.
    final String _sql = "SELECT * FROM PatientCallLog WHERE doctorId = ? AND callerNumber = ? AND callDateTime LIKE ?";
    // Three placeholders, bound in order 1 to 3 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null argument binds NULL, and "doctorId = NULL" is never true, so a null doctorId returns
    // an empty list.
    if (doctorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, doctorId);
    }
    _argIndex = 2;
    if (callerNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callerNumber);
    }
    _argIndex = 3;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    // __query closes the cursor and releases this statement, so it must not be used after this
    // call.
    return __query(_statement);
  }

  @Override
  public List<PatientCallLog> getCallLogDateWise(final String doctorId, final String currentDate) {
    // callDateTime is sorted as text, so newest-first order holds only if the stored format sorts
    // lexically.
    final String _sql = "SELECT * FROM PatientCallLog WHERE doctorId = ? AND callDateTime LIKE ? ORDER BY callDateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (doctorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, doctorId);
    }
    _argIndex = 2;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    return __query(_statement);
  }

  @Override
  public List<PatientCallLog> getCallLog(final String doctorId) {
    // Returns every entry for one doctor, with no date filter, in the same descending text order.
    final String _sql = "SELECT * FROM PatientCallLog WHERE doctorId = ? ORDER BY callDateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (doctorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, doctorId);
    }
    return __query(_statement);
  }

  // Shared mapping for all three reads. It runs without a transaction, and it closes the cursor
  // and releases the statement in finally, even when a column lookup throws.
  private List<PatientCallLog> __query(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list is presized from getCount. No matching rows gives an empty list, never null.
      final List<PatientCallLog> _result = new ArrayList<PatientCallLog>(_cursor.getCount());
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDoctorId = _cursor.getColumnIndexOrThrow("doctorId");
      final int _cursorIndexOfCallerName = _cursor.getColumnIndexOrThrow("callerName");
      final int _cursorIndexOfCallerNumber = _cursor.getColumnIndexOrThrow("callerNumber");
      final int _cursorIndexOfCallType = _cursor.getColumnIndexOrThrow("callType");
      final int _cursorIndexOfCallDateTime = _cursor.getColumnIndexOrThrow("callDateTime");
      final int _cursorIndexOfPresentInContactBook = _cursor.getColumnIndexOrThrow("presentInContactBook");
      final int _cursorIndexOfMarkType = _cursor.getColumnIndexOrThrow("markType");
      while (_cursor.moveToNext()) {
        final PatientCallLog _item = new PatientCallLog();
        // A NULL id stays null; otherwise the column value is boxed.
        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId));
        _item.setDoctorId(_cursor.getString(_cursorIndexOfDoctorId));
        _item.setCallerName(_cursor.getString(_cursorIndexOfCallerName));
        _item.setCallerNumber(_cursor.getString(_cursorIndexOfCallerNumber));
        _item.setCallType(_cursor.getString(_cursorIndexOfCallType));
        _item.setCallDateTime(_cursor.getString(_cursorIndexOfCallDateTime));
        // This reverses the 1/0 binding: any nonzero integer becomes true, 0 becomes false, and
        // NULL stays null.
        _item.setPresentInContactBook(_cursor.isNull(_cursorIndexOfPresentInContactBook) ? null : _cursor.getInt(_cursorIndexOfPresentInContactBook) != 0);
        _item.setMarkType(_cursor.getString(_cursorIndexOfMarkType));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
