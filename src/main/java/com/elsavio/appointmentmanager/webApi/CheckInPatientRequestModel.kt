/*
 * Holds the JSON body for PatientViewModel.getCheckInPatientsList. The Kotlin names differ from
 * the keys, as doctorId is sent as specialist_id and medicalOfficerId as mo_id.
 */
package com.elsavio.appointmentmanager.webApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CheckInPatientRequestModel {
    @SerializedName("specialist_id")
    @Expose
    var doctorId: String? = null

    @SerializedName("mo_id")
    @Expose
    var medicalOfficerId: String? = null

    @SerializedName("location_id")
    @Expose
    var locationId: String? = null

    @SerializedName("opd")
    @Expose
    var opd: String? = null
}
