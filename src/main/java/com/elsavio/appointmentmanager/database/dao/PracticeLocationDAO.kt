/*
 * Stores and reads practice locations in tblPracticeLocation.
 */
package com.elsavio.appointmentmanager.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elsavio.appointmentmanager.models.AuthenticationModel.PracticeLocation

/**
 * DAO - PracticeLocationDAO class
 */
@Dao
interface PracticeLocationDAO {

    /**
     * A location whose primary key already exists keeps its stored row; the new one is skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertPracticeLocation(list: List<PracticeLocation>)

    @Query("DELETE FROM tblPracticeLocation")
    fun deleteAll()

    @Query("SELECT * FROM tblPracticeLocation")
    fun getPracticeLocation(): List<PracticeLocation>
}
