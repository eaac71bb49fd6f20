/*
 * Holds one secretary id that Gson writes under the key secretary_id.
 */
package com.elsavio.appointmentmanager.webApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LogoutRequestModel {

    @SerializedName("secretary_id")
    @Expose
    var secretaryId: String? = null


}
