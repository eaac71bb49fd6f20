/*
 * Keeps PatientType records in tblPatientType and finds them by phone number.
 */
package com.elsavio.appointmentmanager.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elsavio.appointmentmanager.models.PatientType

/**
 * DAO - PatientTypeDAO class
 */
@Dao
interface PatientTypeDAO {

    /**
     * Returns every row stored for the number, or an empty list when there are none.
     */
    @Query("SELECT * FROM tblPatientType WHERE patient_phone_number = :phoneNumber")
    fun getLogByNumber(phoneNumber: String): MutableList<PatientType>

    @Delete
    fun deleteLog(patientType: PatientType)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLog(patientType: PatientType)

    @Update
    fun updateLog(patientType: PatientType)

    /**
     * Clears all records.
     */
    @Query("DELETE FROM tblPatientType")
    fun delete()
}
