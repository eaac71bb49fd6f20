/*
 * Holds the full set of patient and appointment fields for Gson to write as one flat JSON object:
 * demographics, contact numbers, address, clinical details and the ids that tie a record to a
 * doctor, an officer and a location. The class does no validation and doesn't link fields to each
 * other. Callers fill whichever properties apply, and Gson reads them all when it serializes the
 * object.
 */
package com.elsavio.appointmentmanager.webApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PatientAppointmentConfirmationRequestModel {

    @SerializedName("address_line1")
    @Expose
    var addressLine1: String? = null

    @SerializedName("address_line2")
    @Expose
    var addressLine2: String? = null

    /**
     * Age is held as a String, so Gson writes it quoted and never as a JSON number.
     */
    @SerializedName("age")
    @Expose
    var age: String? = null

    @SerializedName("appointment_id")
    @Expose
    var appointmentId: String? = null

    @SerializedName("appointment_type")
    @Expose
    var appointmentType: String? = null

    @SerializedName("birthdate")
    @Expose
    var birthDate: String? = null

    /**
     * The Kotlin name differs from the key is_cancel_all, and Gson always uses the key.
     */
    @SerializedName("is_cancel_all")
    @Expose
    var cancelAllFutureAppointments: String? = null

    @SerializedName("chief_complaint")
    @Expose
    var chiefComplaint: String? = null

    @SerializedName("doctor_id")
    @Expose
    var doctorId: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    /**
     * This flag is a String, not a Boolean, so its value goes out quoted and not as a JSON true or
     * false.
     */
    @SerializedName("is_feature_phone")
    @Expose
    var isFeaturePhone: String? = null

    @SerializedName("location_id")
    @Expose
    var locationId: String? = null

    @SerializedName("medical_officer_id")
    @Expose
    var medicalOfficerId: String? = null

    /**
     * It is named mobileNumber in Kotlin, but Gson writes it under the key phone.
     */
    @SerializedName("phone")
    @Expose
    var mobileNumber: String? = null

    @SerializedName("other_number")
    @Expose
    var otherNumber: String? = null

    @SerializedName("past_surgery_date")
    @Expose
    var pastSurgeryDate: String? = null

    @SerializedName("patient_firstname")
    @Expose
    var patientFirstName: String? = null

    @SerializedName("patient_gender")
    @Expose
    var patientGender: String? = null

    @SerializedName("patient_id")
    @Expose
    var patientId: String? = null

    @SerializedName("patient_lastname")
    @Expose
    var patientLastName: String? = null

    @SerializedName("patient_type")
    @Expose
    var patientType: String? = null

    @SerializedName("procedure_type")
    @Expose
    var procedureType: String? = null

    @SerializedName("profession")
    @Expose
    var profession: String? = null

    @SerializedName("purchase_medicine")
    @Expose
    var purchaseMedicine: String? = null

    @SerializedName("verification_id")
    @Expose
    var verificationId: String? = null

    @SerializedName("zip")
    @Expose
    var zip: String? = null

}
