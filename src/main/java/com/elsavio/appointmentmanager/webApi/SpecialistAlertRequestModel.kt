/*
 * The body for send_notification_to_specialist; locationId starts as an empty string, so it is
 * always sent, even when never set.
 */
package com.elsavio.appointmentmanager.webApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SpecialistAlertRequestModel {
    @SerializedName("secretary_id")
    @Expose
    var secretaryId: String? = null
    @SerializedName("msg")
    @Expose
    var msg: String? = null

    @SerializedName("location_id")
    @Expose
    var locationId: String? = ""
}
