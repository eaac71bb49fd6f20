/*
 * Carries a status update for one patient for Gson to serialize. Besides the status and message,
 * it holds the previous and next patient ids, the entry and turn times, a last-patient flag and
 * the officer, secretary and specialist ids. Gson writes each field that is set under its
 * snake_case key.
 */
package com.elsavio.appointmentmanager.webApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PatientStatusRequestModel {

    @SerializedName("first_patient_turn_time")
    @Expose
    var firstPatientTurnTime: String? = null

    @SerializedName("is_last_patient")
    @Expose
    var isLastPatient: String? = null

    /**
     * It is spelled locationID here, unlike locationId in the other models, but the key is still
     * location_id.
     */
    @SerializedName("location_id")
    @Expose
    var locationID: String? = null

    /**
     * Gson writes this under mo_id, not the medical_officer_id key that other models use.
     */
    @SerializedName("mo_id")
    @Expose
    var medicalOfficerId: String? = null

    @SerializedName("msg")
    @Expose
    var msg: String? = null

    @SerializedName("next_patient_id")
    @Expose
    var nextPatientId: String? = null

    @SerializedName("patient_id")
    @Expose
    var patientId: String? = null

    @SerializedName("prev_entry_date")
    @Expose
    var previousPatientEntryDate: String? = null

    @SerializedName("prev_patient_id")
    @Expose
    var previousPatientId: String? = null

    @SerializedName("secretary_id")
    @Expose
    var secretaryId: String? = null

    @SerializedName("specialist_id")
    @Expose
    var specialistId: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("turn_time")
    @Expose
    var turnTime: String? = null

}
