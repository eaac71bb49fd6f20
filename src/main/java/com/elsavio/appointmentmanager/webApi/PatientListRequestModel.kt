/*
 * Holds a date, a secretary id and a location value for Gson.
 */
package com.elsavio.appointmentmanager.webApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PatientListRequestModel {

    @SerializedName("filter_date")
    @Expose
    var filterDate: String? = null

    @SerializedName("secretary_id")
    @Expose
    var secretaryId: String? = null

    /**
     * It defaults to the string "0", so location_id goes out as "0" unless the caller sets another
     * value.
     */
    @SerializedName("location_id")
    @Expose
    var locationId: String? = "0"

}
