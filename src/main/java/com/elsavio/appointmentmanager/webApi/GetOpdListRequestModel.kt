/*
 * Holds a JSON body of doctor_id and location_id, both nullable strings that stay null until the
 * caller sets them.
 */
package com.elsavio.appointmentmanager.webApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetOpdListRequestModel {
    @SerializedName("doctor_id")
    @Expose
    var doctorId: String? = null

    @SerializedName("location_id")
    @Expose
    var locationId: String? = null
}
