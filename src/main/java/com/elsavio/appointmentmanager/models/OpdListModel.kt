/*
 * Response whose data holds OPD titles; status and msg come from CommonResponseModel.
 */
package com.elsavio.appointmentmanager.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OpdListModel : CommonResponseModel() {

    @Expose
    @SerializedName("data")
    var data: List<OpdListModelData> = ArrayList()

    /**
     * One entry of data; title is null when the field is absent.
     */
    class OpdListModelData {
        @Expose
        @SerializedName("title")
        var title: String? = null
    }
}
