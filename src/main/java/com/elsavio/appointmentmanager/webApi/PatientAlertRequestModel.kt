/*
 * Collects the parts of an alert as strings that Gson maps to snake_case keys: doctor and officer
 * ids, a time, a message, a date, an opd value and a location.
 */
package com.elsavio.appointmentmanager.webApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PatientAlertRequestModel {

    @SerializedName("doctor_id")
    @Expose
    var doctorId: String? = null

    @SerializedName("doctor_time")
    @Expose
    var doctorTime: String? = null

    @SerializedName("medical_officer_id")
    @Expose
    var medicalOfficerId: String? = null

    @SerializedName("msg")
    @Expose
    var msg: String? = null

    @SerializedName("notification_date")
    @Expose
    var notificationDate: String? = null

    @SerializedName("opd")
    @Expose
    var opd: String? = null

    /**
     * This is the only field with a non-null default, so Gson writes an empty location_id even
     * when the caller never sets it.
     */
    @SerializedName("location_id")
    @Expose
    var locationId: String? = ""


}
