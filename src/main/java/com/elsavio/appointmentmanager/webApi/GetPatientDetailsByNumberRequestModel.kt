/*
 * Holds one phone value that Gson writes under the JSON key phone.
 */
package com.elsavio.appointmentmanager.webApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetPatientDetailsByNumberRequestModel {

    @SerializedName("phone")
    @Expose
    var phoneNumber: String? = ""

}
