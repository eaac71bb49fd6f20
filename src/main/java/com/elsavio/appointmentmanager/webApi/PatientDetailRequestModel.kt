/*
 * Holds two phone numbers together with secretary and location ids for Gson.
 */
package com.elsavio.appointmentmanager.webApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PatientDetailRequestModel {

    /**
     * Gson writes this under the key mobile, while several other models here use phone.
     */
    @SerializedName("mobile")
    @Expose
    var mobileNumber: String? = null

    @SerializedName("other_number")
    @Expose
    var otherNumber: String? = null

    @SerializedName("secretary_id")
    @Expose
    var secretaryId: String? = null

    @SerializedName("location_id")
    @Expose
    var locationId: String? = ""

}
