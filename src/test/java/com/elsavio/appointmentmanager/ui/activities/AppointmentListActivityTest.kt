/*
 * Drives the appointment list screen end to end against the test server. Each test signs in, waits
 * for the location dialog the screen raises, picks a location and waits until the expected number
 * of rows is bound. It then checks the rows, the stored preferences, the local database or the
 * server's state. The helpers read rows straight from bound view holders, so they see only rows
 * the RecyclerView has laid out. Server data is changed through server.state before or during a
 * test, and each wait is an idleUntil poll whose result is asserted.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.elsavio.appointmentmanager.AppTest
import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.adapter.RecyclerAppointmentAdapter
import com.elsavio.appointmentmanager.databinding.RowAppointmentBinding
import com.elsavio.appointmentmanager.utils.CM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/**
 * A 2000dp tall screen lets all of a day's rows be laid out at once, which rows() depends on,
 * since it only sees positions that have a bound view holder.
 */
@Config(qualifiers = "w400dp-h2000dp")
class AppointmentListActivityTest : AppTest() {

    private fun rows(list: AppointmentListActivity): List<RowAppointmentBinding> {
        val rv = list.findViewById<RecyclerView>(R.id.rvAppointments)
        // Positions run from 0 to the adapter's count, which is 0 when no adapter is set yet.
        // mapNotNull drops any position whose holder is not bound, so the result can be shorter
        // than itemCount while the screen is still loading.
        return (0 until (rv.adapter?.itemCount ?: 0)).mapNotNull {
            (rv.findViewHolderForAdapterPosition(it) as RecyclerAppointmentAdapter.PatientViewHolder?)?.mBinding
        }
    }

    /**
     * Patient names in row order, used to check that a row has left the list.
     */
    private fun patients(list: AppointmentListActivity) = rows(list).map { it.txtPatientName.text.toString() }

