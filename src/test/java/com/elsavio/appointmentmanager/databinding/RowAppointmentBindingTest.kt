package com.elsavio.appointmentmanager.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.models.AppointmentListModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.elsavio.appointmentmanager.AppTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class RowAppointmentBindingTest {

    @Test
    fun showsPatientNameAndBookedBy() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = RowAppointmentBinding.inflate(LayoutInflater.from(context), null, false)
        val appointment = AppointmentListModel.Appointment()
        appointment.appointmentPatientName = "Asha Rao"
        appointment.addedBy = "Front Desk"
        appointment.appointmentDate = "2024-05-06"
        appointment.appointmentTime = "10:30:00"

        binding.data = appointment
        binding.executePendingBindings()

        assertEquals("Asha Rao", binding.txtPatientName.text.toString())
        assertEquals("Booked by Front Desk", binding.txtAppointmentBy.text.toString())
    }
}
