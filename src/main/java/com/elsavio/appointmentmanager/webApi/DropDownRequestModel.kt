/*
 * Holds a JSON body carrying only a doctor_id, sent as a string.
 */
package com.elsavio.appointmentmanager.webApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DropDownRequestModel {
    @SerializedName("doctor_id")
    @Expose
    var doctorId: String? = null
}
