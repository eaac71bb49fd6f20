/*
 * Holds the JSON body of an appointment-slots request, with Gson mapping each property to the
 * snake_case key in its SerializedName.
 */
package com.elsavio.appointmentmanager.webApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppointmentSlotsRequestModel {
    @SerializedName("medical_officer_id")
    @Expose
    var medicalOfficerId: String? = null

    @SerializedName("doctor_id")
    @Expose
    var doctorId: String? = null

    @SerializedName("location_id")
    @Expose
    var locationId: String? = null

    @SerializedName("appt_date")
    @Expose
    var appointmentDate: String? = null

    @SerializedName("appt_type")
    @Expose
    var appointmentType: String? = null

    /**
     * Defaults to 0 rather than null, so is_followup has a value even when the caller never sets
     * it.
     */
    @SerializedName("is_followup")
    @Expose
    var isFollowUp: Int?=0
}
