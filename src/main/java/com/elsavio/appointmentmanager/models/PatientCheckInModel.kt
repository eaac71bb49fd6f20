/*
 * Maps a check-in response from JSON through Gson. Patients come in two lists, one for the
 * investigation tab and one for the waiting/out tab, alongside a walk-in flag. Each patient's
 * fields map from the JSON keys given in @SerializedName. The nested companion holds two
 * data-binding adapters that format patient values for TextViews in layouts.
 */
package com.elsavio.appointmentmanager.models

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.elsavio.appointmentmanager.utils.CM
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PatientCheckInModel : CommonResponseModel() {
    @Expose
    @SerializedName("investigation_tab")
    var investigation: List<CheckInPatient>? = null
    @Expose
    @SerializedName("waiting_out_tab")
    var waitingAndOut: List<CheckInPatient>? = null

    @Expose
    @SerializedName("is_walk")
    var isWalkIn: String? = null

    var checkInPatientsList: ArrayList<CheckInPatient>? = null


    class CheckInPatient {
        @Expose
        @SerializedName("doctor_id")
        var doctorId: String? = null

        @Expose
        @SerializedName("id")
        var id: String? = null

        @Expose
        @SerializedName("patient_title")
        var patientTitle: String? = null

        /**
         * The mapping uses the key exactly as spelled here, so it must match the JSON for the
         * field to be filled.
         */
        @Expose
        @SerializedName("defualt_date")
        var defaultDate: String? = null

        @Expose
        @SerializedName("patient_firstname")
        var patientFirstName: String? = null

        @Expose
        @SerializedName("patient_lastname")
        var patientLastName: String? = null

        @Expose
        @SerializedName("entry_date")
        var entryDate: String? = null

        @Expose
        @SerializedName("checkout_date")
        var checkoutDate: String? = null

        @Expose
        @SerializedName("phone")
        var phone: String? = null

        /**
         * The JSON key token is stored as tokenNumber.
         */
        @Expose
        @SerializedName("token")
        var tokenNumber: String? = null

        @Expose
        @SerializedName("turn_time")
        var turnTime: String? = null

        @Expose
        @SerializedName("status")
        var status: String? = null

        @Expose
        @SerializedName("patient_type")
        var patientType: String? = null

        companion object {

            /**
             * Layouts reach this through bind:text. A value such as 14:05:00 on a date shows as
             * 02:05 PM, because the input pattern is yyyy-MM-dd HH:mm:ss and the output pattern is
             * hh:mm a.
             */
            @BindingAdapter("bind:text")
            @JvmStatic
            fun convertDate(view: TextView, dateTime: String) {
                view.text = CM.changeDateFormat(dateTime, "yyyy-MM-dd HH:mm:ss", "hh:mm a")
            }

            /**
             * Layouts reach this through bind:textCapWords, and CM.textWordCapitalization decides
             * the casing shown.
             */
            @BindingAdapter("bind:textCapWords")
            @JvmStatic
            fun textCapWords(view: TextView, text: String) {
                view.text = CM.textWordCapitalization(text)
            }

        }
    }


}
