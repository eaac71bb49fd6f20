/*
 * Stores and reads appointments in the Appointment table of a Room database, where each
 * Appointment object maps to 33 text columns. The constructor builds two reusable statement
 * holders on the shared database: an INSERT OR REPLACE adapter that binds an object's getters by
 * position, and a statement that empties the table. Both write methods run their statement inside
 * a transaction. Three read methods acquire a pooled query, look up every column index once, then
 * walk the cursor and build one Appointment per row through its setters. The fourth returns only
 * the sorted distinct days, and all four close the cursor and release the query in a finally
 * block.
 */
package com.elsavio.appointmentmanager.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elsavio.appointmentmanager.models.AppointmentListModel;
import com.elsavio.appointmentmanager.models.AppointmentListModel.Appointment;

import java.util.ArrayList;
import java.util.List;

/**
 * "unchecked" covers the raw-typed insertion adapter field and the raw ArrayList instances that
 * are assigned to typed List variables in the read methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppointmentDAO_Impl implements AppointmentDAO {
    // Database handle used by every method for transactions and queries. The two statement holders
    // below are also bound to it, so they must not be used with any other database.
    private final RoomDatabase db;

    // Raw-typed holder for the compiled insert statement. It is reused across calls, and every
    // object in a list is bound into the same statement before that statement is executed.
    private final EntityInsertionAdapter insertionAdapterOfAppointment;

    // Holder for the table-clearing statement. delete() acquires it and releases it again, so the
    // compiled statement can be reused on later calls instead of being rebuilt.
    private final SharedSQLiteStatement preparedStmtOfDelete;

    // Only builds the two statement holders and runs no SQL. Each holder supplies its SQL text
    // through createQuery, and the library compiles that text when a statement is acquired.
    public AppointmentDAO_Impl(RoomDatabase db) {
        this.db = db;
        // The adapter's generic type fixes which object bind receives. insert on the raw field
        // still accepts the List<Appointment> passed by insertAppointmentList.
        this.insertionAdapterOfAppointment = new EntityInsertionAdapter<AppointmentListModel.Appointment>(db) {
            public String createQuery() {
                // The column list and the 33 placeholders are positional. The Nth name takes
                // whatever bind puts at index N, so conusltation_fee is filled from index 27 and
                // apptId from index 33. OR REPLACE makes SQLite delete any existing row that would
                // break a uniqueness constraint and then insert the new one, so inserting a list
                // never fails on a duplicate key.
                return "INSERT OR REPLACE INTO `Appointment`(`id`,`appointmentId`,`appointmentType`,`appointmentDate`,`appointmentTime`,`status`,`doctorId`,`appointmentPatientName`,`appointmentPatientAge`,`appointmentCity`,`appointmentCountry`,`patientId`,`appointmentLocationId`,`locationName`,`chiefComplaint`,`doctorName`,`doctorSubtitle`,`doctorSuperSpeciality`,`locationAddress`,`locationPostcode`,`displayAppointmentType`,`phone`,`upgradeLink`,`collectionAmount`,`paymentCollected`,`feesCollected`,`conusltation_fee`,`total`,`subscription_fee`,`tokenIssued`,`invet_app`,`addedBy`,`apptId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Called once per object being inserted. Every one of the 33 indexes is set on each
            // call, so no value from the previous object is left on the reused statement. Each
            // getter is read exactly once per branch decision, and all values are bound as text.
            public void bind(SupportSQLiteStatement stmt, Appointment value) {
                // A null getter result becomes SQL NULL through bindNull, and any other value is
                // bound as text. The same two-way choice repeats for every column below.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    // Index 1 pairs with `id`, the first name in the column list. Reordering
                    // either the list or these calls would put values in the wrong columns without
                    // any error.
                    stmt.bindString(1, value.getId());
                }
                if (value.getAppointmentId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAppointmentId());
                }
                if (value.getAppointmentType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAppointmentType());
                }
                if (value.getAppointmentDate() == null) {
                    stmt.bindNull(4);
                } else {
                    // The date is stored exactly as the string given. getAppointmentListDateWise
                    // later matches it with plain string equality, and getDates passes it through
                    // SQLite's date().
                    stmt.bindString(4, value.getAppointmentDate());
                }
                if (value.getAppointmentTime() == null) {
                    stmt.bindNull(5);
                } else {
                    // The time is stored as text. Both date-ordered queries sort on date() of this
                    // column, so its format decides the order they return.
                    stmt.bindString(5, value.getAppointmentTime());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(6);
                } else {
                    // The status is kept as free text. Nothing in this class checks it against a
                    // fixed set of values.
                    stmt.bindString(6, value.getStatus());
                }
                if (value.getDoctorId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDoctorId());
                }
                if (value.getAppointmentPatientName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAppointmentPatientName());
                }
                if (value.getAppointmentPatientAge() == null) {
                    stmt.bindNull(9);
                } else {
                    // The patient's age is bound as a string, not a number, so it is stored and
                    // read back as text.
                    stmt.bindString(9, value.getAppointmentPatientAge());
                }
                if (value.getAppointmentCity() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getAppointmentCity());
                }
                if (value.getAppointmentCountry() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getAppointmentCountry());
                }
                if (value.getPatientId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPatientId());
                }
                if (value.getAppointmentLocationId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getAppointmentLocationId());
                }
                if (value.getLocationName() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getLocationName());
                }
                if (value.getChiefComplaint() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getChiefComplaint());
                }
                if (value.getDoctorName() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getDoctorName());
                }
                if (value.getDoctorSubtitle() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getDoctorSubtitle());
                }
                if (value.getDoctorSuperSpeciality() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getDoctorSuperSpeciality());
                }
                if (value.getLocationAddress() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getLocationAddress());
                }
                if (value.getLocationPostcode() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getLocationPostcode());
                }
                if (value.getDisplayAppointmentType() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getDisplayAppointmentType());
                }
                if (value.getPhone() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getPhone());
                }
                if (value.getUpgradeLink() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getUpgradeLink());
                }
                if (value.getCollectionAmount() == null) {
                    stmt.bindNull(24);
                } else {
                    // Money-related values such as this one and indexes 25 to 29 are bound as
                    // strings. SQL comparison or sorting on them would be textual, not numeric.
                    stmt.bindString(24, value.getCollectionAmount());
                }
                if (value.getPaymentCollected() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getPaymentCollected());
                }
                if (value.getFeesCollected() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getFeesCollected());
                }
                if (value.getConusltation_fee() == null) {
                    stmt.bindNull(27);
                } else {
                    // The getter name is used as it stands and pairs with the `conusltation_fee`
                    // column. Both spellings must change together or the insert will target a
                    // column that does not exist.
                    stmt.bindString(27, value.getConusltation_fee());
                }
                if (value.getTotal() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getTotal());
                }
                if (value.getSubscription_fee() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getSubscription_fee());
                }
                if (value.getTokenIssued() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getTokenIssued());
                }
                if (value.getInvet_app() == null) {
                    stmt.bindNull(31);
                } else {
                    // Index 31 pairs with `invet_app`. Like the other columns it is bound as text,
                    // or as NULL when absent.
                    stmt.bindString(31, value.getInvet_app());
                }
                if (value.getAddedBy() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getAddedBy());
                }
                if (value.getApptId() == null) {
                    stmt.bindNull(33);
                } else {
                    // The last binding is index 33, which must equal the placeholder count in
                    // createQuery. Adding a column means extending the list, the placeholders and
                    // this sequence together.
                    stmt.bindString(33, value.getApptId());
                }
            }
        };
        // The statement has no WHERE clause, so executing it removes every row of the Appointment
        // table.
        this.preparedStmtOfDelete = new SharedSQLiteStatement(db) {
            public String createQuery() {
                String _query = "DELETE FROM Appointment";
                return _query;
            }
        };
    }

    // Writes the whole list in one transaction. Either every object is inserted or replaced, or,
    // if any insert throws, none of them remain. An empty list commits a transaction that changes
    // nothing.
    public void insertAppointmentList(List<Appointment> list) {
        // The transaction is opened before the adapter runs, so the per-object inserts all join it
        // instead of each committing on its own.
        this.db.beginTransaction();
        try {
            this.insertionAdapterOfAppointment.insert(list);
            // The transaction is marked successful only after insert returns normally. If an
            // exception skips this line, endTransaction rolls back every row written so far.
            this.db.setTransactionSuccessful();
        } finally {
            // Runs whether or not insert threw. It commits if the transaction was marked
            // successful and rolls back otherwise, and it always closes the transaction opened
            // above.
            this.db.endTransaction();
        }
    }

    // Empties the Appointment table inside a transaction. The shared statement is acquired first
    // and handed back in the finally block, so later calls can reuse the compiled statement even
    // after a failure.
    public void delete() {
        // Acquired before the transaction begins. The finally block must release this same object,
        // which is why it is kept in a local variable.
        SupportSQLiteStatement stmt = this.preparedStmtOfDelete.acquire();
        this.db.beginTransaction();
        try {
            // The number of deleted rows returned here is discarded, so callers cannot tell an
            // empty table from a full one.
            stmt.executeUpdateDelete();
            // Reached only if the delete did not throw. Without it, endTransaction would roll the
            // delete back.
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            // Released after the transaction has ended, so the statement is handed back only once
            // its work has been committed or rolled back.
            this.preparedStmtOfDelete.release(stmt);
        }
    }

    // Returns every stored appointment, one new object per row. The SQL has no ORDER BY, so the
    // order of the list is whatever SQLite produces. An empty table yields an empty list.
    public List<Appointment> getAllAppointment() {
        String _sql = "Select * from Appointment";
        // Takes a query object from Room's pool with zero arguments. It must go back through
        // release, which the finally block does even when mapping throws.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs outside any transaction that this method opens itself. The returned
        // cursor stays open until the finally block closes it.
        Cursor _cursor = this.db.query(_statement);
        try {
            // Every column position is found once before the loop, so each row costs only indexed
            // reads. getColumnIndexOrThrow throws IllegalArgumentException if a named column is
            // missing from the result, which aborts the whole read before any object is built.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfAppointmentId = _cursor.getColumnIndexOrThrow("appointmentId");
            int _cursorIndexOfAppointmentType = _cursor.getColumnIndexOrThrow("appointmentType");
            int _cursorIndexOfAppointmentDate = _cursor.getColumnIndexOrThrow("appointmentDate");
            int _cursorIndexOfAppointmentTime = _cursor.getColumnIndexOrThrow("appointmentTime");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            int _cursorIndexOfDoctorId = _cursor.getColumnIndexOrThrow("doctorId");
            int _cursorIndexOfAppointmentPatientName = _cursor.getColumnIndexOrThrow("appointmentPatientName");
            int _cursorIndexOfAppointmentPatientAge = _cursor.getColumnIndexOrThrow("appointmentPatientAge");
            int _cursorIndexOfAppointmentCity = _cursor.getColumnIndexOrThrow("appointmentCity");
            int _cursorIndexOfAppointmentCountry = _cursor.getColumnIndexOrThrow("appointmentCountry");
            int _cursorIndexOfPatientId = _cursor.getColumnIndexOrThrow("patientId");
            int _cursorIndexOfAppointmentLocationId = _cursor.getColumnIndexOrThrow("appointmentLocationId");
            int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("locationName");
            int _cursorIndexOfChiefComplaint = _cursor.getColumnIndexOrThrow("chiefComplaint");
            int _cursorIndexOfDoctorName = _cursor.getColumnIndexOrThrow("doctorName");
            int _cursorIndexOfDoctorSubtitle = _cursor.getColumnIndexOrThrow("doctorSubtitle");
            int _cursorIndexOfDoctorSuperSpeciality = _cursor.getColumnIndexOrThrow("doctorSuperSpeciality");
            int _cursorIndexOfLocationAddress = _cursor.getColumnIndexOrThrow("locationAddress");
            int _cursorIndexOfLocationPostcode = _cursor.getColumnIndexOrThrow("locationPostcode");
            int _cursorIndexOfDisplayAppointmentType = _cursor.getColumnIndexOrThrow("displayAppointmentType");
            int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
            int _cursorIndexOfUpgradeLink = _cursor.getColumnIndexOrThrow("upgradeLink");
            int _cursorIndexOfCollectionAmount = _cursor.getColumnIndexOrThrow("collectionAmount");
            int _cursorIndexOfPaymentCollected = _cursor.getColumnIndexOrThrow("paymentCollected");
            int _cursorIndexOfFeesCollected = _cursor.getColumnIndexOrThrow("feesCollected");
            // The local name drops the underscore, but the lookup still uses the stored column
            // name `conusltation_fee`, which must match the insert's column list.
            int _cursorIndexOfConusltationFee = _cursor.getColumnIndexOrThrow("conusltation_fee");
            int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
            int _cursorIndexOfSubscriptionFee = _cursor.getColumnIndexOrThrow("subscription_fee");
            int _cursorIndexOfTokenIssued = _cursor.getColumnIndexOrThrow("tokenIssued");
            int _cursorIndexOfInvetApp = _cursor.getColumnIndexOrThrow("invet_app");
            int _cursorIndexOfAddedBy = _cursor.getColumnIndexOrThrow("addedBy");
            int _cursorIndexOfApptId = _cursor.getColumnIndexOrThrow("apptId");
            // The list is sized up front to the cursor's row count, so adding one object per row
            // never has to grow it.
            List<Appointment> _result = new ArrayList(_cursor.getCount());
            // The cursor starts before the first row. Each moveToNext advances one row and returns
            // false after the last one, so a result with no rows skips the loop.
            while (_cursor.moveToNext()) {
                // A fresh object is made for each row and filled only through its setters. Any
                // field with no matching column keeps the object's default value.
                Appointment _item = new Appointment();
                // Each value is read as a string from the position found above and passed straight
                // to the matching setter, in the same column order that the insert uses.
                String tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(tmpId);
                String tmpAppointmentId = _cursor.getString(_cursorIndexOfAppointmentId);
                _item.setAppointmentId(tmpAppointmentId);
                String tmpAppointmentType = _cursor.getString(_cursorIndexOfAppointmentType);
                _item.setAppointmentType(tmpAppointmentType);
                String tmpAppointmentDate = _cursor.getString(_cursorIndexOfAppointmentDate);
                _item.setAppointmentDate(tmpAppointmentDate);
                String tmpAppointmentTime = _cursor.getString(_cursorIndexOfAppointmentTime);
                _item.setAppointmentTime(tmpAppointmentTime);
                String tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                _item.setStatus(tmpStatus);
                String tmpDoctorId = _cursor.getString(_cursorIndexOfDoctorId);
                _item.setDoctorId(tmpDoctorId);
                String tmpAppointmentPatientName = _cursor.getString(_cursorIndexOfAppointmentPatientName);
                _item.setAppointmentPatientName(tmpAppointmentPatientName);
                String tmpAppointmentPatientAge = _cursor.getString(_cursorIndexOfAppointmentPatientAge);
                // Age comes back as the same string that was bound on insert. No numeric
                // conversion happens on the way in or out.
                _item.setAppointmentPatientAge(tmpAppointmentPatientAge);
                String tmpAppointmentCity = _cursor.getString(_cursorIndexOfAppointmentCity);
                _item.setAppointmentCity(tmpAppointmentCity);
                String tmpAppointmentCountry = _cursor.getString(_cursorIndexOfAppointmentCountry);
                _item.setAppointmentCountry(tmpAppointmentCountry);
                String tmpPatientId = _cursor.getString(_cursorIndexOfPatientId);
                _item.setPatientId(tmpPatientId);
                String tmpAppointmentLocationId = _cursor.getString(_cursorIndexOfAppointmentLocationId);
                _item.setAppointmentLocationId(tmpAppointmentLocationId);
                String tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
                _item.setLocationName(tmpLocationName);
                String tmpChiefComplaint = _cursor.getString(_cursorIndexOfChiefComplaint);
                _item.setChiefComplaint(tmpChiefComplaint);
                String tmpDoctorName = _cursor.getString(_cursorIndexOfDoctorName);
                _item.setDoctorName(tmpDoctorName);
                String tmpDoctorSubtitle = _cursor.getString(_cursorIndexOfDoctorSubtitle);
                _item.setDoctorSubtitle(tmpDoctorSubtitle);
                String tmpDoctorSuperSpeciality = _cursor.getString(_cursorIndexOfDoctorSuperSpeciality);
                _item.setDoctorSuperSpeciality(tmpDoctorSuperSpeciality);
                String tmpLocationAddress = _cursor.getString(_cursorIndexOfLocationAddress);
                _item.setLocationAddress(tmpLocationAddress);
                String tmpLocationPostcode = _cursor.getString(_cursorIndexOfLocationPostcode);
                _item.setLocationPostcode(tmpLocationPostcode);
                String tmpDisplayAppointmentType = _cursor.getString(_cursorIndexOfDisplayAppointmentType);
                _item.setDisplayAppointmentType(tmpDisplayAppointmentType);
                String tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                _item.setPhone(tmpPhone);
                String tmpUpgradeLink = _cursor.getString(_cursorIndexOfUpgradeLink);
                _item.setUpgradeLink(tmpUpgradeLink);
                String tmpCollectionAmount = _cursor.getString(_cursorIndexOfCollectionAmount);
                _item.setCollectionAmount(tmpCollectionAmount);
                String tmpPaymentCollected = _cursor.getString(_cursorIndexOfPaymentCollected);
                _item.setPaymentCollected(tmpPaymentCollected);
                String tmpFeesCollected = _cursor.getString(_cursorIndexOfFeesCollected);
                _item.setFeesCollected(tmpFeesCollected);
                String tmpConusltation_fee = _cursor.getString(_cursorIndexOfConusltationFee);
                _item.setConusltation_fee(tmpConusltation_fee);
                String tmpTotal = _cursor.getString(_cursorIndexOfTotal);
                _item.setTotal(tmpTotal);
                String tmpSubscription_fee = _cursor.getString(_cursorIndexOfSubscriptionFee);
                _item.setSubscription_fee(tmpSubscription_fee);
                String tmpTokenIssued = _cursor.getString(_cursorIndexOfTokenIssued);
                _item.setTokenIssued(tmpTokenIssued);
                String tmpInvet_app = _cursor.getString(_cursorIndexOfInvetApp);
                _item.setInvet_app(tmpInvet_app);
                String tmpAddedBy = _cursor.getString(_cursorIndexOfAddedBy);
                _item.setAddedBy(tmpAddedBy);
                String tmpApptId = _cursor.getString(_cursorIndexOfApptId);
                // apptId is the last of the 33 columns copied, so every column that the insert
                // writes is also read back here.
                _item.setApptId(tmpApptId);
                // The object is added only after all 33 setters have run, so no partly filled
                // object ever reaches the list.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor here frees its window even when a column lookup or a setter
            // throws. The statement is released afterwards.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the appointments whose stored appointmentDate string equals the argument exactly.
    // For example, a value that differs only in formatting or extra spacing does not match. Rows
    // come back sorted by the day part of appointmentTime.
    public List<Appointment> getAppointmentListDateWise(String date) {
        // The sort key is date() applied to appointmentTime. Any value that SQLite's date() cannot
        // parse gives NULL, and ascending order puts NULLs before every other value.
        String _sql = "Select * from Appointment where Appointment.appointmentDate = ? order by date(Appointment.appointmentTime)";
        // Acquired with room for one argument, which matches the single placeholder in the SQL
        // above.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // SQLite argument positions start at 1, so the single placeholder is bound at index 1.
        int _argIndex = 1;
        // A null argument is bound as SQL NULL. Because `= NULL` is never true in SQL, a null date
        // always yields an empty list rather than an error.
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        // Runs the query with the argument bound above. The cursor and the pooled statement are
        // both freed in the finally block below.
        Cursor _cursor = this.db.query(_statement);
        try {
            // The same 33 column lookups as in getAllAppointment. The WHERE clause filters rows
            // but does not change the set of columns, so every lookup succeeds as long as the
            // table schema matches.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfAppointmentId = _cursor.getColumnIndexOrThrow("appointmentId");
            int _cursorIndexOfAppointmentType = _cursor.getColumnIndexOrThrow("appointmentType");
            int _cursorIndexOfAppointmentDate = _cursor.getColumnIndexOrThrow("appointmentDate");
            int _cursorIndexOfAppointmentTime = _cursor.getColumnIndexOrThrow("appointmentTime");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            int _cursorIndexOfDoctorId = _cursor.getColumnIndexOrThrow("doctorId");
            int _cursorIndexOfAppointmentPatientName = _cursor.getColumnIndexOrThrow("appointmentPatientName");
            int _cursorIndexOfAppointmentPatientAge = _cursor.getColumnIndexOrThrow("appointmentPatientAge");
            int _cursorIndexOfAppointmentCity = _cursor.getColumnIndexOrThrow("appointmentCity");
            int _cursorIndexOfAppointmentCountry = _cursor.getColumnIndexOrThrow("appointmentCountry");
            int _cursorIndexOfPatientId = _cursor.getColumnIndexOrThrow("patientId");
            int _cursorIndexOfAppointmentLocationId = _cursor.getColumnIndexOrThrow("appointmentLocationId");
            int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("locationName");
            int _cursorIndexOfChiefComplaint = _cursor.getColumnIndexOrThrow("chiefComplaint");
            int _cursorIndexOfDoctorName = _cursor.getColumnIndexOrThrow("doctorName");
            int _cursorIndexOfDoctorSubtitle = _cursor.getColumnIndexOrThrow("doctorSubtitle");
            int _cursorIndexOfDoctorSuperSpeciality = _cursor.getColumnIndexOrThrow("doctorSuperSpeciality");
            int _cursorIndexOfLocationAddress = _cursor.getColumnIndexOrThrow("locationAddress");
            int _cursorIndexOfLocationPostcode = _cursor.getColumnIndexOrThrow("locationPostcode");
            int _cursorIndexOfDisplayAppointmentType = _cursor.getColumnIndexOrThrow("displayAppointmentType");
            int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
            int _cursorIndexOfUpgradeLink = _cursor.getColumnIndexOrThrow("upgradeLink");
            int _cursorIndexOfCollectionAmount = _cursor.getColumnIndexOrThrow("collectionAmount");
            int _cursorIndexOfPaymentCollected = _cursor.getColumnIndexOrThrow("paymentCollected");
            int _cursorIndexOfFeesCollected = _cursor.getColumnIndexOrThrow("feesCollected");
            int _cursorIndexOfConusltationFee = _cursor.getColumnIndexOrThrow("conusltation_fee");
            int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
            int _cursorIndexOfSubscriptionFee = _cursor.getColumnIndexOrThrow("subscription_fee");
            int _cursorIndexOfTokenIssued = _cursor.getColumnIndexOrThrow("tokenIssued");
            int _cursorIndexOfInvetApp = _cursor.getColumnIndexOrThrow("invet_app");
            int _cursorIndexOfAddedBy = _cursor.getColumnIndexOrThrow("addedBy");
            int _cursorIndexOfApptId = _cursor.getColumnIndexOrThrow("apptId");
            // Sized to the number of matching rows, not the number of rows in the whole table.
            List<Appointment> _result = new ArrayList(_cursor.getCount());
            // The loop visits rows in the order set by ORDER BY, so the list keeps the sort the
            // database applied.
            while (_cursor.moveToNext()) {
                Appointment _item = new Appointment();
                String tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(tmpId);
                String tmpAppointmentId = _cursor.getString(_cursorIndexOfAppointmentId);
                _item.setAppointmentId(tmpAppointmentId);
                String tmpAppointmentType = _cursor.getString(_cursorIndexOfAppointmentType);
                _item.setAppointmentType(tmpAppointmentType);
                String tmpAppointmentDate = _cursor.getString(_cursorIndexOfAppointmentDate);
                _item.setAppointmentDate(tmpAppointmentDate);
                String tmpAppointmentTime = _cursor.getString(_cursorIndexOfAppointmentTime);
                _item.setAppointmentTime(tmpAppointmentTime);
                String tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                _item.setStatus(tmpStatus);
                String tmpDoctorId = _cursor.getString(_cursorIndexOfDoctorId);
                _item.setDoctorId(tmpDoctorId);
                String tmpAppointmentPatientName = _cursor.getString(_cursorIndexOfAppointmentPatientName);
                _item.setAppointmentPatientName(tmpAppointmentPatientName);
                String tmpAppointmentPatientAge = _cursor.getString(_cursorIndexOfAppointmentPatientAge);
                _item.setAppointmentPatientAge(tmpAppointmentPatientAge);
                String tmpAppointmentCity = _cursor.getString(_cursorIndexOfAppointmentCity);
                _item.setAppointmentCity(tmpAppointmentCity);
                String tmpAppointmentCountry = _cursor.getString(_cursorIndexOfAppointmentCountry);
                _item.setAppointmentCountry(tmpAppointmentCountry);
                String tmpPatientId = _cursor.getString(_cursorIndexOfPatientId);
                _item.setPatientId(tmpPatientId);
                String tmpAppointmentLocationId = _cursor.getString(_cursorIndexOfAppointmentLocationId);
                _item.setAppointmentLocationId(tmpAppointmentLocationId);
                String tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
                _item.setLocationName(tmpLocationName);
                String tmpChiefComplaint = _cursor.getString(_cursorIndexOfChiefComplaint);
                _item.setChiefComplaint(tmpChiefComplaint);
                String tmpDoctorName = _cursor.getString(_cursorIndexOfDoctorName);
                _item.setDoctorName(tmpDoctorName);
                String tmpDoctorSubtitle = _cursor.getString(_cursorIndexOfDoctorSubtitle);
                _item.setDoctorSubtitle(tmpDoctorSubtitle);
                String tmpDoctorSuperSpeciality = _cursor.getString(_cursorIndexOfDoctorSuperSpeciality);
                _item.setDoctorSuperSpeciality(tmpDoctorSuperSpeciality);
                String tmpLocationAddress = _cursor.getString(_cursorIndexOfLocationAddress);
                _item.setLocationAddress(tmpLocationAddress);
                String tmpLocationPostcode = _cursor.getString(_cursorIndexOfLocationPostcode);
                _item.setLocationPostcode(tmpLocationPostcode);
                String tmpDisplayAppointmentType = _cursor.getString(_cursorIndexOfDisplayAppointmentType);
                _item.setDisplayAppointmentType(tmpDisplayAppointmentType);
                String tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                _item.setPhone(tmpPhone);
                String tmpUpgradeLink = _cursor.getString(_cursorIndexOfUpgradeLink);
                _item.setUpgradeLink(tmpUpgradeLink);
                String tmpCollectionAmount = _cursor.getString(_cursorIndexOfCollectionAmount);
                _item.setCollectionAmount(tmpCollectionAmount);
                String tmpPaymentCollected = _cursor.getString(_cursorIndexOfPaymentCollected);
                _item.setPaymentCollected(tmpPaymentCollected);
                String tmpFeesCollected = _cursor.getString(_cursorIndexOfFeesCollected);
                _item.setFeesCollected(tmpFeesCollected);
                String tmpConusltation_fee = _cursor.getString(_cursorIndexOfConusltationFee);
                _item.setConusltation_fee(tmpConusltation_fee);
                String tmpTotal = _cursor.getString(_cursorIndexOfTotal);
                _item.setTotal(tmpTotal);
                String tmpSubscription_fee = _cursor.getString(_cursorIndexOfSubscriptionFee);
                _item.setSubscription_fee(tmpSubscription_fee);
                String tmpTokenIssued = _cursor.getString(_cursorIndexOfTokenIssued);
                _item.setTokenIssued(tmpTokenIssued);
                String tmpInvet_app = _cursor.getString(_cursorIndexOfInvetApp);
                _item.setInvet_app(tmpInvet_app);
                String tmpAddedBy = _cursor.getString(_cursorIndexOfAddedBy);
                _item.setAddedBy(tmpAddedBy);
                String tmpApptId = _cursor.getString(_cursorIndexOfApptId);
                _item.setApptId(tmpApptId);
                _result.add(_item);
            }
            // Returned only after every row has been mapped. If an exception is thrown part way
            // through, no partial list is returned.
            return _result;
        } finally {
            // Runs on both the normal return and the exception path, so the cursor never outlives
            // this call.
            _cursor.close();
            // Hands the one-argument query back to Room's pool. The bound date is not reused by a
            // later acquire, because that call binds its own arguments.
            _statement.release();
        }
    }

    // Returns every appointment without filtering, sorted by the day part of appointmentTime. It
    // is the same mapping as getAllAppointment, but with a defined ordering.
    public List<Appointment> getAllAppointmentsDateWise() {
        // Rows whose appointmentTime values reduce to the same day through date() compare equal.
        // Their relative order within that day is left to SQLite.
        String _sql = "Select * from Appointment order by date(Appointment.appointmentTime)";
        // Acquired with zero arguments because this SQL has no placeholders.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        Cursor _cursor = this.db.query(_statement);
        try {
            // Index lookups happen before the first moveToNext, so a schema mismatch fails fast
            // even when the table is empty.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfAppointmentId = _cursor.getColumnIndexOrThrow("appointmentId");
            int _cursorIndexOfAppointmentType = _cursor.getColumnIndexOrThrow("appointmentType");
            int _cursorIndexOfAppointmentDate = _cursor.getColumnIndexOrThrow("appointmentDate");
            int _cursorIndexOfAppointmentTime = _cursor.getColumnIndexOrThrow("appointmentTime");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            int _cursorIndexOfDoctorId = _cursor.getColumnIndexOrThrow("doctorId");
            int _cursorIndexOfAppointmentPatientName = _cursor.getColumnIndexOrThrow("appointmentPatientName");
            int _cursorIndexOfAppointmentPatientAge = _cursor.getColumnIndexOrThrow("appointmentPatientAge");
            int _cursorIndexOfAppointmentCity = _cursor.getColumnIndexOrThrow("appointmentCity");
            int _cursorIndexOfAppointmentCountry = _cursor.getColumnIndexOrThrow("appointmentCountry");
            int _cursorIndexOfPatientId = _cursor.getColumnIndexOrThrow("patientId");
            int _cursorIndexOfAppointmentLocationId = _cursor.getColumnIndexOrThrow("appointmentLocationId");
            int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("locationName");
            int _cursorIndexOfChiefComplaint = _cursor.getColumnIndexOrThrow("chiefComplaint");
            int _cursorIndexOfDoctorName = _cursor.getColumnIndexOrThrow("doctorName");
            int _cursorIndexOfDoctorSubtitle = _cursor.getColumnIndexOrThrow("doctorSubtitle");
            int _cursorIndexOfDoctorSuperSpeciality = _cursor.getColumnIndexOrThrow("doctorSuperSpeciality");
            int _cursorIndexOfLocationAddress = _cursor.getColumnIndexOrThrow("locationAddress");
            int _cursorIndexOfLocationPostcode = _cursor.getColumnIndexOrThrow("locationPostcode");
            int _cursorIndexOfDisplayAppointmentType = _cursor.getColumnIndexOrThrow("displayAppointmentType");
            int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
            int _cursorIndexOfUpgradeLink = _cursor.getColumnIndexOrThrow("upgradeLink");
            int _cursorIndexOfCollectionAmount = _cursor.getColumnIndexOrThrow("collectionAmount");
            int _cursorIndexOfPaymentCollected = _cursor.getColumnIndexOrThrow("paymentCollected");
            int _cursorIndexOfFeesCollected = _cursor.getColumnIndexOrThrow("feesCollected");
            int _cursorIndexOfConusltationFee = _cursor.getColumnIndexOrThrow("conusltation_fee");
            int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
            int _cursorIndexOfSubscriptionFee = _cursor.getColumnIndexOrThrow("subscription_fee");
            int _cursorIndexOfTokenIssued = _cursor.getColumnIndexOrThrow("tokenIssued");
            int _cursorIndexOfInvetApp = _cursor.getColumnIndexOrThrow("invet_app");
            int _cursorIndexOfAddedBy = _cursor.getColumnIndexOrThrow("addedBy");
            int _cursorIndexOfApptId = _cursor.getColumnIndexOrThrow("apptId");
            // Pre-sized to the total row count, because no WHERE clause limits the result.
            List<Appointment> _result = new ArrayList(_cursor.getCount());
            // One Appointment is built per cursor row, in the sorted order.
            while (_cursor.moveToNext()) {
                Appointment _item = new Appointment();
                String tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(tmpId);
                String tmpAppointmentId = _cursor.getString(_cursorIndexOfAppointmentId);
                _item.setAppointmentId(tmpAppointmentId);
                String tmpAppointmentType = _cursor.getString(_cursorIndexOfAppointmentType);
                _item.setAppointmentType(tmpAppointmentType);
                String tmpAppointmentDate = _cursor.getString(_cursorIndexOfAppointmentDate);
                _item.setAppointmentDate(tmpAppointmentDate);
                String tmpAppointmentTime = _cursor.getString(_cursorIndexOfAppointmentTime);
                _item.setAppointmentTime(tmpAppointmentTime);
                String tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                _item.setStatus(tmpStatus);
                String tmpDoctorId = _cursor.getString(_cursorIndexOfDoctorId);
                _item.setDoctorId(tmpDoctorId);
                String tmpAppointmentPatientName = _cursor.getString(_cursorIndexOfAppointmentPatientName);
                _item.setAppointmentPatientName(tmpAppointmentPatientName);
                String tmpAppointmentPatientAge = _cursor.getString(_cursorIndexOfAppointmentPatientAge);
                _item.setAppointmentPatientAge(tmpAppointmentPatientAge);
                String tmpAppointmentCity = _cursor.getString(_cursorIndexOfAppointmentCity);
                _item.setAppointmentCity(tmpAppointmentCity);
                String tmpAppointmentCountry = _cursor.getString(_cursorIndexOfAppointmentCountry);
                _item.setAppointmentCountry(tmpAppointmentCountry);
                String tmpPatientId = _cursor.getString(_cursorIndexOfPatientId);
                _item.setPatientId(tmpPatientId);
                String tmpAppointmentLocationId = _cursor.getString(_cursorIndexOfAppointmentLocationId);
                _item.setAppointmentLocationId(tmpAppointmentLocationId);
                String tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
                _item.setLocationName(tmpLocationName);
                String tmpChiefComplaint = _cursor.getString(_cursorIndexOfChiefComplaint);
                _item.setChiefComplaint(tmpChiefComplaint);
                String tmpDoctorName = _cursor.getString(_cursorIndexOfDoctorName);
                _item.setDoctorName(tmpDoctorName);
                String tmpDoctorSubtitle = _cursor.getString(_cursorIndexOfDoctorSubtitle);
                _item.setDoctorSubtitle(tmpDoctorSubtitle);
                String tmpDoctorSuperSpeciality = _cursor.getString(_cursorIndexOfDoctorSuperSpeciality);
                _item.setDoctorSuperSpeciality(tmpDoctorSuperSpeciality);
                String tmpLocationAddress = _cursor.getString(_cursorIndexOfLocationAddress);
                _item.setLocationAddress(tmpLocationAddress);
                String tmpLocationPostcode = _cursor.getString(_cursorIndexOfLocationPostcode);
                _item.setLocationPostcode(tmpLocationPostcode);
                String tmpDisplayAppointmentType = _cursor.getString(_cursorIndexOfDisplayAppointmentType);
                _item.setDisplayAppointmentType(tmpDisplayAppointmentType);
                String tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                _item.setPhone(tmpPhone);
                String tmpUpgradeLink = _cursor.getString(_cursorIndexOfUpgradeLink);
                _item.setUpgradeLink(tmpUpgradeLink);
                String tmpCollectionAmount = _cursor.getString(_cursorIndexOfCollectionAmount);
                _item.setCollectionAmount(tmpCollectionAmount);
                String tmpPaymentCollected = _cursor.getString(_cursorIndexOfPaymentCollected);
                _item.setPaymentCollected(tmpPaymentCollected);
                String tmpFeesCollected = _cursor.getString(_cursorIndexOfFeesCollected);
                _item.setFeesCollected(tmpFeesCollected);
                String tmpConusltation_fee = _cursor.getString(_cursorIndexOfConusltationFee);
                _item.setConusltation_fee(tmpConusltation_fee);
                String tmpTotal = _cursor.getString(_cursorIndexOfTotal);
                _item.setTotal(tmpTotal);
                String tmpSubscription_fee = _cursor.getString(_cursorIndexOfSubscriptionFee);
                _item.setSubscription_fee(tmpSubscription_fee);
                String tmpTokenIssued = _cursor.getString(_cursorIndexOfTokenIssued);
                _item.setTokenIssued(tmpTokenIssued);
                String tmpInvet_app = _cursor.getString(_cursorIndexOfInvetApp);
                _item.setInvet_app(tmpInvet_app);
                String tmpAddedBy = _cursor.getString(_cursorIndexOfAddedBy);
                _item.setAddedBy(tmpAddedBy);
                String tmpApptId = _cursor.getString(_cursorIndexOfApptId);
                _item.setApptId(tmpApptId);
                _result.add(_item);
            }
            // The list holds exactly one object per stored row.
            return _result;
        } finally {
            // Closes the cursor before the pooled statement is released, on every exit path.
            _cursor.close();
            _statement.release();
        }
    }

    // Lists each distinct day found in appointmentDate, in ascending order. For example, three
    // rows whose appointmentDate values reduce to two distinct days produce a two-element list.
    // Rows whose value date() cannot parse collapse into one NULL group, which sorts first and
    // appears as a null element.
    public List<String> getDates() {
        // GROUP BY on date(appointmentDate) removes duplicates, and ORDER BY on the same
        // expression sorts the result. Only that one computed column is selected, so the cursor
        // has a single column at position 0.
        String _sql = "SELECT date(Appointment.appointmentDate) from Appointment GROUP by date(Appointment.appointmentDate) order by date(Appointment.appointmentDate)";
        // No placeholders, so the query is acquired with zero arguments.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        Cursor _cursor = this.db.query(_statement);
        try {
            // Sized to the number of distinct days, which is the number of grouped rows in the
            // cursor.
            List<String> _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Reads by position 0 because the single computed column has no column name to
                // look up. Each group contributes one string.
                String _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Like the other reads, closes the cursor and releases the pooled query even if
            // reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
