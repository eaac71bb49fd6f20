package com.elsavio.appointmentmanager.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.elsavio.appointmentmanager.models.AuthenticationModel
import com.elsavio.appointmentmanager.models.AuthenticationModel.Doctors
import com.elsavio.appointmentmanager.models.AuthenticationModel.PracticeLocation

/**
 * DAO - DoctorsDAO class
 */
@Dao
abstract class DoctorsDAO {

    /**
     * Throws if locationArr is null. Each location's locationId is set to the doctor's id before
     * saving. Locations and doctor are written in one transaction, so a failure in either rolls
     * back both.
     */
    @Transaction
    fun insert(mdlDoctors: AuthenticationModel.Doctors) {
        val locationArr = mdlDoctors.locationArr!!
        for (i in locationArr.indices) {
            locationArr[i].locationId = mdlDoctors.id
        }
        this.insertPracticeLocation(locationArr)
        this.insertDoctors(mdlDoctors)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertDoctors(doctors: AuthenticationModel.Doctors?)

    @Query("DELETE FROM tblDoctors")
    abstract fun deleteAllDoctors()

    /**
     * Returns a single Doctors built from the first row of the table, or null when it is empty.
     */
    @Transaction
    @Query("SELECT * FROM tblDoctors")
    abstract fun getDoctors(): Doctors?

    @Transaction
    @Insert
    abstract fun insertPracticeLocation(list: List<PracticeLocation?>?)

    @Query("DELETE FROM tblPracticeLocation")
    abstract fun deleteAllLocations()

    @Transaction
    @Query("SELECT * FROM tblPracticeLocation")
    abstract fun getPracticeLocation(): List<PracticeLocation>

    /**
     * Attaches every stored location to the doctor, whichever doctor it was saved for. Only
     * locationId, locationName and locationType are copied into new objects. With no doctor stored,
     * an empty Doctors carries them.
     */
    @Transaction
    fun getDoctorWithLocation(): Doctors {
        val mdlDoctors = this.getDoctors() ?: Doctors()
        val locationDoctor = this.getPracticeLocation()
        val locations = ArrayList<PracticeLocation>()
        for (i in locationDoctor.indices) {
            val location = PracticeLocation()
            location.locationId = locationDoctor[i].locationId
            location.locationName = locationDoctor[i].locationName
            location.locationType = locationDoctor[i].locationType
            locations.add(location)
        }
        mdlDoctors.locationArr = locations
        return mdlDoctors
    }

    /**
     * Both tables are cleared together or not at all.
     */
    @Transaction
    fun deleteDoctorsWithLocation(){
        this.deleteAllDoctors()
        this.deleteAllLocations()
    }
}
