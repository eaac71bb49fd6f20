/*
 * Holds the notifications Gson reads from the key notificationArr, on top of the fields inherited
 * from CommonResponseModel. Each NotificationArr entry keeps every value as a nullable String,
 * including its flags and dates. Its companion object supplies two data binding adapters that
 * layouts call to set a notification's date text and capitalized text.
 */
package com.elsavio.appointmentmanager.models

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import com.elsavio.appointmentmanager.utils.CM
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NotificationModel : CommonResponseModel() {

    @Expose
    @SerializedName("notificationArr")
    var notificationArr: List<NotificationArr>? = null

    /**
     * One notification entry, and a key missing from the JSON leaves its field null.
     */
    class NotificationArr {
        @Expose
        @SerializedName("id")
        var id: String? = null

        @Expose
        @SerializedName("sender_id")
        var senderId: String? = null

        @Expose
        @SerializedName("sender_role")
        var senderRole: String? = null

        @Expose
        @SerializedName("receiver_role")
        var receiverRole: String? = null

        @Expose
        @SerializedName("last_updated_date")
        var lastUpdatedDate: String? = null

        @Expose
        @SerializedName("title")
        var title: String? = null

        @Expose
        @SerializedName("msg")
        var msg: String? = null

        @Expose
        @SerializedName("status")
        var status: String? = null

        @Expose
        @SerializedName("receiver_id")
        var receiverId: String? = null

        /**
         * The read and deleted flags arrive as strings, not booleans.
         */
        @Expose
        @SerializedName("is_read")
        var isRead: String? = null

        @Expose
        @SerializedName("is_deleted")
        var isDeleted: String? = null

        @Expose
        @SerializedName("doctor_title")
        var doctorTitle: String? = null

        @Expose
        @SerializedName("doctor_firstname")
        var doctorFirstName: String? = null

        @Expose
        @SerializedName("doctor_lastname")
        var doctorLastName: String? = null

        companion object {
            /**
             * JvmStatic makes this a static method, as data binding requires, and the extension
             * receiver becomes the view argument. Layouts must set both bind:dateTime and
             * bind:desiredFormat, since the adapter needs every attribute it lists. The text
             * becomes what CM.changeDateFormat returns for the raw value, the fixed pattern
             * yyyy-MM-dd HH:mm:ss and the requested format.
             */
            @BindingAdapter("bind:dateTime", "bind:desiredFormat")
            @JvmStatic
            fun AppCompatTextView.setDate(dateTime: String, format: String) {
                text = CM.changeDateFormat(
                    dateTime,
                    "yyyy-MM-dd HH:mm:ss",
                    format
                )
            }

            /**
             * Bound through bind:textCapWords, and the view shows what CM.textWordCapitalization
             * returns for the bound string.
             */
            @BindingAdapter("bind:textCapWords")
            @JvmStatic
            fun TextView.textCapWords(str: String) {
                text = CM.textWordCapitalization(str)
            }
        }
    }
}