    /**
     * Casts the newest dialog, so it is called only right after an action that shows an
     * AlertDialog; otherwise the cast throws.
     */
    private fun dialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /** Taps the location named in the location dialog that is showing. */
    private fun pickLocation(name: String) {
        val rv = dialog().findViewById<RecyclerView>(R.id.rvLocationList)!!
        // The dialog's list fills asynchronously, so this waits for at least one child before
        // searching; first throws if no row shows the name.
        idleUntil { rv.childCount > 0 }
        (0 until rv.childCount).map { rv.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.txtLocation).text.toString() == name }.performClick()
    }

    /** Signs in and, as the app forces with two locations and none stored, picks City Clinic; waits for its rows. */
    private fun openList(location: String = "City Clinic", count: Int = 3): AppointmentListActivity {
        val list = signIn() as AppointmentListActivity
        // With two locations and none stored, the screen opens the location dialog on its own;
        // this waits until it is showing.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The condition is never true, so this call serves only as a timed wait.
        idleUntil(1500) { false } // the start-up chain settles before the user taps
        pickLocation(location)
        // count defaults to 3, the number of rows the tests expect for City Clinic today; the
        // assertion stops the test early if they never appear.
        assertTrue(idleUntil { rows(list).size == count })
        return list
    }

    /**
     * Returns the server's JSON object itself, so addProperty on it changes what the server
     * answers next.
     */
    private fun appt(id: String) = server.state.appointments.first { it.get("id").asString == id }

    private fun row(list: AppointmentListActivity, patient: String) = rows(list).first { it.txtPatientName.text.toString() == patient }

    @Test
    fun j7SignInFillsTheListWithRowsAndActions() {
        val list = openList()

        // Sign-in stores the privileges as one comma-joined string with a trailing comma, and the
        // payment link shown on rows follows them.
        assertEquals("add_appointment,add_patient,payment_collection,", CM.getSp(list, "privilegesStringArray", ""))
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.fabActions).visibility)
        val first = rows(list)[0]
        assertEquals("Anil Kumar", first.txtPatientName.text.toString())
        assertEquals("Booked by Asha Rao", first.txtAppointmentBy.text.toString())
        assertEquals("City Clinic", first.txtAppointmentLocation.text.toString())
        assertEquals("09:30 AM", first.txtAppointmentDateTime.text.toString())
        assertTrue(first.txtDoctorName.text.contains("Mehta"))
        assertTrue(first.txtCancelAppointment.isEnabled)
        // An open appointment can be cancelled but not yet confirmed.
        assertFalse(first.txtConfirmAppointment.isEnabled)
        assertEquals(View.VISIBLE, first.txtPaymentCollection.visibility)
        // The three rows are also saved in the local database, not only shown.
        assertEquals(3, list.mDatabase.daoAppointment().getAllAppointmentsDateWise().size)

        // Opened offline (as after a call), the list has no configuration; its action button opens no action
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val offline = Robolectric.buildActivity(AppointmentListActivity::class.java).setup().get()
        offline.findViewById<View>(R.id.fabActions).performClick()
        assertEquals(View.INVISIBLE, offline.findViewById<View>(R.id.txtLblAddPatient).visibility)
    }

    @Test
    fun j8AnotherLocationFromTheMenuReloadsAndIsStored() {
        val list = openList()

        // Calls the menu handler directly with a fake item instead of opening the options menu.
        list.onOptionsItemSelected(RoboMenuItem(R.id.menuFilterLocation))
        pickLocation("Lake Hospital")

        assertTrue(idleUntil { rows(list).size == 1 })
        // The newly picked location replaces the stored one, kept as id and type joined by a bar.
        assertEquals("4|hospital", CM.getLocationDetails(list))
    }

    @Test
    fun j9AnotherDateAndPullToRefreshReload() {
        val list = openList()
        val tomorrow = LocalDate.now().plusDays(1)

        list.onOptionsItemSelected(RoboMenuItem(R.id.menuDate))
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based, hence monthValue - 1.
        picker.updateDate(tomorrow.year, tomorrow.monthValue - 1, tomorrow.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Tomorrow has one row, and the list reloads only after the positive button is pressed.
        assertTrue(idleUntil { rows(list).size == 1 })

        // The count after onRefresh differs from the count before it, which can only come from
        // fetching the server's changed data again.
        appt("501").addProperty("status", "CL")
        list.onRefresh()
        assertTrue(idleUntil { rows(list).size == 2 })
    }

    @Test
    fun j12CancelOneAfterConfirmationLeavesTheList() {
        val list = openList()

        row(list, "Anil Kumar").txtCancelAppointment.performClick()
        // The cancel link asks first, and only the positive button sends the cancellation.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(idleUntil { rows(list).size == 2 })
        // The server now holds status CL for 501 and the row has left the list.
        assertEquals("CL", appt("501").get("status").asString)
        assertFalse(patients(list).contains("Anil Kumar"))
    }

    @Test
    fun j13CollectTheFeeShowsTotalAndCollectedRow() {
        val list = openList()

        row(list, "Anil Kumar").txtPaymentCollection.performClick()
        val collect = dialog()
        // A lone dot comes first, as typing ".5" would begin, so the total's listener must cope
        // with text that is not yet a number before 650 replaces it.
        collect.findViewById<EditText>(R.id.edtConsulatationFees)!!.setText(".") // the first key of ".5"
        collect.findViewById<EditText>(R.id.edtConsulatationFees)!!.setText("650")
        // The total is recomputed as the fee is typed and printed as a decimal, so 650 becomes
        // 650.0.
        assertEquals("Total: 650.0", collect.findViewById<TextView>(R.id.edttotal)!!.text.toString())
        collect.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Saving waits on the server: the flag turns to 1 and the total is stored as the same
        // 650.0 string.
        assertTrue(idleUntil { appt("501").get("is_fees_collected").asString == "1" })
        assertEquals("650.0", appt("501").get("total").asString)
        assertTrue(idleUntil { row(list, "Anil Kumar").txtCollectionAmount.visibility == View.VISIBLE })
        assertTrue(row(list, "Anil Kumar").txtCollectionAmount.text.contains("650"))
        // Once paid, the row swaps the collect link for the collected amount.
        assertEquals(View.GONE, row(list, "Anil Kumar").txtPaymentCollection.visibility)
    }

    @Test
    fun j15TickTheFeeAndConfirmIssuesTheToken() {
        val list = openList()

        // Ticking the fee box raises a confirmation, and its positive button issues the token.
        row(list, "Anil Kumar").chkConsultationFee.isChecked = true
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(idleUntil { appt("501").get("is_token_issued").asString == "1" })
        assertTrue(idleUntil { row(list, "Anil Kumar").txtAppointmentStatus.text.toString() == "Token Issued" })
        // Once a token is issued, the appointment can no longer be cancelled.
        assertFalse(row(list, "Anil Kumar").txtCancelAppointment.isEnabled)
    }

    @Test
    fun j16CallFromARowDialsThePatient() {
        val list = openList()

        row(list, "Anil Kumar").txtCall.performClick()

        // Robolectric captures the dial intent instead of starting a dialer, and its data carries
        // the patient's number.
        val dial = shadowOf(list).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertTrue(dial.data.toString().contains("9000000001"))
    }
    @Test
    fun rowStatesFollowStatusPaymentAndPrivilege() {
        // The secretary gets only add_appointment, so no row may show the payment link, as the
        // last assertion checks.
        server.state.secretaries[0].add("privileges", com.google.gson.JsonArray().apply { add("add_appointment") })
        appt("501").addProperty("status", "CD")
        appt("502").addProperty("is_payment_collected", "1")
        val list = openList()

        // Rows come in the order 501, 502, then the third; 501 is completed and 502 already paid.
        val (done, paid, open) = rows(list)
        assertEquals("Completed", done.txtAppointmentStatus.text.toString())
        // A completed appointment allows no cancel, reschedule or confirm. A paid one blocks
        // cancel but allows the other two, and an open one allows cancel and reschedule but not
        // confirm.
        assertEquals(listOf(false, false, false), listOf(done.txtCancelAppointment, done.txtRescheduleAppointment, done.txtConfirmAppointment).map { it.isEnabled })
        assertEquals(listOf(false, true, true), listOf(paid.txtCancelAppointment, paid.txtRescheduleAppointment, paid.txtConfirmAppointment).map { it.isEnabled })
        assertEquals(listOf(true, true, false), listOf(open.txtCancelAppointment, open.txtRescheduleAppointment, open.txtConfirmAppointment).map { it.isEnabled })
        assertTrue(rows(list).all { it.txtPaymentCollection.visibility != View.VISIBLE })
    }

    @Test
    fun withOneLocationItIsTakenWithoutAsking() {
        // Removing the second location leaves one, which the screen stores as 3|clinic and loads
        // without showing a dialog.
        server.state.locations.removeAt(1)
        val list = signIn() as AppointmentListActivity
        assertTrue(idleUntil { rows(list).size == 3 })
        assertEquals("3|clinic", CM.getLocationDetails(list))
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
    }
}
