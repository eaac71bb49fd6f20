/*
 * The JSON body for send_appt_link. Each property is written under its @SerializedName key. The
 * default Gson used by WebServiceClient ignores @Expose and leaves out null properties, so any
 * field that is never set is left out of the JSON.
 */
package com.elsavio.appointmentmanager.webApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SendSmsRequestModel {
    @SerializedName("doctor_id")
    @Expose
    var doctorId: String? = null

    @SerializedName("name")
    @Expose
    var patientName: String? = null

    @SerializedName("phone")
    @Expose
    var patientNumber: String? = null

    @SerializedName("sms_type")
    @Expose
    var smsType: String? = null

    @SerializedName("appt_id")
    @Expose
    var appointmentId: String? = null

    @SerializedName("appt_date")
    @Expose
    var appointmentDate: String? = null

    @SerializedName("location_id")
    @Expose
    var locationID: String? = null

    /**
     * A String, not a Boolean, so the server receives whatever text the caller sets.
     */
    @SerializedName("is_reschedule")
    @Expose
    var reschedule: String? = null

    /**
     * Also free-form text; its format is whatever the caller puts in.
     */
    @SerializedName("call_time")
    @Expose
    var callDateTime: String? = null

    @SerializedName("appointment_type")
    @Expose
    var appointmentType: String? = null

    @SerializedName("patient_type")
    @Expose
    var patientType: String? = null

}
