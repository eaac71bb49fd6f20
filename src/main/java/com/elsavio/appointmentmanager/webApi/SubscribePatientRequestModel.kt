/*
 * The body for subscribe_patient: the ids plus the fees and total, all as strings that Gson sends
 * unchanged.
 */
package com.elsavio.appointmentmanager.webApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

public class SubscribePatientRequestModel {
    /**
     * Sent under the JSON key id, not secretary_id.
     */
    @SerializedName("id")
    @Expose
    var secretaryId: String? = null
    @SerializedName("patient_id")
    @Expose
    var patientId: String? = null
    @SerializedName("appt_id")
    @Expose
    var apptId: String? = null

    @SerializedName("consultation_fees")
    @Expose
    var consultation_fees: String? = null

    @SerializedName("subscription_fees")
    @Expose
    var subscription_fees: String? = null

    @SerializedName("total")
    @Expose
    var total: String? = null

    @SerializedName("role")
    @Expose
    var role: String? = null
}
