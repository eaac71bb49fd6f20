/*
 * Defines the SQLite schema behind AppointmentManagerDatabase and hands out the data access
 * objects that work on it. createOpenHelper wires a RoomOpenHelper whose delegate does four jobs:
 * it creates the seven tables on a fresh database, drops them, checks an upgraded schema against
 * the expected layout, and records the open database and starts change tracking when the file
 * opens. The invalidation tracker is given the same seven table names, and clearAllTables empties
 * those tables in one transaction. Each DAO getter builds its implementation on first use, passing
 * this database to it, and caches it in a volatile field shared by all threads.
 */
package com.elsavio.appointmentmanager.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.elsavio.appointmentmanager.database.dao.AppointmentDAO;
import com.elsavio.appointmentmanager.database.dao.AppointmentDAO_Impl;
import com.elsavio.appointmentmanager.database.dao.DoctorsDAO;
import com.elsavio.appointmentmanager.database.dao.DoctorsDAO_Impl;
import com.elsavio.appointmentmanager.database.dao.PatientCallLogDAO;
import com.elsavio.appointmentmanager.database.dao.PatientCallLogDAO_Impl;
import com.elsavio.appointmentmanager.database.dao.PatientDAO;
import com.elsavio.appointmentmanager.database.dao.PatientDAO_Impl;
import com.elsavio.appointmentmanager.database.dao.PatientTypeDAO;
import com.elsavio.appointmentmanager.database.dao.PatientTypeDAO_Impl;
import com.elsavio.appointmentmanager.database.dao.SecretaryDetailDAO;
import com.elsavio.appointmentmanager.database.dao.SecretaryDetailDAO_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Schema version 4 database; apart from the superclass, its only state is the six DAO fields, each
 * filled on first request.
 */
public final class AppointmentManagerDatabase_Impl extends AppointmentManagerDatabase {
  /**
   * Cached DAO instances, null until the matching getter first runs; volatile so a thread that
   * reads a non-null value outside the lock also sees a fully constructed object.
   */
  private volatile SecretaryDetailDAO _secretaryDetailDAO;

  private volatile AppointmentDAO _appointmentDAO;

  private volatile DoctorsDAO _doctorsDAO;

  private volatile PatientDAO _patientDAO;

  private volatile PatientCallLogDAO _patientCallLogDAO;

  private volatile PatientTypeDAO _patientTypeDAO;

