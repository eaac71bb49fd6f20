/*
 * Maps the JSON of an appointment-list response into objects for Gson. The top level holds a list
 * of appointments under "data" and a list of locations under "master". Each location nests its
 * medical officers and its specialist OPDs, and each officer nests its own OPDs. Every property
 * starts as an empty string or empty list, so a key missing from the response leaves that default
 * in place. The appointment class also supplies two data-binding adapters that format text for a
 * TextView.
 */
package com.elsavio.appointmentmanager.models

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.elsavio.appointmentmanager.utils.CM
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson reflects over superclass fields too, so whatever CommonResponseModel declares is filled
 * from the same JSON object as the fields below.
 */
class AppointmentListModel : CommonResponseModel() {

    /**
     * The "is_walk" key is read at three levels: here, on each medical officer and on each OPD.
     * Each level keeps its own value as a plain string, and nothing here links one level to
     * another.
     */
    @Expose
    @SerializedName("is_walk")
    var isWalkIn: String = ""

    /**
     * Typed as a read-only List, so callers cannot add items through this property and must assign
     * a new list to change it.
     */
    @Expose
    @SerializedName("data")
    var data: List<Appointment> = ArrayList()

    @Expose
    @SerializedName("master")
    var masterData: ArrayList<Master> = ArrayList()

    /**
     * One location entry. Its officer list and its OPD list are filled separately, so an OPD
     * listed here is independent of the OPDs listed under any officer.
     */
    class Master {

        @Expose
        @SerializedName("location_id")
        var locationId: String = ""

        @Expose
        @SerializedName("location_name")
        var locationName: String = ""

        @Expose
        @SerializedName("hos_clinic_name")
        var hos_clinic_name: String = ""

        @Expose
        @SerializedName("location_type")
        var locationType: String = ""

        @Expose
        @SerializedName("medicalOfficerArr")
        var medicalOfficerList: List<MedicalOfficer> = ArrayList()

        @Expose
        @SerializedName("opdArr")
        var specialistOpdList = ArrayList<Opd>()
    }


    class MedicalOfficer {

        @Expose
        @SerializedName("id")
        var id: String = ""

        @Expose
        @SerializedName("doctor_title")
        var doctorTitle: String = ""

        @Expose
        @SerializedName("doctor_firstname")
        var doctorFirstName: String = ""

        @Expose
        @SerializedName("doctor_lastname")
        var doctorLastName: String = ""

        @Expose
        @SerializedName("is_walk")
        var walkIn: String = ""

        /**
         * This is the only nullable collection in the model, so callers must null-check it before
         * iterating.
         */
        @Expose
        @SerializedName("opdArr")
        var medicalOfficerOpdList: ArrayList<Opd>? = ArrayList()

    }

    class Opd {

        @Expose
        @SerializedName("opd_name")
        var opdName: String = ""

        @Expose
        @SerializedName("is_walk")
        var isWalked: String = ""

    }


    class Appointment {

        @Expose
        @SerializedName("id")
        var id: String = ""

        @Expose
        @SerializedName("appointmentId")
        var appointmentId: String = ""

        @Expose
        @SerializedName("appointment_type")
        var appointmentType: String = ""

        @Expose
        @SerializedName("appointment_date")
        var appointmentDate: String = ""

        @Expose
        @SerializedName("appointment_time")
        var appointmentTime: String = ""

        @Expose
        @SerializedName("status")
        var status: String = ""

        @Expose
        @SerializedName("doctor_id")
        var doctorId: String = ""

        @Expose
        @SerializedName("appointment_patient_name")
        var appointmentPatientName: String = ""

        @Expose
        @SerializedName("appointment_patient_age")
        var appointmentPatientAge: String = ""

        @Expose
        @SerializedName("appointment_city")
        var appointmentCity: String = ""

        @Expose
        @SerializedName("appointment_country")
        var appointmentCountry: String = ""

        @Expose
        @SerializedName("patient_id")
        var patientId: String = ""

        @Expose
        @SerializedName("appointment_location_id")
        var appointmentLocationId: String = ""

        @Expose
        @SerializedName("location_name")
        var locationName: String = ""

        @Expose
        @SerializedName("chief_complaint")
        var chiefComplaint: String = ""

        @Expose
        @SerializedName("doctor_name")
        var doctorName: String = ""

        @Expose
        @SerializedName("doctor_subtitle")
        var doctorSubtitle: String = ""


        @Expose
        @SerializedName("doctor_super_speciality")
        var doctorSuperSpeciality: String = ""

        @Expose
        @SerializedName("locations_addr")
        var locationAddress: String = ""

        @Expose
        @SerializedName("locations_postcode")
        var locationPostcode: String = ""

        @Expose
        @SerializedName("appt_type")
        var displayAppointmentType: String = ""

        @Expose
        @SerializedName("phone")
        var phone: String = ""

        @Expose
        @SerializedName("upgrade_link")
        var upgradeLink: String = ""

        /**
         * Money values such as this amount, the fees and the total stay as strings and must be
         * parsed before any arithmetic.
         */
        @Expose
        @SerializedName("amt")
        var collectionAmount: String = ""

        @Expose
        @SerializedName("is_payment_collected")
        var paymentCollected: String = ""

        @Expose
        @SerializedName("is_fees_collected")
        var feesCollected: String = ""

        @Expose
        @SerializedName("conusltation_fee")
        var conusltation_fee: String = ""

        @Expose
        @SerializedName("total")
        var total: String = ""

        @Expose
        @SerializedName("subscription_fee")
        var subscription_fee: String = ""

        @Expose
        @SerializedName("is_token_issued")
        var tokenIssued: String = ""

        @Expose
        @SerializedName("invet_app")
        var invet_app: String = ""

        @Expose
        @SerializedName("added_by")
        var addedBy: String = ""

        @Expose
        @SerializedName("appt_id")
        var apptId: String = ""
        companion object {
            @BindingAdapter("bind:text")
            @JvmStatic
            fun TextView.convertDate(dateTime: String) {
                // Reads a 24-hour "yyyy-MM-dd HH:mm:ss" string and rewrites it with the day first
                // and a 12-hour clock with an AM/PM marker, so an hour of 14 is shown as 02 with
                // the PM marker.
                text = CM.changeDateFormat(dateTime, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy hh:mm a")
            }

            @BindingAdapter("bind:textCapWords")
            @JvmStatic
            fun TextView.textCapWords(str: String) {
                // Capitalization is delegated to CM.textWordCapitalization, and the result
                // replaces the view's text each time the bound string changes.
                text = CM.textWordCapitalization(str)
            }
        }
    }


}
