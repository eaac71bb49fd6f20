/*
 * Holds the JSON body naming one notification, by notification_id, for deletion.
 */
package com.elsavio.appointmentmanager.webApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeleteNotificationRequestModel {
    @SerializedName("notification_id")
    @Expose
    var notificationId: String? = null
}
