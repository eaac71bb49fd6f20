/*
 * Holds the appointment-settings reply as three nullable lists of Opd rows, filled by Gson from
 * three JSON keys: in-clinic, video, and video with test. Each Opd describes one setting, with its
 * day, start and end time, break window, slot interval, spaces and booked counts, and the ids of
 * the location and staff it belongs to. A list stays null when its key is missing from the reply.
 */
package com.elsavio.appointmentmanager.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppointmentSettingOpdModel:CommonResponseModel(){

    @SerializedName("in_clinic_data")
    @Expose
    var inClinicOpdList:List<Opd>?=null

    @SerializedName("video_data")
    @Expose
    var videoConsultationOpdList:List<Opd>?=null

    @SerializedName("video_test_data")
    @Expose
    var videoConsultationWithTestOpdList:List<Opd>?=null

    /**
     * The empty constructor lets Gson create each row the normal way, so field initializers run
     * and any key missing from the JSON leaves its field as an empty string, not null.
     */
    class Opd(){
        @SerializedName("id")
        @Expose
        var id: String=""

        @SerializedName("appt_setting_title")
        @Expose
        var appt_setting_title: String=""

        @SerializedName("appt_setting_day")
        @Expose
        var appt_setting_day: String=""

        @SerializedName("appt_setting_starttime")
        @Expose
        var appt_setting_starttime: String=""

        @SerializedName("appt_setting_endtime")
        @Expose
        var appt_setting_endtime: String=""

        @SerializedName("appt_setting_break_starttime")
        @Expose
        var appt_setting_break_starttime: String=""

        @SerializedName("appt_setting_break_endtime")
        @Expose
        var appt_setting_break_endtime: String=""

        /**
         * Numeric values such as the interval, spaces and patient counts arrive as strings, so
         * callers must parse them and handle the empty default.
         */
        @SerializedName("appt_setting_slot_interval")
        @Expose
        var appt_setting_slot_interval: String=""

        @SerializedName("appt_setting_spaces")
        @Expose
        var appt_setting_spaces: String=""

        @SerializedName("appt_msg_type")
        @Expose
        var appt_msg_type: String=""

        @SerializedName("patients")
        @Expose
        var patients: String=""

        @SerializedName("booked_patients")
        @Expose
        var booked_patients: String=""

        @SerializedName("is_new")
        @Expose
        var is_new: String=""

        @SerializedName("practice_locations_id")
        @Expose
        var practice_locations_id: String=""

        @SerializedName("doctor_id")
        @Expose
        var doctor_id: String=""

        @SerializedName("medical_officer_id")
        @Expose
        var medical_officer_id: String=""

        @SerializedName("peon_id")
        @Expose
        var peon_id: String=""

        @SerializedName("appt_type")
        @Expose
        var appt_type: String=""

        @SerializedName("last_updated_date")
        @Expose
        var last_updated_date: String=""
    }
}
