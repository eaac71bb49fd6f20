package com.elsavio.appointmentmanager.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The envelope every response carries. status "fail" marks an error that msg describes.
 */
open class CommonResponseModel {

    @Expose
    @SerializedName("status")
    var status: String? = null

    @Expose
    @SerializedName("msg")
    var msg: String? = null

    @Expose
    @SerializedName("force_logout")
    var forceLogout: String? = null

    @Expose
    @SerializedName("found_future_appointments")
    var foundFutureAppointments: String? = null
}
