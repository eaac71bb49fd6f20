/*
 * Keeps per-doctor phone call records in tblPatientCallLog; every read is scoped to one doctorId
 * and can be narrowed by caller number and date.
 */
package com.elsavio.appointmentmanager.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elsavio.appointmentmanager.models.PatientCallLog

/**
 * DAO - PatientCallLogDAO class
 */
@Dao
interface PatientCallLogDAO {

    /**
     * Returns an empty list when this number has no calls for that doctor on that date.
     */
    @Query("SELECT * FROM tblPatientCallLog WHERE doctorId = :doctorId AND patient_number = :callerNumber AND callDateWise LIKE :currentDate")
    fun getCallLogByNumber(doctorId: String, callerNumber: String, currentDate: String): MutableList<PatientCallLog>

    /**
     * Newest call first by callStartTime; the date is a LIKE pattern, so % wildcards widen the
     * match.
     */
    @Query("SELECT * FROM tblPatientCallLog WHERE doctorId = :doctorId AND callDateWise LIKE :currentDate ORDER BY callStartTime DESC")
    fun getCallLogDateWise(doctorId: String, currentDate: String): MutableList<PatientCallLog>

    @Query("SELECT * FROM tblPatientCallLog WHERE doctorId = :doctorId ORDER BY callStartTime DESC")
    fun getCallLog(doctorId: String): MutableList<PatientCallLog>

    /**
     * Delete and update find the row by primary key; a log with no matching row changes nothing.
     */
    @Delete
    fun deleteCallLog(patientCallLog: PatientCallLog)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCallLog(patientCallLog: PatientCallLog)

    @Update
    fun updateCallLog(patientCallLog: PatientCallLog)

    /**
     * Removes logs for all doctors, not only one.
     */
    @Query("DELETE FROM tblPatientCallLog")
    fun delete()
}
