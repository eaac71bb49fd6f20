/*
 * Models the JSON reply that lists one doctor's locations, read by Gson through the SerializedName
 * keys. The root extends CommonResponseModel and holds Data, Data holds one Doctor, and that
 * Doctor holds the Location list. Callers reach the list through data, doctorData, then
 * locationList, and each step can be null.
 */
package com.elsavio.appointmentmanager.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LocationListModel : CommonResponseModel() {

    /**
     * Stays null when the reply has no "data" key.
     */
    @SerializedName("data")
    @Expose
    var data: Data? = null


    class Doctor {

        @SerializedName("id")
        @Expose
        var id: String? = null

        @SerializedName("doctor_title")
        @Expose
        var doctor_title: String? = null

        @SerializedName("doctor_firstname")
        @Expose
        var doctor_firstname: String? = null

        @SerializedName("doctor_lastname")
        @Expose
        var doctor_lastname: String? = null


        @SerializedName("locationArr")
        @Expose
        var locationList: List<Location>? = null
    }

    class Data {

        /**
         * The key docArr is read as a single Doctor object, not as an array.
         */
        @SerializedName("docArr")
        @Expose
        var doctorData: Doctor? = null
    }

    class Location {
        @SerializedName("address")
        @Expose
        var address: String? = null

        @SerializedName("hos_clinic_name")
        @Expose
        var hos_clinic_name: String? = null

        @SerializedName("location_id")
        @Expose
        var location_id: String? = null

        @SerializedName("location_type")
        @Expose
        var location_type: String? = null

        @SerializedName("postcode")
        @Expose
        var postcode: String? = null

        /**
         * Kept as the raw String that is sent, not converted to a boolean.
         */
        @SerializedName("is_primary")
        @Expose
        var is_primary: String? = null
    }
}
