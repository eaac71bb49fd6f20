/*
 * Holds the JSON body reporting an app name, platform and current version, with appPlatform and
 * appCurrentVersion sent under the keys platform and version.
 */
package com.elsavio.appointmentmanager.webApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CheckAppVersionRequestModel {
    @SerializedName("app_name")
    @Expose
    var appName: String? = null

    @SerializedName("platform")
    @Expose
    var appPlatform: String? = null

    @SerializedName("version")
    @Expose
    var appCurrentVersion: String? = null
}
