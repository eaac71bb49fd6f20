/*
 * Pairs a secretary id with a location id for Gson to write as JSON.
 */
package com.elsavio.appointmentmanager.webApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OpdDataRequestModel {

    @SerializedName("secretary_id")
    @Expose
    var secretaryId: String? = null

    /**
     * Its empty default means Gson still writes location_id when it is unset.
     */
    @SerializedName("location_id")
    @Expose
    var locationId: String? = ""

}
