/*
 * Holds the JSON body that pairs a secretary with a device token, and deviceToken is sent under
 * the key device_id.
 */
package com.elsavio.appointmentmanager.webApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FcmTokenRequestModel {
    @SerializedName("secretary_id")
    @Expose
    var secretaryId: String? = null

    @SerializedName("device_id")
    @Expose
    var deviceToken: String? = null
}
