/*
 * Groups the login inputs for Gson: a username and password pair, a mobile-login flag, a phone
 * number and an otp, all as strings.
 */
package com.elsavio.appointmentmanager.webApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginRequestModel {

    /**
     * Every field defaults to an empty string rather than null, so Gson writes every key even when
     * the caller leaves it unset.
     */
    @SerializedName("username")
    @Expose
    var username: String = ""

    @SerializedName("password")
    @Expose
    var password: String = ""

    @SerializedName("is_mobile_login")
    @Expose
    var isMobileLogin: String = ""

    @SerializedName("phone")
    @Expose
    var phone: String = ""

    @SerializedName("otp")
    @Expose
    var otp: String = ""

}
