/*
 * Drives the appointment-confirmation screen with Robolectric against the fake server data in
 * server.state. One test opens the screen from a list row and checks that edits reach the server
 * and come back to the list. The other tests open the screen directly and check its validation
 * order and how the age and birth-date inputs switch. Helpers read field text, wait for the form
 * to fill, and pick a fixed date in the date dialog.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.elsavio.appointmentmanager.AppTest
import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.adapter.RecyclerAppointmentAdapter
import com.elsavio.appointmentmanager.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class ConfirmAppointmentActivityTest : AppTest() {

    private fun ConfirmAppointmentActivity.text(id: Int) = findViewById<EditText>(id).text.toString()

    /**
     * Waits until the doctor field is non-empty, which is taken as the sign that the form has
     * loaded; reading fields before that would return blanks.
     */
    private fun loaded(confirm: ConfirmAppointmentActivity) = confirm.also { idleUntil { it.text(R.id.edtDoctor).isNotEmpty() } }

    private fun rows(list: android.app.Activity) = list.findViewById<RecyclerView>(R.id.rvAppointments).adapter as RecyclerAppointmentAdapter?

    @Test
    fun confirmFromARowStoresTheEditsAndTheListShowsThem() {
        server.state.appointments.first { it["id"].asString == "501" }.addProperty("is_payment_collected", "1") // fee collected: confirm enabled
        // Gives patient 101 procedure, surgery date, medicine and address values so the form shows
        // them and the saved record can be checked for them.
        server.state.patients.first { it["id"].asString == "101" }.apply {
            addProperty("procedure_type", "1"); addProperty("past_surgery_date", "09/05/2001"); addProperty("purchase_medicine", "1"); addProperty("address_line1", "4 Hill Rd")
        }
        val list = signIn()
        val rv = list.findViewById<RecyclerView>(R.id.rvAppointments)
        // Waits first for row 501 to reach the adapter, then for its view holder to be bound,
        // because the row view exists only after layout.
        idleUntil { rows(list)?.patients?.any { it.id == "501" } == true }
        val position = rows(list)!!.patients.indexOfFirst { it.id == "501" }
        idleUntil { rv.findViewHolderForAdapterPosition(position) != null }
        val action = rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.txt_confirm_appointment)
        assertTrue(action.isEnabled)
        action.performClick()
        val confirm = loaded(nextActivity() as ConfirmAppointmentActivity)

        assertEquals(listOf("Anil", "Kumar", "45", "Male", "Follow-up", "City Clinic", "9000000001"),
                listOf(R.id.edtFirstName, R.id.edtLastName, R.id.edtAge, R.id.edtGender, R.id.edtPatientType, R.id.edtLocation, R.id.edtMobile).map { confirm.text(it) })
        // The test expects procedure_type "1" to appear as Angioplasty, while the date and address
        // appear as stored.
        assertEquals(listOf("Angioplasty", "09/05/2001", "4 Hill Rd"), listOf(R.id.edtProcedure, R.id.edtSurgeryDate, R.id.edtAddressLine1).map { confirm.text(it) })
        confirm.findViewById<EditText>(R.id.edtLastName).setText("Rao")
        confirm.findViewById<EditText>(R.id.edtEmail).setText("anil@mail.test")
        confirm.findViewById<View>(R.id.btnConfirm).performClick()
        idleUntil { confirm.isFinishing }

        val patient = server.state.patients.first { it["id"].asString == "101" }
        // The displayed patient type Follow-up must be saved as follow_up, and fields left
        // untouched must keep their seeded values.
        assertEquals(listOf("Rao", "anil@mail.test", "follow_up", "7", "1", "09/05/2001", "1", "4 Hill Rd"),
                listOf("patient_lastname", "email", "patient_type", "doctor_id", "procedure_type", "past_surgery_date", "purchase_medicine", "address_line1").map { patient[it].asString })
        // Robolectric does not carry the finished activity's result back to the list, so it is
        // passed over here; the list should then refresh row 501 with the new last name.
        shadowOf(list).receiveResult(confirm.intent, shadowOf(confirm).resultCode, shadowOf(confirm).resultIntent)
        assertTrue(idleUntil { rows(list)?.patients?.any { it.id == "501" && it.appointmentPatientName == "Anil Rao" } == true })
    }

    /**
     * Opens the form from an intent holding a minimal JSON appointment (502, patient 102), so the
     * list is skipped.
     */
    private fun openDirect(): ConfirmAppointmentActivity {
        signIn()
        val intent = Intent(app, ConfirmAppointmentActivity::class.java).putExtra(Constants.INTENT_APPOINTMENT_DATA, """{"id":"502","patient_id":"102"}""")
        return loaded(Robolectric.buildActivity(ConfirmAppointmentActivity::class.java, intent).setup().get())
    }

    /**
     * Sets the dialog to 9 May 2001 (DatePicker months start at 0, so 4 is May) and presses the
     * given button, then idles the looper so the field updates before the method returns.
     */
    private fun pickDate(confirm: ConfirmAppointmentActivity, field: Int, button: Int = DialogInterface.BUTTON_POSITIVE): DatePickerDialog {
        confirm.findViewById<View>(field).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(2001, 4, 9)
        picker.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return picker
    }

    @Test
    fun confirmValidatesEachFieldInTurn() {
        val confirm = openDirect()
        // Each press below fixes the field that failed before and breaks the next one, so the
        // toasts follow the check order; an empty email passes, and checking chkProcedure makes
        // procedure and surgery date required.
        val messages = mutableListOf<String>()
        // AutoCompleteTextView fields are set with filtering off so no suggestion dropdown runs.
        fun set(id: Int, value: String) = (confirm.findViewById<EditText>(id) as? AutoCompleteTextView)?.setText(value, false) ?: confirm.findViewById<EditText>(id).setText(value)
        fun press() { confirm.findViewById<View>(R.id.btnConfirm).performClick(); messages.add(ShadowToast.getTextOfLatestToast()) }
        set(R.id.edtFirstName, ""); press()
        set(R.id.edtFirstName, "Meera"); set(R.id.edtAge, ""); press()
        set(R.id.edtAge, "32"); set(R.id.edtGender, ""); press()
        set(R.id.edtGender, "Female"); set(R.id.edtPatientType, ""); press()
        set(R.id.edtPatientType, "New"); set(R.id.edtEmail, "meera@"); press()
        set(R.id.edtEmail, ""); confirm.findViewById<CheckBox>(R.id.chkProcedure).isChecked = true; press()
        set(R.id.edtProcedure, "Angioplasty"); press()
        // The surgery date is picked first so that only the cleared doctor field fails on the last
        // press.
        pickDate(confirm, R.id.edtSurgeryDate); set(R.id.edtDoctor, ""); press()

        assertEquals(listOf("Enter First Name", "Enter Age or Date of Birth", "Select Gender", "Select Patient Type", "Enter Valid Email",
                "Select Procedure", "Enter Surgery Date", "Select Doctor"), messages)
        assertEquals("09/05/2001", confirm.text(R.id.edtSurgeryDate))
    }

    @Test
    fun ageAndBirthDateExcludeEachOther() {
        val confirm = openDirect()
        val age = confirm.findViewById<EditText>(R.id.edtAge)
        age.setText("0")
        // Age 0 is rejected with a toast, the field is cleared, and the birth-date input stays
        // visible.
        assertEquals("Please Enter your Age properly" to "", ShadowToast.getTextOfLatestToast() to age.text.toString())
        assertEquals(View.VISIBLE, confirm.findViewById<View>(R.id.inlDob).visibility)

        val picker = pickDate(confirm, R.id.edtDob)
        // The picker's max date is not after now, so a future birth date cannot be chosen.
        assertTrue(picker.datePicker.maxDate <= System.currentTimeMillis())
        assertEquals("09/05/2001" to View.GONE, confirm.text(R.id.edtDob) to confirm.findViewById<View>(R.id.inlAge).visibility)
        // The neutral button clears the birth date, which shows the age input again.
        pickDate(confirm, R.id.edtDob, DialogInterface.BUTTON_NEUTRAL)
        assertEquals("" to View.VISIBLE, confirm.text(R.id.edtDob) to confirm.findViewById<View>(R.id.inlAge).visibility)

        age.setText("40")
        assertEquals(View.GONE, confirm.findViewById<View>(R.id.inlDob).visibility)
    }
}
