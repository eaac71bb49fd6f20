/*
 * Holds the Gson-serialized body for booking an appointment, and carries appointment_id, is_cancel
 * and is_reschedule keys alongside the booking fields.
 */
package com.elsavio.appointmentmanager.webApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BookAppointmentRequestModel {
    @SerializedName("secretary_id")
    @Expose
    var secretaryId: String? = null

    /**
     * Unlike the String doctor IDs in the other request models, this one is an Int, so doctor_id
     * goes out as a JSON number here.
     */
    @SerializedName("doctor_id")
    @Expose
    var doctorId: Int? = null

    @SerializedName("location_id")
    @Expose
    var locationId: String? = null

    @SerializedName("appointment_date")
    @Expose
    var appointmentDate: String? = null

    @SerializedName("appointment_time")
    @Expose
    var appointmentTime: String? = null

    @SerializedName("interval")
    @Expose
    var interval: String? = null

    /**
     * The property name differs from its wire key, because the value is sent as patient_firstname.
     */
    @SerializedName("patient_firstname")
    @Expose
    var patientName: String? = null

    @SerializedName("appointment_type")
    @Expose
    var appointmentType: String? = null

    @SerializedName("appointment_request")
    @Expose
    var appointmentRequest: String? = null

    @SerializedName("appointment_id")
    @Expose
    var appointmentId: String? = null

    @SerializedName("medical_officer_id")
    @Expose
    var medicalOfficerId: String? = null

    @SerializedName("is_cancel")
    @Expose
    var isCancel: String? = null

    @SerializedName("is_reschedule")
    @Expose
    var isReschedule: String? = null

    @SerializedName("phone")
    @Expose
    var phone: String? = null

    /**
     * Defaults to 0, so is_followup is set even when left untouched.
     */
    @SerializedName("is_followup")
    @Expose
    var isFollowUp: Int?=0


}