  /**
   * Builds the helper that opens the database file and routes create, upgrade and open events into
   * the delegate below.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 4. RoomOpenHelper compares the first string after
    // the delegate with the hash stored in room_master_table, so it must stay equal to the value
    // written in createAllTables whenever either is changed.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // SecretaryData keys on a non-null TEXT id, and every other column is nullable TEXT, which
        // is the layout validateMigration expects for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SecretaryData` (`id` TEXT NOT NULL, `doctorTitle` TEXT, `doctorFirstname` TEXT, `doctorLastname` TEXT, `doctorSubtitle` TEXT, `doctorSpecialty` TEXT, `doctorSuperSpeciality` TEXT, `doctorGender` TEXT, `doctorDob` TEXT, `doctorPhone` TEXT, `doctorEmail` TEXT, `doctorPhoto` TEXT, `role` TEXT, `age` TEXT, `parentId` TEXT, PRIMARY KEY(`id`))");
        // Each table gets a unique index on its key column, and each index name must match the
        // TableInfo.Index name built in validateMigration or that comparison fails.
        _db.execSQL("CREATE UNIQUE INDEX `index_SecretaryData_id` ON `SecretaryData` (`id`)");
        // Every Appointment column is TEXT NOT NULL, so inserting a row with any null field is
        // rejected by SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Appointment` (`id` TEXT NOT NULL, `appointmentId` TEXT NOT NULL, `appointmentType` TEXT NOT NULL, `appointmentDate` TEXT NOT NULL, `appointmentTime` TEXT NOT NULL, `status` TEXT NOT NULL, `doctorId` TEXT NOT NULL, `appointmentPatientName` TEXT NOT NULL, `appointmentPatientAge` TEXT NOT NULL, `appointmentCity` TEXT NOT NULL, `appointmentCountry` TEXT NOT NULL, `patientId` TEXT NOT NULL, `appointmentLocationId` TEXT NOT NULL, `locationName` TEXT NOT NULL, `chiefComplaint` TEXT NOT NULL, `doctorName` TEXT NOT NULL, `doctorSubtitle` TEXT NOT NULL, `doctorSuperSpeciality` TEXT NOT NULL, `locationAddress` TEXT NOT NULL, `locationPostcode` TEXT NOT NULL, `displayAppointmentType` TEXT NOT NULL, `phone` TEXT NOT NULL, `upgradeLink` TEXT NOT NULL, `collectionAmount` TEXT NOT NULL, `paymentCollected` TEXT NOT NULL, `feesCollected` TEXT NOT NULL, `conusltation_fee` TEXT NOT NULL, `total` TEXT NOT NULL, `subscription_fee` TEXT NOT NULL, `tokenIssued` TEXT NOT NULL, `invet_app` TEXT NOT NULL, `addedBy` TEXT NOT NULL, `apptId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX `index_Appointment_id` ON `Appointment` (`id`)");
        // Doctors has an INTEGER primary key declared without NOT NULL or AUTOINCREMENT;
        // validateMigration mirrors this with notNull false for id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Doctors` (`id` INTEGER, `doctorTitle` TEXT, `doctorFirstName` TEXT, `doctorLastName` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX `index_Doctors_id` ON `Doctors` (`id`)");
        // PracticeLocation's id is an AUTOINCREMENT integer key declared NOT NULL; locationId is a
        // separate nullable INTEGER column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PracticeLocation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `locationId` INTEGER, `locationName` TEXT, `address` TEXT, `postcode` TEXT, `locationType` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX `index_PracticeLocation_id` ON `PracticeLocation` (`id`)");
        // CheckInPatient, like SecretaryData, keys on a non-null TEXT id and leaves all other
        // columns nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CheckInPatient` (`id` TEXT NOT NULL, `tokenNumber` TEXT, `phone` TEXT, `patientTitle` TEXT, `patientFirstName` TEXT, `patientLastName` TEXT, `entryDate` TEXT, `status` TEXT, `patientType` TEXT, `doctorId` TEXT, `turnTime` TEXT, `defaultDate` TEXT, `checkoutDate` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX `index_CheckInPatient_id` ON `CheckInPatient` (`id`)");
        // PatientCallLog's AUTOINCREMENT key has no NOT NULL, and presentInContactBook is stored
        // as an INTEGER column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PatientCallLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `doctorId` TEXT, `callerName` TEXT, `callerNumber` TEXT, `callType` TEXT, `callDateTime` TEXT, `presentInContactBook` INTEGER, `markType` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX `index_PatientCallLog_id` ON `PatientCallLog` (`id`)");
        // PatientType holds only an AUTOINCREMENT key and two nullable text columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PatientType` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `patientPhoneNumber` TEXT, `patientType` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX `index_PatientType_id` ON `PatientType` (`id`)");
        // room_master_table keeps the schema hash in a single row; INSERT OR REPLACE on the fixed
        // id overwrites that row, so creation never leaves two hash rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"36a9b76cc2ea73d7d304616e4717b53d\")");
      }

      // Removes the seven app tables; SQLite drops each table's index with it, IF EXISTS keeps a
      // missing table from raising an error, and room_master_table is not touched.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `SecretaryData`");
        _db.execSQL("DROP TABLE IF EXISTS `Appointment`");
        _db.execSQL("DROP TABLE IF EXISTS `Doctors`");
        _db.execSQL("DROP TABLE IF EXISTS `PracticeLocation`");
        _db.execSQL("DROP TABLE IF EXISTS `CheckInPatient`");
        _db.execSQL("DROP TABLE IF EXISTS `PatientCallLog`");
        _db.execSQL("DROP TABLE IF EXISTS `PatientType`");
      }

      // Passes the creation event to each registered callback in list order; when no callbacks
      // were registered the list is null and nothing runs.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // The order matters: mDatabase is set first, then invalidation tracking is set up on the
      // same connection, and only then do callbacks run, so they see a database whose tracker is
      // ready.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // For each table in turn, builds the expected TableInfo from columns, foreign keys and
      // indexes, reads the real one from the database and compares them with equals. The first
      // mismatch throws IllegalStateException, and its message prints both layouts, so tables
      // later in the sequence are not checked.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Capacity 15 equals the column count. Column takes the name, the declared type, a
        // not-null flag and the position in the primary key, where 0 means not a key column; so id
        // here is not null and is key column 1.
        final HashMap<String, TableInfo.Column> _columnsSecretaryData = new HashMap<String, TableInfo.Column>(15);
        _columnsSecretaryData.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsSecretaryData.put("doctorTitle", new TableInfo.Column("doctorTitle", "TEXT", false, 0));
        _columnsSecretaryData.put("doctorFirstname", new TableInfo.Column("doctorFirstname", "TEXT", false, 0));
        _columnsSecretaryData.put("doctorLastname", new TableInfo.Column("doctorLastname", "TEXT", false, 0));
        _columnsSecretaryData.put("doctorSubtitle", new TableInfo.Column("doctorSubtitle", "TEXT", false, 0));
        _columnsSecretaryData.put("doctorSpecialty", new TableInfo.Column("doctorSpecialty", "TEXT", false, 0));
        _columnsSecretaryData.put("doctorSuperSpeciality", new TableInfo.Column("doctorSuperSpeciality", "TEXT", false, 0));
        _columnsSecretaryData.put("doctorGender", new TableInfo.Column("doctorGender", "TEXT", false, 0));
        _columnsSecretaryData.put("doctorDob", new TableInfo.Column("doctorDob", "TEXT", false, 0));
        _columnsSecretaryData.put("doctorPhone", new TableInfo.Column("doctorPhone", "TEXT", false, 0));
        _columnsSecretaryData.put("doctorEmail", new TableInfo.Column("doctorEmail", "TEXT", false, 0));
        _columnsSecretaryData.put("doctorPhoto", new TableInfo.Column("doctorPhoto", "TEXT", false, 0));
        _columnsSecretaryData.put("role", new TableInfo.Column("role", "TEXT", false, 0));
        _columnsSecretaryData.put("age", new TableInfo.Column("age", "TEXT", false, 0));
        _columnsSecretaryData.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0));
        // No foreign keys are expected, so an existing table that declares any makes the
        // comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSecretaryData = new HashSet<TableInfo.ForeignKey>(0);
        // The one expected index is unique and covers only id, matching the CREATE UNIQUE INDEX
        // statement for this table.
        final HashSet<TableInfo.Index> _indicesSecretaryData = new HashSet<TableInfo.Index>(1);
        _indicesSecretaryData.add(new TableInfo.Index("index_SecretaryData_id", true, Arrays.asList("id")));
        final TableInfo _infoSecretaryData = new TableInfo("SecretaryData", _columnsSecretaryData, _foreignKeysSecretaryData, _indicesSecretaryData);
        // Reads the table's actual columns, foreign keys and indexes from the database being
        // opened.
        final TableInfo _existingSecretaryData = TableInfo.read(_db, "SecretaryData");
        // Differences in column type, nullability, key position or index make equals false, and so
        // does a table that does not exist.
        if (!_infoSecretaryData.equals(_existingSecretaryData)) {
          throw new IllegalStateException("Migration didn't properly handle SecretaryData(com.elsavio.appointmentmanager.models.AuthenticationModel.SecretaryData).\n"
                  + " Expected:\n" + _infoSecretaryData + "\n"
                  + " Found:\n" + _existingSecretaryData);
        }
        // Expects all 33 Appointment columns with notNull true; only id carries key position 1.
        final HashMap<String, TableInfo.Column> _columnsAppointment = new HashMap<String, TableInfo.Column>(33);
        _columnsAppointment.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsAppointment.put("appointmentId", new TableInfo.Column("appointmentId", "TEXT", true, 0));
        _columnsAppointment.put("appointmentType", new TableInfo.Column("appointmentType", "TEXT", true, 0));
        _columnsAppointment.put("appointmentDate", new TableInfo.Column("appointmentDate", "TEXT", true, 0));
        _columnsAppointment.put("appointmentTime", new TableInfo.Column("appointmentTime", "TEXT", true, 0));
        _columnsAppointment.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsAppointment.put("doctorId", new TableInfo.Column("doctorId", "TEXT", true, 0));
        _columnsAppointment.put("appointmentPatientName", new TableInfo.Column("appointmentPatientName", "TEXT", true, 0));
        _columnsAppointment.put("appointmentPatientAge", new TableInfo.Column("appointmentPatientAge", "TEXT", true, 0));
        _columnsAppointment.put("appointmentCity", new TableInfo.Column("appointmentCity", "TEXT", true, 0));
        _columnsAppointment.put("appointmentCountry", new TableInfo.Column("appointmentCountry", "TEXT", true, 0));
        _columnsAppointment.put("patientId", new TableInfo.Column("patientId", "TEXT", true, 0));
        _columnsAppointment.put("appointmentLocationId", new TableInfo.Column("appointmentLocationId", "TEXT", true, 0));
        _columnsAppointment.put("locationName", new TableInfo.Column("locationName", "TEXT", true, 0));
        _columnsAppointment.put("chiefComplaint", new TableInfo.Column("chiefComplaint", "TEXT", true, 0));
        _columnsAppointment.put("doctorName", new TableInfo.Column("doctorName", "TEXT", true, 0));
        _columnsAppointment.put("doctorSubtitle", new TableInfo.Column("doctorSubtitle", "TEXT", true, 0));
        _columnsAppointment.put("doctorSuperSpeciality", new TableInfo.Column("doctorSuperSpeciality", "TEXT", true, 0));
        _columnsAppointment.put("locationAddress", new TableInfo.Column("locationAddress", "TEXT", true, 0));
        _columnsAppointment.put("locationPostcode", new TableInfo.Column("locationPostcode", "TEXT", true, 0));
        _columnsAppointment.put("displayAppointmentType", new TableInfo.Column("displayAppointmentType", "TEXT", true, 0));
        _columnsAppointment.put("phone", new TableInfo.Column("phone", "TEXT", true, 0));
        _columnsAppointment.put("upgradeLink", new TableInfo.Column("upgradeLink", "TEXT", true, 0));
        _columnsAppointment.put("collectionAmount", new TableInfo.Column("collectionAmount", "TEXT", true, 0));
        _columnsAppointment.put("paymentCollected", new TableInfo.Column("paymentCollected", "TEXT", true, 0));
        _columnsAppointment.put("feesCollected", new TableInfo.Column("feesCollected", "TEXT", true, 0));
        _columnsAppointment.put("conusltation_fee", new TableInfo.Column("conusltation_fee", "TEXT", true, 0));
        _columnsAppointment.put("total", new TableInfo.Column("total", "TEXT", true, 0));
        _columnsAppointment.put("subscription_fee", new TableInfo.Column("subscription_fee", "TEXT", true, 0));
        _columnsAppointment.put("tokenIssued", new TableInfo.Column("tokenIssued", "TEXT", true, 0));
        _columnsAppointment.put("invet_app", new TableInfo.Column("invet_app", "TEXT", true, 0));
        _columnsAppointment.put("addedBy", new TableInfo.Column("addedBy", "TEXT", true, 0));
        _columnsAppointment.put("apptId", new TableInfo.Column("apptId", "TEXT", true, 0));
        // Appointment, like every table here, is expected to have no foreign keys and one unique
        // index on id.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppointment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppointment = new HashSet<TableInfo.Index>(1);
        _indicesAppointment.add(new TableInfo.Index("index_Appointment_id", true, Arrays.asList("id")));
        final TableInfo _infoAppointment = new TableInfo("Appointment", _columnsAppointment, _foreignKeysAppointment, _indicesAppointment);
        final TableInfo _existingAppointment = TableInfo.read(_db, "Appointment");
        if (!_infoAppointment.equals(_existingAppointment)) {
          throw new IllegalStateException("Migration didn't properly handle Appointment(com.elsavio.appointmentmanager.models.AppointmentListModel.Appointment).\n"
                  + " Expected:\n" + _infoAppointment + "\n"
                  + " Found:\n" + _existingAppointment);
        }
        // Doctors' id is expected as nullable INTEGER at key position 1, matching its CREATE
        // statement without NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsDoctors = new HashMap<String, TableInfo.Column>(4);
        _columnsDoctors.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsDoctors.put("doctorTitle", new TableInfo.Column("doctorTitle", "TEXT", false, 0));
        _columnsDoctors.put("doctorFirstName", new TableInfo.Column("doctorFirstName", "TEXT", false, 0));
        _columnsDoctors.put("doctorLastName", new TableInfo.Column("doctorLastName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDoctors = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDoctors = new HashSet<TableInfo.Index>(1);
        _indicesDoctors.add(new TableInfo.Index("index_Doctors_id", true, Arrays.asList("id")));
        final TableInfo _infoDoctors = new TableInfo("Doctors", _columnsDoctors, _foreignKeysDoctors, _indicesDoctors);
        final TableInfo _existingDoctors = TableInfo.read(_db, "Doctors");
        // A mismatch here stops validation before PracticeLocation, CheckInPatient, PatientCallLog
        // and PatientType are checked.
        if (!_infoDoctors.equals(_existingDoctors)) {
          throw new IllegalStateException("Migration didn't properly handle Doctors(com.elsavio.appointmentmanager.models.AuthenticationModel.Doctors).\n"
                  + " Expected:\n" + _infoDoctors + "\n"
                  + " Found:\n" + _existingDoctors);
        }
        // PracticeLocation's id is expected to be not null, because its CREATE statement declares
        // NOT NULL on the AUTOINCREMENT key.
        final HashMap<String, TableInfo.Column> _columnsPracticeLocation = new HashMap<String, TableInfo.Column>(6);
        _columnsPracticeLocation.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPracticeLocation.put("locationId", new TableInfo.Column("locationId", "INTEGER", false, 0));
        _columnsPracticeLocation.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0));
        _columnsPracticeLocation.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsPracticeLocation.put("postcode", new TableInfo.Column("postcode", "TEXT", false, 0));
        _columnsPracticeLocation.put("locationType", new TableInfo.Column("locationType", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPracticeLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPracticeLocation = new HashSet<TableInfo.Index>(1);
        _indicesPracticeLocation.add(new TableInfo.Index("index_PracticeLocation_id", true, Arrays.asList("id")));
        final TableInfo _infoPracticeLocation = new TableInfo("PracticeLocation", _columnsPracticeLocation, _foreignKeysPracticeLocation, _indicesPracticeLocation);
        final TableInfo _existingPracticeLocation = TableInfo.read(_db, "PracticeLocation");
        if (!_infoPracticeLocation.equals(_existingPracticeLocation)) {
          throw new IllegalStateException("Migration didn't properly handle PracticeLocation(com.elsavio.appointmentmanager.models.AuthenticationModel.PracticeLocation).\n"
                  + " Expected:\n" + _infoPracticeLocation + "\n"
                  + " Found:\n" + _existingPracticeLocation);
        }
        // CheckInPatient expects 13 columns: a non-null TEXT key and 12 nullable TEXT columns.
        final HashMap<String, TableInfo.Column> _columnsCheckInPatient = new HashMap<String, TableInfo.Column>(13);
        _columnsCheckInPatient.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsCheckInPatient.put("tokenNumber", new TableInfo.Column("tokenNumber", "TEXT", false, 0));
        _columnsCheckInPatient.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsCheckInPatient.put("patientTitle", new TableInfo.Column("patientTitle", "TEXT", false, 0));
        _columnsCheckInPatient.put("patientFirstName", new TableInfo.Column("patientFirstName", "TEXT", false, 0));
        _columnsCheckInPatient.put("patientLastName", new TableInfo.Column("patientLastName", "TEXT", false, 0));
        _columnsCheckInPatient.put("entryDate", new TableInfo.Column("entryDate", "TEXT", false, 0));
        _columnsCheckInPatient.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsCheckInPatient.put("patientType", new TableInfo.Column("patientType", "TEXT", false, 0));
        _columnsCheckInPatient.put("doctorId", new TableInfo.Column("doctorId", "TEXT", false, 0));
        _columnsCheckInPatient.put("turnTime", new TableInfo.Column("turnTime", "TEXT", false, 0));
        _columnsCheckInPatient.put("defaultDate", new TableInfo.Column("defaultDate", "TEXT", false, 0));
        _columnsCheckInPatient.put("checkoutDate", new TableInfo.Column("checkoutDate", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCheckInPatient = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCheckInPatient = new HashSet<TableInfo.Index>(1);
        _indicesCheckInPatient.add(new TableInfo.Index("index_CheckInPatient_id", true, Arrays.asList("id")));
        final TableInfo _infoCheckInPatient = new TableInfo("CheckInPatient", _columnsCheckInPatient, _foreignKeysCheckInPatient, _indicesCheckInPatient);
        final TableInfo _existingCheckInPatient = TableInfo.read(_db, "CheckInPatient");
        if (!_infoCheckInPatient.equals(_existingCheckInPatient)) {
          throw new IllegalStateException("Migration didn't properly handle CheckInPatient(com.elsavio.appointmentmanager.models.PatientCheckInModel.CheckInPatient).\n"
                  + " Expected:\n" + _infoCheckInPatient + "\n"
                  + " Found:\n" + _existingCheckInPatient);
        }
        // PatientCallLog's id is expected as nullable INTEGER, matching its key declared without
        // NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPatientCallLog = new HashMap<String, TableInfo.Column>(8);
        _columnsPatientCallLog.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsPatientCallLog.put("doctorId", new TableInfo.Column("doctorId", "TEXT", false, 0));
        _columnsPatientCallLog.put("callerName", new TableInfo.Column("callerName", "TEXT", false, 0));
        _columnsPatientCallLog.put("callerNumber", new TableInfo.Column("callerNumber", "TEXT", false, 0));
        _columnsPatientCallLog.put("callType", new TableInfo.Column("callType", "TEXT", false, 0));
        _columnsPatientCallLog.put("callDateTime", new TableInfo.Column("callDateTime", "TEXT", false, 0));
        // presentInContactBook must read back as INTEGER; a TEXT declaration in an old table would
        // fail here.
        _columnsPatientCallLog.put("presentInContactBook", new TableInfo.Column("presentInContactBook", "INTEGER", false, 0));
        _columnsPatientCallLog.put("markType", new TableInfo.Column("markType", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPatientCallLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPatientCallLog = new HashSet<TableInfo.Index>(1);
        _indicesPatientCallLog.add(new TableInfo.Index("index_PatientCallLog_id", true, Arrays.asList("id")));
        final TableInfo _infoPatientCallLog = new TableInfo("PatientCallLog", _columnsPatientCallLog, _foreignKeysPatientCallLog, _indicesPatientCallLog);
        final TableInfo _existingPatientCallLog = TableInfo.read(_db, "PatientCallLog");
        if (!_infoPatientCallLog.equals(_existingPatientCallLog)) {
          throw new IllegalStateException("Migration didn't properly handle PatientCallLog(com.elsavio.appointmentmanager.models.PatientCallLog).\n"
                  + " Expected:\n" + _infoPatientCallLog + "\n"
                  + " Found:\n" + _existingPatientCallLog);
        }
        // PatientType expects exactly three columns; an extra column left by an earlier schema
        // also makes equals false.
        final HashMap<String, TableInfo.Column> _columnsPatientType = new HashMap<String, TableInfo.Column>(3);
        _columnsPatientType.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsPatientType.put("patientPhoneNumber", new TableInfo.Column("patientPhoneNumber", "TEXT", false, 0));
        _columnsPatientType.put("patientType", new TableInfo.Column("patientType", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPatientType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPatientType = new HashSet<TableInfo.Index>(1);
        _indicesPatientType.add(new TableInfo.Index("index_PatientType_id", true, Arrays.asList("id")));
        final TableInfo _infoPatientType = new TableInfo("PatientType", _columnsPatientType, _foreignKeysPatientType, _indicesPatientType);
        final TableInfo _existingPatientType = TableInfo.read(_db, "PatientType");
        if (!_infoPatientType.equals(_existingPatientType)) {
          throw new IllegalStateException("Migration didn't properly handle PatientType(com.elsavio.appointmentmanager.models.PatientType).\n"
                  + " Expected:\n" + _infoPatientType + "\n"
                  + " Found:\n" + _existingPatientType);
        }
      }
    }, "36a9b76cc2ea73d7d304616e4717b53d", "bdeeeaf5892876be6b031bc1144575d7");
    // Combines the app context, the database name and the callback above into the configuration
    // the open helper factory needs.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Which helper implementation is used depends on the factory carried in the incoming
    // configuration; this class only supplies the callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Observers are only told about writes to the tables named here, so the list must use exactly
   * the names created in createAllTables, and a new table must be added to both.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "SecretaryData","Appointment","Doctors","PracticeLocation","CheckInPatient","PatientCallLog","PatientType");
  }

  /**
   * Deletes every row from the seven app tables in one transaction, then checkpoints the log and
   * compacts the file; room_master_table and the table layouts stay.
   */
  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, because the deletes, the checkpoint and VACUUM
    // all block on disk work.
    super.assertNotMainThread();
    // Opens a writable connection up front because the steps in the finally block need it even
    // when a delete fails.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Wrapping the seven deletes in one transaction means either all tables are emptied or, on
      // failure, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SecretaryData`");
      _db.execSQL("DELETE FROM `Appointment`");
      _db.execSQL("DELETE FROM `Doctors`");
      _db.execSQL("DELETE FROM `PracticeLocation`");
      _db.execSQL("DELETE FROM `CheckInPatient`");
      _db.execSQL("DELETE FROM `PatientCallLog`");
      _db.execSQL("DELETE FROM `PatientType`");
      // Reached only when all seven deletes succeed; an exception in any of them skips this, so
      // endTransaction rolls the changes back.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether the deletes succeeded or not, so the transaction is always closed before the
      // cleanup steps.
      super.endTransaction();
      // Forces the write-ahead log back into the main database file; the cursor is closed at once
      // because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when this call ran nested in
      // a caller's still-open transaction.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so the pages freed by the deletes are returned to the file
        // system.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the lock-free read serves every call after the first, and the second
   * null check inside the lock stops two racing threads from each building a
   * SecretaryDetailDAO_Impl. All six getters lock on this same object, so first-time builds of
   * different DAOs wait for one another.
   */
  @Override
  public SecretaryDetailDAO daoSecretary() {
    if (_secretaryDetailDAO != null) {
      return _secretaryDetailDAO;
    } else {
      synchronized(this) {
        if(_secretaryDetailDAO == null) {
          _secretaryDetailDAO = new SecretaryDetailDAO_Impl(this);
        }
        // Returns inside the lock so the caller gets the instance this thread either built or
        // found already set.
        return _secretaryDetailDAO;
      }
    }
  }

