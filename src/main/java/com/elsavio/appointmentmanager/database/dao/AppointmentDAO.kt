/*
 * Stores appointment rows in tblAppointment and reads them back, every read sorted newest first by
 * AppointmentTimeInMillis.
 */
package com.elsavio.appointmentmanager.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elsavio.appointmentmanager.models.AppointmentListModel.Appointment

/**
 * DAO - AppointmentDAO class
 */
@Dao
interface AppointmentDAO {

    /**
     * A row whose primary key already exists is overwritten instead of failing the batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAppointmentList(list: List<Appointment>)

    /**
     * LIKE matches the whole string unless the caller adds % wildcards, so an exact date string
     * returns only that day's rows.
     */
    @Query("SELECT * FROM tblAppointment WHERE dateFormat LIKE :date ORDER BY AppointmentTimeInMillis DESC")
    fun getAppointmentListDateWise(date: String): List<Appointment>

    @Query("SELECT * FROM tblAppointment ORDER BY AppointmentTimeInMillis DESC")
    fun getAllAppointmentsDateWise(): List<Appointment>

    @Query("SELECT DISTINCT(dateFormat) FROM tblAppointment ORDER BY AppointmentTimeInMillis DESC")
    fun getDates(): List<String>

    @Query("SELECT * FROM tblAppointment  ORDER BY AppointmentTimeInMillis DESC")
    fun getAllAppointment(): List<Appointment>

    /**
     * Empties the table.
     */
    @Query("DELETE FROM tblAppointment")
    fun delete()
}
