/*
 * Sets up the app's single Room database over seven entity tables and hands out one shared
 * instance. Each DAO getter gives access to one area: appointments, checked-in patients, secretary
 * details, doctors and their practice locations, patient types and call logs. Callers get the
 * database only through getInstance, which builds it lazily on first use and then always returns
 * that same object. Because the builder allows main-thread queries, DAO calls made on the UI
 * thread run directly instead of throwing.
 */
package com.elsavio.appointmentmanager.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.elsavio.appointmentmanager.database.dao.AppointmentDAO
import com.elsavio.appointmentmanager.database.dao.DoctorsDAO
import com.elsavio.appointmentmanager.database.dao.PatientCallLogDAO
import com.elsavio.appointmentmanager.database.dao.PatientDAO
import com.elsavio.appointmentmanager.database.dao.PatientTypeDAO
import com.elsavio.appointmentmanager.database.dao.SecretaryDetailDAO
import com.elsavio.appointmentmanager.models.AppointmentListModel.Appointment
import com.elsavio.appointmentmanager.models.AuthenticationModel.Doctors
import com.elsavio.appointmentmanager.models.AuthenticationModel.PracticeLocation
import com.elsavio.appointmentmanager.models.AuthenticationModel.SecretaryData
import com.elsavio.appointmentmanager.models.PatientCallLog
import com.elsavio.appointmentmanager.models.PatientCheckInModel.CheckInPatient
import com.elsavio.appointmentmanager.models.PatientType
import com.elsavio.appointmentmanager.utils.Constants

/**
 * If an entity's schema changes without raising the version, Room fails when the database opens;
 * once the version is raised, the destructive fallback drops every table here and recreates it
 * empty.
 */
@Database(entities = [Appointment::class, CheckInPatient::class, SecretaryData::class, Doctors::class, PracticeLocation::class, PatientType::class, PatientCallLog::class], version = 16, exportSchema = false)
abstract class AppointmentManagerDatabase : RoomDatabase() {

    abstract fun daoAppointment(): AppointmentDAO

    abstract fun daoPatient(): PatientDAO

    abstract fun daoSecretary(): SecretaryDetailDAO

    abstract fun daoDoctor(): DoctorsDAO

    abstract fun daoPatientType(): PatientTypeDAO

    abstract fun daoPatientCallLog(): PatientCallLogDAO

    companion object {
        /**
         * Volatile makes the assignment inside the lock visible to threads that check the field
         * without taking the lock.
         */
        @Volatile
        private var ourInstance: AppointmentManagerDatabase? = null

        fun getInstance(context: Context): AppointmentManagerDatabase {
            if (ourInstance == null) {
                synchronized(AppointmentManagerDatabase::class.java) {
                    // The second check stops two threads that both saw null from each building a
                    // database; only the first caller's context is used.
                    if (ourInstance == null) {
                        ourInstance = Room.databaseBuilder(context,
                                AppointmentManagerDatabase::class.java, Constants.DB_NAME).allowMainThreadQueries()
                                .fallbackToDestructiveMigration().setJournalMode(RoomDatabase.JournalMode.TRUNCATE).build()
                    }
                }
            }
            // The field is non-null here, either set earlier or assigned just above.
            return ourInstance!!
        }
    }
}
