/*
 * Models a Gson-read reply with one OpdData entry per location. Each entry names a location and
 * carries opdArr strings in doctorOpdList, along with a list of medical officers that each have
 * their own opdArr list.
 */
package com.elsavio.appointmentmanager.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OpdModel : CommonResponseModel() {

    @Expose
    @SerializedName("data")
    var data: List<OpdData>? = null

    class OpdData {

        @Expose
        @SerializedName("medical_officers")
        var medicalOfficerList: List<MedicalOfficer>? = null

        /**
         * The same key opdArr also appears in MedicalOfficer, so here it belongs to the location
         * entry and there to one officer.
         */
        @Expose
        @SerializedName("opdArr")
        var doctorOpdList: ArrayList<String>? = null

        @Expose
        @SerializedName("location_id")
        var locationId: String? = null

        @Expose
        @SerializedName("location_name")
        var locationName: String? = null

    }

    class MedicalOfficer {

        @Expose
        @SerializedName("id")
        var id: String? = null

        @Expose
        @SerializedName("name")
        var name: String? = null

        @Expose
        @SerializedName("opdArr")
        var medicalOfficerOpdList: ArrayList<String>? = null
    }
}
