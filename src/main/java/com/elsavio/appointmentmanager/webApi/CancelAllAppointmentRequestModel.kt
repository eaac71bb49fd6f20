/*
 * Holds the JSON body of a bulk-cancel request identified by secretary, doctor, location and
 * cancel_date.
 */
package com.elsavio.appointmentmanager.webApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CancelAllAppointmentRequestModel {
    @SerializedName("secretary_id")
    @Expose
    var secretaryId: String? = null

    @SerializedName("doctor_id")
    @Expose
    var doctorId: String? = null

    @SerializedName("location_id")
    @Expose
    var locationId: String? = null

    @SerializedName("cancel_date")
    @Expose
    var cancelDate: String? = null

    /**
     * The key here is uppercase OPD, whereas CheckInPatientRequestModel sends lowercase opd, and
     * JSON keys are case-sensitive.
     */
    @SerializedName("OPD")
    @Expose
    var opd: String? = null
}
