/*
 * Parses the slot reply into a nullable list of Slots, the interval as a string, and the medical
 * officers. Each Slots entry also decides how its time cell looks. The companion holds two data
 * binding adapters that take an AppCompatTextView as receiver. One picks colours from the slot's
 * availability, break and selected state. The other reformats the slot time from HH:mm into a
 * format given in the layout.
 */
package com.elsavio.appointmentmanager.models

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.utils.CM
import com.elsavio.appointmentmanager.utils.Constants
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppointmentSlotModel : CommonResponseModel() {

    @SerializedName("data")
    @Expose
    var data:List<Slots>?=null

    @SerializedName("interval")
    @Expose
    var interval:String?=null

    @SerializedName("medical_officers")
    @Expose
    var medicalOfficers:ArrayList<MedicalOfficer>?=null

    class Slots {

        @SerializedName("break")
        @Expose
        var breaked:String?=null

        @SerializedName("slot")
        @Expose
        var slot:String?=null

        /**
         * Local UI state with no JSON key. It starts false, and changeBackground reads it to
         * choose between the bordered style and the blue style.
         */
        var selected:Boolean?=false

        @SerializedName("availablity")
        @Expose
        var availability:Int?=null

        companion object {

            @BindingAdapter("bind:background")
            @JvmStatic
            fun AppCompatTextView.changeBackground(slot: Slots)
            {
                // Availability is checked first, so a slot with availability 0 shows light green
                // even if it is a break or is selected. A null availability is not 0, so it falls
                // through to the else branch.
                if (slot.availability == 0)
                {
                    setBackgroundColor(ResourcesCompat.getColor(resources,R.color.colorLightGreen,null))
                    setTextColor(ResourcesCompat.getColor(resources,R.color.colorBlackWithOpacity,null))
                }
                else
                {
                    // Compared ignoring case with Constants.YES; a missing break flag counts as no
                    // break.
                    if(slot.breaked.equals(Constants.YES, true))
                    {
                        setBackgroundColor(ResourcesCompat.getColor(resources,R.color.colorLightGreyShade3,null))
                        setTextColor(ResourcesCompat.getColor(resources,R.color.colorBlackWithOpacity,null))
                    }
                    else if(!slot.selected!!)
                    {
                        setBackground(ResourcesCompat.getDrawable(resources,R.drawable.view_border,null))
                        setTextColor(ResourcesCompat.getColor(resources,R.color.colorBlackWithOpacity,null))
                    }
                    else{
                        setBackgroundColor(ResourcesCompat.getColor(resources,R.color.colorBlueShade3,null))
                        setTextColor(ResourcesCompat.getColor(resources,R.color.colorWhite,null))
                    }
                }
            }

            @BindingAdapter("bind:time", "bind:desiredFormat")
            @JvmStatic
            fun AppCompatTextView.setTime(dateTime: String , format: String)
            {
                // The source pattern is fixed at 24-hour HH:mm, so slot strings such as 14:30 are
                // expected. The desiredFormat attribute in the layout sets the output format.
                text =CM.changeDateFormat(dateTime, "HH:mm", format)
            }
        }
    }

    class MedicalOfficer {

        @SerializedName("id")
        @Expose
        var id:String?=null

        @SerializedName("doctor_title")
        @Expose
        var doctorTitle:String?=null

        @SerializedName("doctor_firstname")
        @Expose
        var doctorFirstName:String?=null

        @SerializedName("doctor_lastname")
        @Expose
        var doctorLastName:String?=null

        @SerializedName("is_walk")
        @Expose
        var isWalkIn:String?=null
    }

}
