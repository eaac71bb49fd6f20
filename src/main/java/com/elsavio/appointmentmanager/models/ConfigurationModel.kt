/*
 * Adds the data array of privilege strings to the fields inherited from CommonResponseModel.
 */
package com.elsavio.appointmentmanager.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ConfigurationModel:CommonResponseModel(){

    @SerializedName("data")
    @Expose
    var privilegesList:ArrayList<String>?=null
}