  /**
   * Same lazy, locked build as daoSecretary, giving one AppointmentDAO_Impl per database instance.
   */
  @Override
  public AppointmentDAO daoAppointment() {
    if (_appointmentDAO != null) {
      return _appointmentDAO;
    } else {
      synchronized(this) {
        if(_appointmentDAO == null) {
          _appointmentDAO = new AppointmentDAO_Impl(this);
        }
        return _appointmentDAO;
      }
    }
  }

  /**
   * Same pattern for DoctorsDAO; once set, the field is never reset, so every caller shares one
   * instance.
   */
  @Override
  public DoctorsDAO daoDoctor() {
    if (_doctorsDAO != null) {
      return _doctorsDAO;
    } else {
      synchronized(this) {
        if(_doctorsDAO == null) {
          _doctorsDAO = new DoctorsDAO_Impl(this);
        }
        return _doctorsDAO;
      }
    }
  }

  /**
   * Same pattern for PatientDAO, built with this database as its only argument.
   */
  @Override
  public PatientDAO daoPatient() {
    if (_patientDAO != null) {
      return _patientDAO;
    } else {
      synchronized(this) {
        if(_patientDAO == null) {
          _patientDAO = new PatientDAO_Impl(this);
        }
        return _patientDAO;
      }
    }
  }

  /**
   * Same pattern for PatientCallLogDAO; the first call under contention may wait on the shared
   * lock.
   */
  @Override
  public PatientCallLogDAO daoPatientCallLog() {
    if (_patientCallLogDAO != null) {
      return _patientCallLogDAO;
    } else {
      synchronized(this) {
        if(_patientCallLogDAO == null) {
          _patientCallLogDAO = new PatientCallLogDAO_Impl(this);
        }
        return _patientCallLogDAO;
      }
    }
  }

  /**
   * Same pattern for PatientTypeDAO, the last of the six cached DAOs.
   */
  @Override
  public PatientTypeDAO daoPatientType() {
    if (_patientTypeDAO != null) {
      return _patientTypeDAO;
    } else {
      synchronized(this) {
        if(_patientTypeDAO == null) {
          _patientTypeDAO = new PatientTypeDAO_Impl(this);
        }
        return _patientTypeDAO;
      }
    }
  }
}
