/*
 * Takes the hour and minute picked in the time dialog and writes the formatted result into the
 * arrival time field of the owning click listener's binding.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.app.TimePickerDialog
import android.widget.TimePicker

import com.elsavio.appointmentmanager.utils.CM

class ArrivalTimeSetListener(val owner : ArrivalTimeClickListener)  : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(timePicker: TimePicker?, selectedHour: Int, selectedMinute: Int) {
        // Parts are joined without zero padding, so 14 and 5 give "14:5" before going to
        // CM.changeDateFormat with the patterns HH:mm and hh:mm a.
        val arrivalTime : String = selectedHour.toString() + ":"+ selectedMinute.toString()
        val arrivalTimeFinal = CM.changeDateFormat(arrivalTime,"HH:mm","hh:mm a")
        owner.binding.edtArrivalTime.setText(arrivalTimeFinal);
    }

}
