/*
 * Inflates two list-row bindings under the app theme and binds model objects to them. It flushes
 * the bindings immediately, then checks the text the layouts' binding expressions produce.
 * executePendingBindings is needed because data binding otherwise applies changes on a later
 * frame, after the assertions would run.
 */
package com.elsavio.appointmentmanager.databinding

import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.models.AppointmentListModel
import com.elsavio.appointmentmanager.models.AppointmentSlotModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.elsavio.appointmentmanager.AppTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class RowAppointmentBindingTest {

    /**
     * The ContextThemeWrapper supplies AppTheme, so layouts that use theme attributes can inflate
     * from the bare Application context.
     */
    private val inflater get() = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun showsPatientNameAndBookedBy() {
        val binding = RowAppointmentBinding.inflate(inflater, null, false)
        val appointment = AppointmentListModel.Appointment()
        appointment.appointmentPatientName = "Asha Rao"
        appointment.addedBy = "Front Desk"
        appointment.appointmentDate = "2024-05-06"
        appointment.appointmentTime = "10:30:00"

        binding.data = appointment
        binding.executePendingBindings()

        assertEquals("Asha Rao", binding.txtPatientName.text.toString())
        // The booked-by text is composed by the layout as "Booked by " followed by addedBy.
        assertEquals("Booked by Front Desk", binding.txtAppointmentBy.text.toString())
    }

    @Test
    fun slotWithoutBreakFlagShowsAsFree() {
        val binding = RowAppointmentSlotsBinding.inflate(inflater, null, false)
        binding.data = AppointmentSlotModel.Slots().apply { slot = "14:30"; availability = 1 }
        binding.executePendingBindings()

        // A 24-hour "14:30" slot displays as "02:30 PM".
        assertEquals("02:30 PM", binding.txtSlot.text.toString())
        assertTrue(binding.txtSlot.background !is ColorDrawable)
    }
}
