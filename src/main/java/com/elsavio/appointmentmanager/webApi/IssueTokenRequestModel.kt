/*
 * Carries a single appointment id, which Gson writes under the key appt_id.
 */
package com.elsavio.appointmentmanager.webApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class IssueTokenRequestModel {

    @SerializedName("appt_id")
    @Expose
    var appointmentId: String? = null

}
