/*
 * Response listing processed calls under the JSON key data, with the shared status and msg.
 */
package com.elsavio.appointmentmanager.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProcessedCallListModel : CommonResponseModel() {

    /**
     * Stays null when data is absent, unlike the empty list that OpdListModel starts with.
     */
    @Expose
    @SerializedName("data")
    var processedCall: List<ProcessedCall>? = null

    class ProcessedCall {
        var id: String? = null
        var fname: String? = null
        var lname: String? = null
        var phone: String? = null
        var fappt_date: String? = null
        var patient_type: String? = null
        var appointment_type: String? = null
        var call_time: String? = null
        var sms_type: String? = null
        var sms_status: String? = null
    }
}
