/*
 * Holds date, doctor and location filters for Gson to write as JSON.
 */
package com.elsavio.appointmentmanager.webApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OpdListRequestModel {

    @SerializedName("appt_date")
    @Expose
    var appointmentDate: String? = null

    @SerializedName("doctor_id")
    @Expose
    var doctorId: String? = null

    /**
     * Because it starts empty, Gson still writes location_id when it is unset, unlike the null
     * fields above.
     */
    @SerializedName("location_id")
    @Expose
    var locationId: String? = ""

}
