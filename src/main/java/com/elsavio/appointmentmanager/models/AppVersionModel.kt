/*
 * Gson model for the app version check response.
 */
package com.elsavio.appointmentmanager.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppVersionModel : CommonResponseModel() {

    @Expose
    @SerializedName("data")
    var appVersionData: AppVersionData? = null

    class AppVersionData {
        @Expose
        @SerializedName("version")
        var latestVersion: String? = null

        @Expose
        @SerializedName("store_link")
        var playStoreLink: String? = null

        /**
         * Held as a String, so callers compare text rather than reading a boolean.
         */
        @Expose
        @SerializedName("force_update")
        var forceUpdateRequired: String? = null
    }
}
