/*
 * Holds one notification id, which Gson writes under the key notification_id.
 */
package com.elsavio.appointmentmanager.webApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReadUnreadNotificationRequestModel {

    @SerializedName("notification_id")
    @Expose
    var notificationId: String? = null

}
