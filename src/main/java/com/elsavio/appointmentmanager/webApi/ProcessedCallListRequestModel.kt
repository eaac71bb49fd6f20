/*
 * Holds doctor, date and location filters for Gson.
 */
package com.elsavio.appointmentmanager.webApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProcessedCallListRequestModel {

    @SerializedName("doctor_id")
    @Expose
    var doctorId: String? = null

    /**
     * The Kotlin name is filterDate, but the key is date_filter, the reverse of filter_date in the
     * patient list model.
     */
    @SerializedName("date_filter")
    @Expose
    var filterDate: String? = null

    @SerializedName("location_id")
    @Expose
    var locationId: String? = null

}
