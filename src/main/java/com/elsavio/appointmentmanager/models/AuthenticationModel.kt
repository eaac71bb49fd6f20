/*
 * Maps the login reply: a logged-in flag and a token, the signed-in user's profile under data, and
 * a doctor with practice locations under doctorArr. All fields are nullable and start null, so an
 * absent key leaves null and readers must check before use. Flags such as is_logged arrive as
 * strings, not booleans.
 */
package com.elsavio.appointmentmanager.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AuthenticationModel : CommonResponseModel()
{
    @SerializedName("is_logged")
    @Expose
    var isLoggedIn:String?=null

    @SerializedName("login_token")
    @Expose
    var token:String?=null

    @SerializedName("data")
    @Expose
    var secretaryData:SecretaryData?=null

    /**
     * Despite the key name, this maps to a single Doctors object, not a list.
     */
    @SerializedName("doctorArr")
    @Expose
    var doctorArr: Doctors?=null

    class SecretaryData{

        @SerializedName("id")
        @Expose
        var id:String?=null

        /**
         * Ids in SecretaryData are strings, while Doctors and PracticeLocation use Int ids, so
         * comparing ids across these classes needs a conversion.
         */
        @SerializedName("parent_id")
        @Expose
        var parentId:String?=null

        @SerializedName("role")
        @Expose
        var role:String?=null

        @SerializedName("doctor_title")
        @Expose
        var doctorTitle:String?=null

        @SerializedName("doctor_subtitle")
        @Expose
        var doctorSubtitle:String?=null

        @SerializedName("doctor_firstname")
        @Expose
        var doctorFirstname:String?=null

        @SerializedName("doctor_lastname")
        @Expose
        var doctorLastname:String?=null

        @SerializedName("doctor_gender")
        @Expose
        var doctorGender:String?=null

        @SerializedName("doctor_email")
        @Expose
        var doctorEmail:String?=null

        @SerializedName("doctor_phone")
        @Expose
        var doctorPhone:String?=null

        @SerializedName("doctor_dob")
        @Expose
        var doctorDob:String?=null

        @SerializedName("age")
        @Expose
        var age:String?=null

        @SerializedName("doctor_photo")
        @Expose
        var doctorPhoto:String?=null

        @SerializedName("doctor_specialty")
        @Expose
        var doctorSpecialty:String?=null

        @SerializedName("doctor_super_speciality")
        @Expose
        var doctorSuperSpeciality:String?=null
    }

    class Doctors{

        @SerializedName("id")
        @Expose
        var id:Int?=null

        @SerializedName("doctor_firstname")
        @Expose
        var doctorFirstName:String?=null

        @SerializedName("doctor_lastname")
        @Expose
        var doctorLastName:String?=null

        @SerializedName("doctor_title")
        @Expose
        var doctorTitle:String?=null

        @SerializedName("locationArr")
        var locationArr: ArrayList<PracticeLocation>?=null
    }

    /**
     * Each entry pairs a location id and type with its clinic or hospital name, read from
     * hos_clinic_name, and with its address and postcode.
     */
    class PracticeLocation{

        var id:Int?=null

        @SerializedName("location_id")
        @Expose
        var locationId:Int?=null

        @SerializedName("location_type")
        @Expose
        var locationType:String?=null

        @SerializedName("hos_clinic_name")
        @Expose
        var locationName:String?=null

        @SerializedName("address")
        @Expose
        var address:String?=null

        @SerializedName("postcode")
        @Expose
        var postcode:String?=null
    }

}
