/*
 * Holds doctor, filter type and location ids that Gson writes as one JSON object.
 */
package com.elsavio.appointmentmanager.webApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LocationRequestModel {

    /**
     * Each field starts null, so by default Gson leaves unset keys out of the JSON.
     */
    @SerializedName("doctor_id")
    @Expose
    var doctorId: String? = null

    @SerializedName("filter_type")
    @Expose
    var filterType: String? = null

    @SerializedName("location_id")
    @Expose
    var locationId: String? = null

}
