/*
 * Holds checked-in patients in tblCheckInPatient and splits them into separate lists by status
 * value.
 */
package com.elsavio.appointmentmanager.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elsavio.appointmentmanager.models.PatientCheckInModel.CheckInPatient

/**
 * DAO - PatientDAO class
 */
@Dao
interface PatientDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPatientList(list: List<CheckInPatient>)

    /**
     * Ascending join time puts the patient who joined first at the top.
     */
    @Query("SELECT * FROM tblCheckInPatient WHERE status=0 ORDER BY JoinTimeInMillis ASC")
    fun getWaitingPatientList(): List<CheckInPatient>

    @Query("SELECT * FROM tblCheckInPatient WHERE status=1 ORDER BY JoinTimeInMillis ASC")
    fun getInvestigationPatientList(): List<CheckInPatient>

    @Query("SELECT * FROM tblCheckInPatient WHERE status=2 ORDER BY JoinTimeInMillis ASC")
    fun getOutPatientList(): List<CheckInPatient>

    /**
     * Unlike the status lists, this returns every row with the latest joiner first.
     */
    @Query("SELECT * FROM tblCheckInPatient ORDER BY JoinTimeInMillis DESC")
    fun getAllAppointment(): List<CheckInPatient>

    @Query("DELETE FROM tblCheckInPatient")
    fun delete()
}
