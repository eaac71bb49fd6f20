/*
 * Stores the secretary's details in tblSecretaryDetail and reads single fields from them.
 */
package com.elsavio.appointmentmanager.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elsavio.appointmentmanager.models.AuthenticationModel.SecretaryData

/**
 * DAO - SecretaryDetailDAO class
 */
@Dao
interface SecretaryDetailDAO {

    /**
     * Saving a record with an existing primary key replaces the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSecretaryDetail(secretaryData: SecretaryData)

    @Query("SELECT * FROM tblSecretaryDetail")
    fun getSecretaryDetail(): SecretaryData

    /**
     * Returns the value from the first row if several are stored.
     */
    @Query("SELECT secretary_id FROM tblSecretaryDetail")
    fun getSecretaryId(): String

    @Query("SELECT doctorId FROM tblSecretaryDetail")
    fun getDoctorId(): String

    @Query("DELETE FROM tblSecretaryDetail")
    fun deleteAll()
}
