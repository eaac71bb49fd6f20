/*
 * Holds appointment, patient, secretary and location ids for Gson.
 */
package com.elsavio.appointmentmanager.webApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PatientAppointmentInfoRequestModel {

    @SerializedName("appointment_id")
    @Expose
    var appointmentId: String? = null

    @SerializedName("patient_id")
    @Expose
    var patientId: String? = null

    /**
     * The Kotlin name is secretaryId, but Gson writes it under the plain key id.
     */
    @SerializedName("id")
    @Expose
    var secretaryId: String? = null

    @SerializedName("location_id")
    @Expose
    var locationId: String? = ""


}
