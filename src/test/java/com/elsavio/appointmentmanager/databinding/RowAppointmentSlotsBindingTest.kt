package com.elsavio.appointmentmanager.databinding

import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.elsavio.appointmentmanager.AppTestRunner
import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.models.AppointmentSlotModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class RowAppointmentSlotsBindingTest {

    @Test
    fun slotWithoutBreakFlagShowsAsFree() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = RowAppointmentSlotsBinding.inflate(LayoutInflater.from(context), null, false)
        binding.data = AppointmentSlotModel.Slots().apply { slot = "14:30"; availability = 1 }
        binding.executePendingBindings()

        assertEquals("02:30 PM", binding.txtSlot.text.toString())
        assertTrue(binding.txtSlot.background !is ColorDrawable)
    }
}
