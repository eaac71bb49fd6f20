/*
 * Walks the add-patient form against the stub server. A lookup by mobile or other number fills the
 * form, and the add button validates the fields and submits them. The tests then read the stored
 * patient and appointments back from the server state. The helpers type into fields, press Go to
 * start a lookup, and wait for a dialog that differs from the one already seen.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.elsavio.appointmentmanager.AppTest
import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.adapter.RecyclerAppointmentAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class AddNewPatientActivityTest : AppTest() {

    private fun AddNewPatientActivity.field(id: Int) = findViewById<EditText>(id)

    private fun AddNewPatientActivity.type(id: Int, value: String) =
            (field(id) as? AutoCompleteTextView)?.setText(value, false) ?: field(id).setText(value)

    /** Types the number and presses Go, then waits for the form to fill. */
    private fun lookUp(add: AddNewPatientActivity, id: Int, number: String) {
        add.field(id).apply { setText(number); onEditorAction(EditorInfo.IME_ACTION_GO) }
        // A filled doctor field is the sign that the lookup's answer has reached the form.
        idleUntil { add.field(R.id.edtDoctor).text.isNotEmpty() }
    }

    /**
     * Returns the first server patient whose `key` property has this string value, and throws when
     * none matches.
     */
    private fun patient(key: String, value: String) = server.state.patients.first { it[key]?.asString == value }

    /** Waits for a dialog other than the one given. */
    private fun nextDialog(before: AlertDialog? = null): AlertDialog? {
        var dialog: AlertDialog? = null
        // Only the latest dialog is checked. It counts when it is a showing AlertDialog and not
        // the same object as `before`.
        idleUntil { dialog = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== before && it.isShowing }; dialog != null }
        return dialog
    }

    @Test
    fun addKnownPatientFromTheListCancelsHisFutureAppointmentsOnProceed() {
        // Patient 101 is given extra fields before sign-in, so the lookup returns them to the
        // form.
        patient("id", "101").apply { addProperty("procedure_type", "1"); addProperty("past_surgery_date", "09/05/2001"); addProperty("purchase_medicine", "1"); addProperty("address_line1", "4 Hill Rd") }
        val list = signIn()
        list.findViewById<View>(R.id.fabAddPatient).performClick()
        val add = nextActivity() as AddNewPatientActivity
        lookUp(add, R.id.edtMobileNumber, "9000000001")
        assertEquals(listOf("Anil", "Kumar", "45", "Male", "Follow-up", "City Clinic"),
                listOf(R.id.edtFirstName, R.id.edtLastName, R.id.edtAge, R.id.edtGender, R.id.edtPatientType, R.id.edtLocation).map { add.field(it).text.toString() })
        assertEquals(listOf("09/05/2001", "4 Hill Rd"), listOf(R.id.edtSurgeryDate, R.id.edtAddressLine1).map { add.field(it).text.toString() })
        add.type(R.id.edtEmail, "anil@mail.test")
        add.findViewById<View>(R.id.btnAddPatient).performClick()
        // The first dialog asks about the patient's future appointments, and the negative button
        // declines.
        val kept = nextDialog()!!
        kept.getButton(DialogInterface.BUTTON_NEGATIVE).performClick() // keep them, for now
        shadowOf(Looper.getMainLooper()).idle()
        add.findViewById<View>(R.id.btnAddPatient).performClick()

        val dialog = nextDialog(kept)
        // Appointment 501 is still "CM" while the second dialog is up, so declining the first
        // changed nothing on the server.
        assertEquals("CM", server.state.appointments.first { it["id"].asString == "501" }["status"].asString)
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { add.isFinishing }

        // Proceeding stores the edited email and keeps the fields that came from the lookup.
        assertEquals(listOf("anil@mail.test", "09/05/2001", "1", "4 Hill Rd"), listOf("email", "past_surgery_date", "purchase_medicine", "address_line1").map { patient("id", "101")[it].asString })
        val mine = server.state.appointments.filter { it["patient_id"].asString == "101" }
        // Appointment 501 ends cancelled as "CL", and exactly one new "CM" appointment exists for
        // patient 101.
        assertEquals(listOf("CL"), mine.filter { it["id"].asString == "501" }.map { it["status"].asString })
        val added = mine.single { it["status"].asString == "CM" }
        // Robolectric does not deliver the result by itself, so the add screen's result is handed
        // to the list, which must then show the new appointment.
        shadowOf(list).receiveResult(add.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        val rows = list.findViewById<RecyclerView>(R.id.rvAppointments)
        assertTrue(idleUntil { (rows.adapter as RecyclerAppointmentAdapter?)?.patients?.any { it.id == added["id"].asString } == true })
    }

    private fun openDirect(): AddNewPatientActivity {
        signIn()
        return Robolectric.buildActivity(AddNewPatientActivity::class.java).setup().get()
    }

    @Test
    fun newPatientByOtherNumberIsStored() {
        val add = openDirect()
        add.findViewById<CompoundButton>(R.id.switch_other_number).isChecked = true
        lookUp(add, R.id.edtOtherNumber, "02226001234")
        // For a number with no patient, the mobile field shows and the patient type becomes "New".
        assertEquals(View.VISIBLE to "New", add.findViewById<View>(R.id.inlMobile).visibility to add.field(R.id.edtPatientType).text.toString())
        add.type(R.id.edtFirstName, "Sita")
        add.type(R.id.edtAge, "50")
        add.type(R.id.edtGender, add.getString(R.string.female))
        add.findViewById<View>(R.id.container_expand_collapse).performClick()
        add.findViewById<CompoundButton>(R.id.chkProcedure).isChecked = true
        add.type(R.id.edtProcedure, "Angioplasty")
        (add.field(R.id.edtProcedure) as AutoCompleteTextView).onItemClickListener.onItemClick(null, null, 0, 0)
        fun surgeryDate(button: Int) {
            add.field(R.id.edtSurgeryDate).performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2001, 4, 9); getButton(button).performClick() }
            shadowOf(Looper.getMainLooper()).idle()
        }
        surgeryDate(DialogInterface.BUTTON_POSITIVE)
        assertEquals("09/05/2001" to View.VISIBLE, add.field(R.id.edtSurgeryDate).text.toString() to add.findViewById<View>(R.id.inlAge).visibility)
        // The neutral button clears the date, and the field goes back to empty.
        surgeryDate(DialogInterface.BUTTON_NEUTRAL)
        assertEquals("", add.field(R.id.edtSurgeryDate).text.toString())
        surgeryDate(DialogInterface.BUTTON_POSITIVE)
        add.findViewById<View>(R.id.btnAddPatient).performClick()
        idleUntil { add.isFinishing }

        val p = patient("other_number", "02226001234")
        // The form's female choice is stored as "f", "New" as "new", and the checked procedure
        // with its first suggestion as procedure_type "1".
        assertEquals(listOf("Sita", "50", "f", "new", "3", "1", "09/05/2001"),
                listOf("patient_firstname", "age", "patient_gender", "patient_type", "location_id", "procedure_type", "past_surgery_date").map { p[it].asString })
        assertEquals(add.getString(R.string.string_msg_patient_added), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun addValidatesNumbersThenTheForm() {
        val add = openDirect()
        val messages = mutableListOf<String>()
        // Each press records the latest toast, so messages holds one entry per step, in order.
        fun press() { add.findViewById<View>(R.id.btnAddPatient).performClick(); messages.add(ShadowToast.getTextOfLatestToast()) }
        press()
        // "90000" is too short, so pressing add and pressing Go both show the mobile-number
        // message.
        add.type(R.id.edtMobileNumber, "90000"); press()
        add.field(R.id.edtMobileNumber).onEditorAction(EditorInfo.IME_ACTION_GO); messages.add(ShadowToast.getTextOfLatestToast())
        add.type(R.id.edtMobileNumber, "9000000099"); press()
        add.type(R.id.edtFirstName, "Sita"); press()
        add.type(R.id.edtAge, "50"); press()
        add.type(R.id.edtGender, add.getString(R.string.female)); press()
        // With no lookup done, the doctor field stays empty and the check stops at "Select
        // Doctor".
        add.type(R.id.edtPatientType, "New"); press() // no lookup: no doctor
        // Turning on the other-number switch without entering one gives its own message.
        add.findViewById<CompoundButton>(R.id.switch_other_number).isChecked = true; press()

        assertEquals(listOf(add.getString(R.string.validation_empty_mobile_number)) + List(2) { add.getString(R.string.validation_mobile_number) } +
                listOf("Enter First Name", "Enter Age or Date of Birth", "Select Gender", "Select Patient Type", "Select Doctor",
                        add.getString(R.string.validation_other_number)), messages)
        // None of these rejected presses stored a patient for 9000000099.
        assertTrue(server.state.patients.none { it["phone"]?.asString == "9000000099" })
    }
}
