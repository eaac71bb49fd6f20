/*
 * Exercises the list screen's menu actions: informing patients, cancelling a day's OPD, walk-in
 * and walk-out, and notifying the specialist. Each test opens the list on City Clinic and calls
 * onOptionsItemSelected with a fake menu item. It then fills the dialog that appears and presses
 * its positive button through send. send drains the main looper and returns the newest toast, so
 * validation messages can be compared in order. Effects are read back from server.state: the SMS
 * outbox, appointment statuses, walk records and notifications.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.elsavio.appointmentmanager.AppTest
import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.utils.CM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/**
 * A tall screen, as in the list tests, so the dialog lists lay out their rows for tapRow.
 */
@Config(qualifiers = "w400dp-h2000dp")
class AppointmentListMenuTest : AppTest() {

    private fun dialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Counts adapter items whether bound or not, and gives 0 before an adapter is set.
     */
    private fun count(list: AppointmentListActivity) = list.findViewById<RecyclerView>(R.id.rvAppointments).adapter?.itemCount ?: 0

    /** Taps the row named in the list dialog that is showing (locations or OPDs). */
    private fun tapRow(name: String) {
        // Locations and OPDs share one dialog layout, so the same list id and row text id serve
        // both.
        val rv = dialog().findViewById<RecyclerView>(R.id.rvLocationList)!!
        idleUntil { rv.childCount > 0 }
        (0 until rv.childCount).map { rv.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.txtLocation).text.toString() == name }.performClick()
    }

    private fun openList(): AppointmentListActivity {
        val list = signIn() as AppointmentListActivity
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The condition is never true, so this only lets start-up finish before the tap.
        idleUntil(1500) { false }
        tapRow("City Clinic")
        assertTrue(idleUntil { count(list) == 3 })
        return list
    }

    /** Picks the entry named from a dropdown as a tap on its suggestion does. */
    private fun choose(d: AlertDialog, id: Int, name: String) {
        val v = d.findViewById<AutoCompleteTextView>(id)!!
        // The index must match the adapter position the listener receives; first throws if the
        // name is missing.
        val i = (0 until v.adapter.count).first { v.adapter.getItem(it).toString() == name }
        // Passing false sets the text without running the filter, so no dropdown pops up.
        v.setText(name, false)
        // The widget is not tapped; its listener is called with the found position, as a real tap
        // would call it.
        v.onItemClickListener.onItemClick(null, v, i, i.toLong())
    }

    private fun send(d: AlertDialog): String? {
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets the click's toast be posted before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The latest toast may be left from an earlier action if this click showed none, so tests
        // that need a new one compare toast counts.
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * Depth-first search of a view tree for the first EditText, the view itself included; used
     * where a dialog's field is found by type rather than id.
     */
    private fun edit(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).mapNotNull { edit(g.getChildAt(it)) }.firstOrNull() }

    /**
     * Texts of every SMS the server recorded for one number.
     */
    private fun sms(phone: String) = server.state.outbox.filter { it.get("to").asString == phone }.map { it.get("text").asString }

    private fun pickDate(date: LocalDate) {
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based.
        picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun j18InformPatientsOfTodaysOpd() {
        val list = openList()

        list.onOptionsItemSelected(RoboMenuItem(R.id.menuAlert))
        val d = dialog()
        choose(d, R.id.edtLocation, "City Clinic")
        choose(d, R.id.edtOpd, "Morning OPD")
        d.findViewById<EditText>(R.id.edtMessage)!!.setText("Doctor is late")
        send(d)

        // The SMS text only has to start with the typed message.
        assertTrue(idleUntil { sms("9000000001").any { it.startsWith("Doctor is late") } })
        // 9000000003 gets nothing, so not every stored patient is messaged.
        assertTrue(sms("9000000003").isEmpty())
    }

    @Test
    fun j18ValidationsAndTheMedicalOfficerList() {
        val list = openList()
        list.onOptionsItemSelected(RoboMenuItem(R.id.menuAlert))
        val d = dialog()

        // Each send reports the first missing field in order: location, message and OPD, then the
        // medical officer once the officer box is ticked.
        assertEquals("Select Location", send(d))
        choose(d, R.id.edtLocation, "City Clinic")
        assertEquals(list.getString(R.string.validation_message_empty), send(d))
        d.findViewById<EditText>(R.id.edtMessage)!!.setText("Officer late")
        assertEquals("Select OPD", send(d))
        d.findViewById<CheckBox>(R.id.chkIsMedicalOfficer)!!.isChecked = true
        assertEquals("Select Medical Officer", send(d))

        // Ticking the box fills the officer dropdown, and City Clinic offers exactly one officer.
        val officers = d.findViewById<AutoCompleteTextView>(R.id.edtMedicalOfficer)!!.adapter
        assertEquals(1, officers.count)
        choose(d, R.id.edtMedicalOfficer, officers.getItem(0).toString())
        choose(d, R.id.edtOpd, "MO OPD")
        send(d)
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast()?.startsWith("Notification sent") == true })
        // On success a toast beginning with "Notification sent" appears and the dialog closes.
        assertTrue(idleUntil { !d.isShowing })
    }

    @Test
    fun j19CancelAllOfTodaysOpdAfterConfirmation() {
        val list = openList()

        list.onOptionsItemSelected(RoboMenuItem(R.id.menuCancelAll))
        tapRow("City Clinic")
        pickDate(LocalDate.now())
        // Cancel-all asks for a location, then a date, then shows an OPD list in the same list
        // dialog; this waits for that dialog before tapping.
        assertTrue(idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<View>(R.id.rvLocationList) != null })
        tapRow("Morning OPD")
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(idleUntil { count(list) == 1 })
        // Both of today's Morning OPD appointments end with status CL, and the list keeps one row.
        assertEquals(listOf("CL", "CL"), server.state.appointments.filter { it.get("id").asString in setOf("501", "502") }.map { it.get("status").asString })
    }

    @Test
    fun j19AnotherDayOpensInformPatientsForThatDate() {
        val list = openList()
        val day = LocalDate.now().plusDays(1)

        // For a date other than today the flow cancels nothing. It opens the inform-patients
        // dialog with the arrival-time field hidden, and 504 stays at CM.
        list.onOptionsItemSelected(RoboMenuItem(R.id.menuCancelAll))
        tapRow("City Clinic")
        pickDate(day)
        assertTrue(idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<View>(R.id.rvLocationList) != null })
        tapRow("Morning OPD")

        assertTrue(dialog().findViewById<View>(R.id.edtMessage) != null)
        assertEquals(View.GONE, dialog().findViewById<View>(R.id.inlArrivalTime)!!.visibility)
        assertEquals("CM", server.state.appointments.first { it.get("id").asString == "504" }.get("status").asString)
    }

    @Test
    fun j20WalkInThenTheNextDialogOffersWalkOut() {
        val list = openList()
        // Walk records are keyed by location id, officer id and OPD name joined by bars; 7 and 41
        // are the two officers used here.
        val key = "3|7|Morning OPD"

        // Two rounds: the first dialog's button reads Walk-In and records IN; the next, for the
        // same OPD, reads Walk-Out and records OUT.
        for ((label, state) in listOf("Walk-In" to "IN", "Walk-Out" to "OUT")) {
            list.onOptionsItemSelected(RoboMenuItem(R.id.menuWalkInOut))
            val d = dialog()
            choose(d, R.id.edtLocation, "City Clinic")
            choose(d, R.id.edtOpd, "Morning OPD")
            assertEquals(label, d.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
            // Comparing toast counts makes sure the toast came from this send and not from the
            // round before.
            val before = ShadowToast.shownToastCount()
            send(d)
            assertTrue(idleUntil { server.state.walk[key] == state && ShadowToast.shownToastCount() > before })
            // A pause so this round's dialog and toast finish before the next dialog opens.
            idleUntil(1000) { false }
        }

        // The officer's own walk-in: the box offers the location's officers, then their OPDs
        list.onOptionsItemSelected(RoboMenuItem(R.id.menuWalkInOut))
        choose(dialog(), R.id.edtLocation, "City Clinic")
        dialog().findViewById<CheckBox>(R.id.chkIsMedicalOfficer)!!.isChecked = true
        choose(dialog(), R.id.edtMedicalOfficer, "Dr Ria Sen")
        choose(dialog(), R.id.edtOpd, "MO OPD")
        send(dialog())
        // The record uses the officer's id 41 where the doctor's rounds used 7.
        assertTrue(idleUntil { server.state.walk["3|41|MO OPD"] == "IN" })
        idleUntil(1000) { false }

        // A walk-in at another location leaves the list on its own location
        list.onOptionsItemSelected(RoboMenuItem(R.id.menuWalkInOut))
        choose(dialog(), R.id.edtLocation, "Lake Hospital")
        choose(dialog(), R.id.edtOpd, "Evening OPD")
        send(dialog())
        assertTrue(idleUntil { server.state.walk["4|7|Evening OPD"] == "IN" })
        idleUntil(1000) { false }
        // The walk-in at Lake Hospital is recorded under 4, yet the stored location stays 3|clinic
        // and the list keeps its three rows.
        assertEquals("3|clinic", CM.getLocationDetails(list))
        assertEquals(3, count(list))
    }

    @Test
    fun j21NotifyTheSpecialistRefusesEmptyAndPostsAMessage() {
        val list = openList()
        // Taken before the empty send, so the refusal can be shown to add nothing.
        val before = server.state.notifications.size

        list.onOptionsItemSelected(RoboMenuItem(R.id.menuNotifySpecialist))
        assertEquals(list.getString(R.string.validation_message_empty), send(dialog()))
        assertEquals(before, server.state.notifications.size)

        list.onOptionsItemSelected(RoboMenuItem(R.id.menuNotifySpecialist))
        // The notify dialog's input is found by type in its window's view tree.
        edit(dialog().window!!.decorView)!!.setText("Please call the clinic")
        send(dialog())
        assertTrue(idleUntil { server.state.notifications.any { it.get("msg").asString == "Please call the clinic" } })
    }
}
