/*
 * Covers the booking screen, reached from the list's booking button or from a row's reschedule
 * link. Tests look up a patient by mobile number, pick a date and wait for the slot adapter to
 * fill. They then tap a slot, press Book and read what the server stored. Each poll with idleUntil
 * is followed by settle, a fixed pause. The booking's result is handed back to the list by hand,
 * since Robolectric does not return it on its own. Private state is read by reflection where no
 * view shows it.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.CompoundButton
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.elsavio.appointmentmanager.AppTest
import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.adapter.RecyclerAppointmentAdapter
import com.elsavio.appointmentmanager.adapter.RecyclerAppointmentSlotsAdapter
import com.elsavio.appointmentmanager.webApi.AppointmentSlotsRequestModel
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.DayOfWeek
import java.time.LocalDate

class BookAppointmentActivityTest : AppTest() {

    /** The next weekday after today: every OPD of the seed runs on weekdays. */
    private val day: LocalDate = generateSequence(LocalDate.now().plusDays(1)) { it.plusDays(1) }
            .first { it.dayOfWeek != DayOfWeek.SATURDAY && it.dayOfWeek != DayOfWeek.SUNDAY }

    /**
     * The condition is never true, so this only waits.
     */
    private fun settle() = idleUntil(700) { false }

    private fun openBooking(list: Activity): BookAppointmentActivity {
        list.findViewById<View>(R.id.fabBookAppointment).performClick()
        // settle gives the new screen time to finish loading before the test uses it.
        return (nextActivity() as BookAppointmentActivity).also { settle() }
    }

    private fun lookUp(book: Activity, mobile: String) {
        // The keyboard's search action starts the lookup, and a filled name field shows that it
        // came back.
        book.findViewById<EditText>(R.id.edtMobileNumber).apply { setText(mobile); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        idleUntil { book.findViewById<EditText>(R.id.edtPatientName).text.isNotEmpty() }
        settle()
    }

    private fun pickDay(book: Activity, on: LocalDate = day, slots: Boolean = true) {
        book.findViewById<View>(R.id.edtAppointmentDate).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(on.year, on.monthValue - 1, on.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until the slot list's emptiness matches slots. While the adapter or its data is
        // null the check yields null, which equals neither true nor false, so waiting goes on.
        idleUntil { slotAdapter(book)?.data?.isNotEmpty() == slots }
        settle()
    }

    private fun slotAdapter(book: Activity) = book.findViewById<RecyclerView>(R.id.recyclerAppointmentSlots).adapter as RecyclerAppointmentSlotsAdapter?

    private fun tapSlot(book: Activity, time: String) {
        val rv = book.findViewById<RecyclerView>(R.id.recyclerAppointmentSlots)
        val position = slotAdapter(book)!!.data!!.indexOfFirst { it.slot == time }
        // Only visible rows have holders, so the list scrolls to the slot and waits for it to be
        // bound before clicking.
        rv.scrollToPosition(position)
        idleUntil { rv.findViewHolderForAdapterPosition(position) != null }
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun clickBook(book: Activity) = book.findViewById<View>(R.id.btnBookAppointment).performClick()

    private fun appointment(id: String) = server.state.appointments.first { it["id"].asString == id }

    @Test
    fun bookFromTheListTakesTheLastPlaceOfASlot() {
        appointment("504").addProperty("appointment_date", day.toString()) // one of the two places at 09:15 taken
        val list = signIn()
        val book = openBooking(list)
        lookUp(book, "9000000002")
        assertEquals("Ms Meera Shah", book.findViewById<EditText>(R.id.edtPatientName).text.toString().trim())
        assertEquals("City Clinic", book.findViewById<EditText>(R.id.edtLocation).text.toString())
        pickDay(book)
        // Two places at 09:15, one of them taken by 504, leave 1.
        assertEquals(1, slotAdapter(book)!!.data!!.first { it.slot == "09:15" }.availability)
        book.findViewById<AutoCompleteTextView>(R.id.edtPatientType).setText("Follow Up", false)
        tapSlot(book, "09:15")
        clickBook(book)
        idleUntil { book.isFinishing }

        val booked = server.state.appointments.first { it["patient_id"].asString == "102" && it["appointment_date"].asString == day.toString() }
        // The time is stored with seconds, the location is City Clinic's id 3, and choosing Follow
        // Up sets is_followup to 1.
        assertEquals(listOf("09:15:00", "3", "1"), listOf("appointment_time", "appointment_location_id", "is_followup").map { booked[it].asString })
        // Robolectric does not deliver the result by itself; handing it to the list makes the list
        // reload and show the new appointment.
        shadowOf(list).receiveResult(book.intent, shadowOf(book).resultCode, shadowOf(book).resultIntent)
        val rows = list.findViewById<RecyclerView>(R.id.rvAppointments)
        assertTrue(idleUntil { (rows.adapter as RecyclerAppointmentAdapter?)?.patients?.any { it.id == booked["id"].asString } == true })

        val again = openBooking(list)
        pickDay(again)
        // The booking just made took the last place, so availability is 0 and tapping the full
        // slot leaves no selection (-1).
        assertEquals(0, slotAdapter(again)!!.data!!.first { it.slot == "09:15" }.availability)
        tapSlot(again, "09:15")
        assertEquals(-1, again.selectedSlotPosition)
    }

    @Test
    fun rescheduleFromARowMovesTheAppointment() {
        val list = signIn()
        val rows = list.findViewById<RecyclerView>(R.id.rvAppointments)
        idleUntil { (rows.adapter as RecyclerAppointmentAdapter?)?.patients?.any { it.id == "502" } == true }
        // Row positions follow the adapter's patients list, so 502's index is looked up rather
        // than assumed.
        val position = (rows.adapter as RecyclerAppointmentAdapter).patients.indexOfFirst { it.id == "502" }
        idleUntil { rows.findViewHolderForAdapterPosition(position) != null }
        rows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.txt_reschedule_appointment).performClick()
        val book = nextActivity() as BookAppointmentActivity
        settle()
        // Rescheduling an existing appointment hides the mobile number field.
        assertEquals(View.GONE, book.findViewById<View>(R.id.tnlMobileNumber).visibility)
        pickDay(book)
        tapSlot(book, "10:30")
        clickBook(book)
        idleUntil { book.isFinishing }

        // Appointment 502 itself moves to the new date and 10:30 and has status CM afterwards.
        assertEquals(listOf(day.toString(), "10:30:00", "CM"), listOf("appointment_date", "appointment_time", "status").map { appointment("502")[it].asString })
    }

    @Test
    fun bookingValidatesEachFieldInTurn() {
        val book = openBooking(signIn())
        val messages = mutableListOf<String>()
        // Each press records the newest toast, giving one message per press.
        fun press() { clickBook(book); messages.add(ShadowToast.getTextOfLatestToast()) }
        press()
        book.findViewById<EditText>(R.id.edtPatientName).setText("New Person")
        press()
        book.findViewById<EditText>(R.id.edtMobileNumber).setText("90000") // a short number clears the name
        book.findViewById<EditText>(R.id.edtPatientName).setText("New Person")
        press()
        book.findViewById<AutoCompleteTextView>(R.id.edtPatientType).setText("New", false)
        press()
        book.findViewById<EditText>(R.id.edtMobileNumber).setText("9000000099")
        pickDay(book)
        press()
        tapSlot(book, "09:15")
        server.state.opdSettings.clear() // another date's slots can't be had: the slot chosen before is gone with them
        // slots = false waits until the adapter holds an empty list.
        pickDay(book, day.plusDays(7), slots = false)
        press()

        // Trace: the empty form gives the name message, and the name alone gives the empty-mobile
        // message. A short mobile plus the name gives the patient-type message, so type is checked
        // before mobile length. With the type set comes the mobile message, and a full number with
        // a date gives the slot message. After the empty date drops the chosen slot, the server's
        // own text appears.
        assertEquals(listOf(R.string.validation_patient_name, R.string.validation_empty_mobile_number, R.string.validation_empty_patient_type,
                R.string.validation_mobile_number, R.string.validation_slot_selection).map { book.getString(it) } +
                "Slot not available. Please select other date.", messages)
    }

    /**
     * Reads a private field by reflection; the name must match the screen's declaration or this
     * throws.
     */
    private fun field(book: BookAppointmentActivity, name: String) = BookAppointmentActivity::class.java.getDeclaredField(name).apply { isAccessible = true }.get(book)

    @Test
    fun withNoPrimaryHospitalNorAppointmentTypeTheFirstHospitalIsTakenWholly() {
        // No hospital is primary and the appointment-type list is empty, so the screen has to fall
        // back on the first location.
        server.state.locations.forEach { it.addProperty("is_primary", "0") }
        server.state.lookups.add("appt_type", JsonArray())
        val book = openBooking(signIn())
        lookUp(book, "9000000001")

        assertEquals("City Clinic", book.findViewById<EditText>(R.id.edtLocation).text.toString())
        // Both id and type are taken from that first location and held in LiveData fields.
        assertEquals(listOf("3", "clinic"), listOf("selectedHospitalId", "selectedHospitalType").map { (field(book, it) as MutableLiveData<*>).value })
        assertEquals("3|clinic", (field(book, "slotReqModel") as AppointmentSlotsRequestModel).locationId) // the slots fetched for it
    }

    @Test
    fun followUpOffersTheOfficersOfTheSlotAnswerAndBooksWithOne() {
        val book = openBooking(signIn())
        lookUp(book, "9000000002")
        pickDay(book)
        // Ticking the surgery box fills the doctor dropdown with both officers from the slot
        // answer.
        book.findViewById<CompoundButton>(R.id.chkUndergoneSurgery).isChecked = true
        val officers = book.findViewById<AutoCompleteTextView>(R.id.edtDoctor)
        assertEquals(listOf("Dr Vikram Mehta", "Dr Ria Sen"), (0 until officers.adapter.count).map { officers.adapter.getItem(it) })
        // Position 1 is Dr Ria Sen; calling the listener directly stands in for a tap.
        officers.onItemClickListener.onItemClick(null, null, 1, 1)
        // Choosing her reloads the slots, and the first one becomes 14:00.
        idleUntil { slotAdapter(book)?.data?.firstOrNull()?.slot == "14:00" } // the officer's own OPD
        book.findViewById<AutoCompleteTextView>(R.id.edtPatientType).setText("Follow Up", false)
        tapSlot(book, "14:00")
        clickBook(book)
        idleUntil { book.isFinishing }

        val booked = server.state.appointments.first { it["patient_id"].asString == "102" && it["appointment_date"].asString == day.toString() }
        // The booking carries her id, 41, as the medical officer.
        assertEquals(listOf("14:00:00", "41"), listOf("appointment_time", "medical_officer_id").map { booked[it].asString })
    }

    @Test
    fun videoConsultWithTestStartsTomorrow() {
        val book = openBooking(signIn())
        lookUp(book, "9000000001")
        val types = book.findViewById<AutoCompleteTextView>(R.id.edtAppointmentType)
        types.onItemClickListener.onItemClick(null, null, 2, 2) // "Video Consult with Test"
        settle()

        val tomorrow = LocalDate.now().plusDays(1)
        // Right after the type is chosen, the date field shows tomorrow as dd/MM/yyyy.
        assertEquals("%02d/%02d/%d".format(tomorrow.dayOfMonth, tomorrow.monthValue, tomorrow.year), book.findViewById<EditText>(R.id.edtAppointmentDate).text.toString())
        book.findViewById<View>(R.id.edtAppointmentDate).performClick()
        val min = (ShadowDialog.getLatestDialog() as DatePickerDialog).datePicker.minDate
        // The picker's minimum lies more than 23 hours ahead, so today cannot be chosen.
        assertTrue(min > System.currentTimeMillis() + 23 * 3600_000L)
    }
}
