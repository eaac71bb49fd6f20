/*
 * Shows a time picker dialog preset to the current hour and minute whenever the arrival time field
 * is clicked; the picked time goes to ArrivalTimeSetListener, which writes into this listener's
 * binding.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.app.TimePickerDialog
import android.view.View

import com.elsavio.appointmentmanager.databinding.DialogNotifyBinding

import java.util.Calendar

class ArrivalTimeClickListener(private val activity: AppointmentListActivity, val binding: DialogNotifyBinding) : View.OnClickListener{
    override fun onClick(v: View?) {
        val mCurrentTime: Calendar = Calendar.getInstance()
        val hour: Int = mCurrentTime.get(Calendar.HOUR_OF_DAY)
        val minute: Int = mCurrentTime.get(Calendar.MINUTE)
        // False selects the 12-hour AM/PM picker; passing this gives the set listener the binding.
        val mTimePicker = TimePickerDialog(activity,ArrivalTimeSetListener(this), hour, minute, false)
        mTimePicker.setTitle("Set Time")
        mTimePicker.show()
    }

}
