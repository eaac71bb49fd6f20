/*
 * The body for doctor_walk_in_out; null properties are left out by the default Gson.
 */
package com.elsavio.appointmentmanager.webApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

public class WalkInOutRequestModel {
    @SerializedName("location_id")
    @Expose
    var locationId: String? = null

    @SerializedName("doctor_id")
    @Expose
    var doctorId: String? = null

    @SerializedName("mo_id")
    @Expose
    var medicalOfficerId: String? = null
    /**
     * A String sent under is_walk, so the JSON holds the caller's text rather than a boolean.
     */
    @SerializedName("is_walk")
    @Expose
    var isWalkIn: String? = null

    @SerializedName("opd")
    @Expose
    var opd: String? = null
}
