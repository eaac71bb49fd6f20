/*
 * Tests the check-in queue screen, whose three tab fragments hold waiting, investigation and
 * finished patients. openQueue issues tokens for 501 and 502 through the view model and picks
 * location, officer and OPD in the check-in dialog from the list's menu. It then waits for two
 * waiting rows. Tests then change row statuses in server.state.queue and pull a tab to refresh, or
 * tap a row action and accept its confirmation. What the app posted is read back from OkHttp's
 * debug log, captured by a java.util.logging handler added before each test and removed after it.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elsavio.appointmentmanager.AppTest
import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.ui.fragments.InvestigationPatientFragment
import com.elsavio.appointmentmanager.ui.fragments.OutPatientFragment
import com.elsavio.appointmentmanager.ui.fragments.WaitingPatientFragment
import com.elsavio.appointmentmanager.utils.Constants
import com.elsavio.appointmentmanager.viewModels.AppointmentViewModel
import com.elsavio.appointmentmanager.webApi.IssueTokenRequestModel
import com.google.android.material.card.MaterialCardView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Collections
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

class CheckInPatientListActivityTest : AppTest() {

    /**
     * Tabs are identified by their fragment class, which recycler() uses to find each tab's list.
     */
    private val waiting = WaitingPatientFragment::class.java
    private val investigation = InvestigationPatientFragment::class.java
    private val out = OutPatientFragment::class.java

    // The app logs each request body it posts (debug HTTP log); the tests read what was sent from it.
    private val httpLog: Logger = Logger.getLogger("okhttp3.OkHttpClient")
    /**
     * OkHttp may log from its own threads, hence a synchronized list.
     */
    private val logged: MutableList<String> = Collections.synchronizedList(ArrayList())
    private val catcher = object : Handler() {
        // Keeps only the message text; request lines and bodies arrive as separate records, which
        // sent() relies on.
        override fun publish(record: LogRecord) { logged.add(record.message) }
        override fun flush() {}
        override fun close() {}
    }

    /**
     * The logger is shared by name, so the handler is added for each test and removed after it to
     * keep one test's lines out of another's list.
     */
    @Before
    fun listen() = httpLog.addHandler(catcher)

    @After
    fun stopListening() = httpLog.removeHandler(catcher)

    @Test
    fun j22CheckInDialogOpensQueueTabsFilledFromServerAndRefreshedByPull() {
        val queue = openQueue()

        // The tab and the local database both hold the two waiting patients, each with title,
        // first and last name.
        assertEquals(listOf("Mr Anil Kumar", "Ms Meera Shah"), names(queue, waiting))
        assertEquals(listOf("Mr Anil Kumar", "Ms Meera Shah"),
                queue.mDatabase.daoPatient().getWaitingPatientList().map { "${it.patientTitle} ${it.patientFirstName} ${it.patientLastName}" })
        // The list request carries doctor id 7, an empty officer id, location 3 and the OPD name.
        assertEquals(JsonParser.parseString("""{"specialist_id":"7","mo_id":"","location_id":"3","opd":"Morning OPD"}"""),
                sent("checkin_patient_list"))

        queueRow("102").addProperty("status", "4") // the doctor sends Meera for investigation
        // Pulling one tab reloads all three: the out tab is pulled, yet the investigation and
        // waiting tabs change.
        pullToRefresh(queue, out)
        assertTrue(idleUntil { names(queue, investigation) == listOf("Ms Meera Shah") })
        assertEquals(listOf("Mr Anil Kumar"), names(queue, waiting))
        // The spinner set by pullToRefresh must be cleared when the reload ends.
        assertFalse(queue.swipeRefreshLayout.isRefreshing)
    }

    @Test
    fun j23MovesWaitingPatientsInAndTheLastOneOut() {
        val queue = openQueue()

        // Checking in the first waiting patient asks first and, once accepted, sets status 2 on
        // the server.
        tap(queue, waiting, 0, R.id.lv_check_in)
        confirm("Mr Anil Kumar is going in for a consultation?")
        assertTrue(idleUntil { queueRow("101")["status"].asString == "2" })
        val first = sent("update_patient_status")
        // The update names the neighbours: no previous patient (0 and an empty date), 102 as next,
        // and not the last patient.
        assertEquals(listOf("2", "101", "0", "102", "", "no"), listOf("status", "patient_id", "prev_patient_id",
                "next_patient_id", "prev_entry_date", "is_last_patient").map { first[it].asString })
        // A checked-in row turns light green.
        assertTrue(idleUntil { isGreen(row(queue, waiting, 0)) })

        tap(queue, waiting, 1, R.id.lv_check_in)
        confirm("Ms Meera Shah is going in for a consultation?")
        assertTrue(idleUntil { queueRow("102")["status"].asString == "2" })
        // For Meera the previous patient is 101 and there is no next one.
        assertEquals(listOf("101", ""), listOf("prev_patient_id", "next_patient_id").map { sent("update_patient_status")[it].asString })

        assertTrue(idleUntil { isGreen(row(queue, waiting, 1)) })
        // The last row, once checked in, shows check-in again, this time to send the patient out.
        tap(queue, waiting, 1, R.id.lv_check_in)
        confirm("Ms Meera Shah is done with consultation?")
        assertTrue(idleUntil { names(queue, out) == listOf("Ms Meera Shah") })
        // Sending her out sets queue status 8, moves her to the out tab and marks appointment 502
        // CD.
        assertEquals("8", queueRow("102")["status"].asString)
        assertEquals("CD", server.state.appointments.first { it["id"].asString == "502" }["status"].asString)
        assertEquals(listOf("Mr Anil Kumar"), names(queue, waiting))
    }

    @Test
    fun j24AlertsAWaitingPatientWithTypedOrDefaultMessage() {
        val queue = openQueue()

        tap(queue, waiting, 1, R.id.lv_alert)
        alertDialog("Inform Ms Meera Shah").apply {
            // The dialog's only text field is found by type, and its text becomes the SMS.
            findEditText(window!!.decorView)!!.setText("Please come to room 2")
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        assertTrue(idleUntil { server.state.outbox.isNotEmpty() })
        assertEquals(listOf("9000000002", "Please come to room 2"), server.state.outbox.last().let { listOf(it["to"].asString, it["text"].asString) })
        assertEquals("Reminder sent", ShadowToast.getTextOfLatestToast())

        tap(queue, waiting, 0, R.id.lv_alert)
        // Accepting with nothing typed sends the default reminder, as the posted body shows.
        alertDialog("Inform Mr Anil Kumar").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil { server.state.outbox.size == 2 })
        assertEquals("Please be ready, its your turn up next.", sent("send_reminder_notification")["msg"].asString)
        assertEquals("9000000001", server.state.outbox.last()["to"].asString)
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    @Test
    fun checkInDialogAsksForEachChoiceAndOffersTheChosenOfficersOpds() {
        val dialog = checkInDialog(signIn() as AppointmentListActivity)
        val ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        ok.performClick()
        assertEquals("Select Location", ShadowToast.getTextOfLatestToast())
        // Missing choices are reported one at a time: location, then doctor, then OPD.
        pick(dialog.findViewById(R.id.edtLocation)!!, "City Clinic")
        ok.performClick()
        assertEquals("Select Doctor", ShadowToast.getTextOfLatestToast())

        val opd = dialog.findViewById<AutoCompleteTextView>(R.id.edtOpd)!!
        // Before an officer is chosen the OPDs are the location's; choosing Dr Ria Sen narrows
        // them to hers.
        assertEquals(listOf("Morning OPD", "Video OPD"), items(opd))
        pick(dialog.findViewById(R.id.edtMedicalOfficer)!!, "Dr Ria Sen")
        assertEquals(listOf("MO OPD"), items(opd))
        ok.performClick()
        assertEquals("Select OPD", ShadowToast.getTextOfLatestToast())

        pick(opd, "MO OPD")
        ok.performClick()
        val queue = nextActivity() as CheckInPatientListActivity
        // The chosen officer's id reaches the queue screen in the intent.
        assertEquals("41", queue.intent.getStringExtra(Constants.INTENT_SELECTED_MO_ID))
        // Waits for the list request to be logged; that officer's OPD has no queue, so the waiting
        // list stays empty.
        assertTrue(idleUntil { logged.any { it.contains("/checkin_patient_list") } && queue.mDatabase.daoPatient().getWaitingPatientList().isEmpty() })
        assertEquals(listOf("41", "MO OPD"), listOf("mo_id", "opd").map { sent("checkin_patient_list")[it].asString })
    }

    @Test
    fun statusesPickTheTabAndTheRowsActions() {
        val queue = openQueue()
        queueRow("102").addProperty("status", "2")
        // Statuses 1 and 7 land on the waiting tab, 4 on investigation and 8 on out, as the
        // asserts below show.
        addToQueue("201", "1"); addToQueue("203", "4"); addToQueue("204", "8"); addToQueue("205", "7")
        pullToRefresh(queue, waiting)

        assertTrue(idleUntil { names(queue, waiting).size == 4 })
        assertEquals(listOf("Mr Anil Kumar", "Ms Meera Shah", "Mr P201 Kumar", "Mr P205 Kumar"), names(queue, waiting))
        assertEquals(listOf("Mr P203 Kumar"), names(queue, investigation))
        assertEquals(listOf("Mr P204 Kumar"), names(queue, out))
        // visible actions per row: check-in, call, alert; and whether the card shows "checked in"
        val shown = { r: View -> listOf(R.id.lv_check_in, R.id.lv_call, R.id.lv_alert).map { r.findViewById<View>(it).visibility == View.VISIBLE } + isGreen(r) }
        assertEquals(listOf(true, true, true, false), shown(row(queue, waiting, 0)))   // waiting
        assertEquals(listOf(false, false, false, true), shown(row(queue, waiting, 1)))  // checked in, not the last row
        // Row 3 is P205 with status 7, green like a checked-in row but offering check-in because
        // it is last.
        assertEquals(listOf(true, false, false, true), shown(row(queue, waiting, 3)))   // checked in, last row: may go out
        assertEquals(listOf(false, true, true, false), shown(row(queue, investigation, 0)))
        assertEquals(listOf(false, false, false, false), shown(row(queue, out, 0)))
    }

    @Test
    fun nextPatientIsTheNearestWaitingRowPastABusyOneAndPreviousTheLastCheckedIn() {
        val queue = openQueue()
        // 102 at status 3 sits between 101 and the waiting 201 and 202, and 203 has status 5.
        queueRow("102").addProperty("status", "3")
        addToQueue("201", "1"); addToQueue("202", "1"); addToQueue("203", "5")
        pullToRefresh(queue, waiting)
        assertTrue(idleUntil { names(queue, waiting).size == 5 })

        tap(queue, waiting, 0, R.id.lv_check_in)
        confirm("Mr Anil Kumar is going in for a consultation?")
        assertTrue(idleUntil { queueRow("101")["status"].asString == "2" })
        val sent = sent("update_patient_status")
        // The next patient is 201, passing over 102; the previous is 203, sent with its entry
        // date.
        assertEquals(listOf("201", "203", queueRow("203")["entry_date"].asString),
                listOf("next_patient_id", "prev_patient_id", "prev_entry_date").map { sent[it].asString })
    }

    @Test
    fun aWaitingRowScrolledInBelowCheckedInRowsCanBeCheckedIn() {
        val queue = openQueue()
        queueRow("101").addProperty("status", "2"); queueRow("102").addProperty("status", "2")
        // Ten checked-in rows come before one waiting row, and only that last row, bound after
        // scrolling, may show check-in.
        for (id in 211..218) addToQueue("$id", "2")
        addToQueue("219", "1")
        pullToRefresh(queue, waiting)
        assertTrue(idleUntil { recycler(queue, waiting).adapter?.itemCount == 11 })
        val checkIn = (0..10).map { row(queue, waiting, it).findViewById<View>(R.id.lv_check_in).visibility == View.VISIBLE }
        assertEquals(List(10) { false } + true, checkIn)
    }

    // ---------------------------------------------------------------- helpers

    /** Signs in, issues today's City Clinic tokens (Anil 501, Meera 502) and opens their queue from the menu. */
    private fun openQueue(): CheckInPatientListActivity {
        val list = signIn() as AppointmentListActivity
        for (id in listOf("501", "502"))
            // Tokens are issued straight through the view model rather than the UI, and each call
            // must answer success.
            assertEquals("success", await(AppointmentViewModel().issuePatientToken(IssueTokenRequestModel().apply { appointmentId = id }))?.status)
        val dialog = checkInDialog(list)
        pick(dialog.findViewById(R.id.edtLocation)!!, "City Clinic")
        val officer = dialog.findViewById<AutoCompleteTextView>(R.id.edtMedicalOfficer)!!
        // Takes whichever officer the dropdown lists first.
        pick(officer, officer.adapter.getItem(0).toString())
        pick(dialog.findViewById(R.id.edtOpd)!!, "Morning OPD")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val queue = nextActivity() as CheckInPatientListActivity
        assertTrue(idleUntil { names(queue, waiting).size == 2 })
        return queue
    }

    private fun checkInDialog(list: AppointmentListActivity): AlertDialog {
        list.onOptionsItemSelected(RoboMenuItem(R.id.menuCheckInOut))
        var d: AlertDialog? = null
        // Polls until a showing dialog with a location field exists, and takes the newest such
        // dialog.
        idleUntil { d = dialogs().lastOrNull { it.findViewById<View>(R.id.edtLocation) != null }; d != null }
        return d!!
    }

    /**
     * Every AlertDialog Robolectric has recorded that is still showing, in the order shown.
     */
    private fun dialogs() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().filter { it.isShowing }

    private fun alertDialog(text: String): AlertDialog {
        var d: AlertDialog? = null
        // Finds the newest showing dialog containing a TextView with exactly this text.
        idleUntil { d = dialogs().lastOrNull { findText(it.window!!.decorView, text) }; d != null }
        return d!!
    }

    private fun confirm(text: String) = alertDialog(text).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /**
     * True if the view or any descendant is a TextView whose text matches exactly.
     */
    private fun findText(v: View, text: String): Boolean =
            (v is TextView && v.text.toString() == text) || (v is ViewGroup && (0 until v.childCount).any { findText(v.getChildAt(it), text) })

    /**
     * Depth-first search for the first EditText, the view itself included.
     */
    private fun findEditText(v: View): EditText? =
            v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).mapNotNull { findEditText(g.getChildAt(it)) }.firstOrNull() }

    /** Picks an entry from a dropdown as a tap does: the text is filled in, then the item listener runs. */
    private fun pick(v: AutoCompleteTextView, item: String) {
        val pos = items(v).indexOf(item)
        // On a missing item, the failure message shows the item and the whole list.
        assertTrue("$item in ${items(v)}", pos >= 0)
        // false skips filtering so no dropdown opens; the listener then gets the item's position
        // as a tap would give it.
        v.setText(item, false)
        v.onItemClickListener.onItemClick(null, v, pos, pos.toLong())
    }

    private fun items(v: AutoCompleteTextView) = (0 until v.adapter.count).map { v.adapter.getItem(it).toString() }

    /**
     * The first fragment of the tab's class; requireView throws if its view is not yet created.
     */
    private fun recycler(queue: CheckInPatientListActivity, tab: Class<out Fragment>): RecyclerView =
            queue.supportFragmentManager.fragments.first { tab.isInstance(it) }.requireView().findViewById(R.id.recyclerPatientList)

    private fun row(queue: CheckInPatientListActivity, tab: Class<out Fragment>, i: Int): View {
        val rv = recycler(queue, tab)
        // Only bound rows have holders, so an unbound row is scrolled into view and then waited
        // for.
        if (rv.findViewHolderForAdapterPosition(i) == null) rv.scrollToPosition(i)
        idleUntil { rv.findViewHolderForAdapterPosition(i) != null }
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun names(queue: CheckInPatientListActivity, tab: Class<out Fragment>): List<String> {
        val rv = recycler(queue, tab)
        // Each row is read through row(), which scrolls as needed, so long lists are read in full.
        return (0 until (rv.adapter?.itemCount ?: 0)).map { row(queue, tab, it).findViewById<TextView>(R.id.txt_patient_name).text.toString() }
    }

    /**
     * Checked-in rows are recognised by the card's light-green colour.
     */
    private fun isGreen(row: View) = row.findViewById<MaterialCardView>(R.id.card_main).cardBackgroundColor.defaultColor ==
            ContextCompat.getColor(app, R.color.colorLightGreen)

    private fun tap(queue: CheckInPatientListActivity, tab: Class<out Fragment>, i: Int, action: Int) {
        val button = row(queue, tab, i).findViewById<View>(action)
        // A hidden action fails the test instead of being clicked.
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
    }

    /** Pulls the tab's list down: the layout shows its spinner and calls its refresh listener. */
    private fun pullToRefresh(queue: CheckInPatientListActivity, tab: Class<out Fragment>) {
        val fragment = queue.supportFragmentManager.fragments.first { tab.isInstance(it) }
        // Sets the spinner as a pull would, then calls the fragment's refresh listener; the cast
        // needs the tab's fragment to implement it.
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
        (fragment as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun queueRow(id: String): JsonObject = server.state.queue.first { it["id"].asString == id }

    /** Another patient joins today's Morning OPD queue (as the doctor's side would put them), with the given status. */
    private fun addToQueue(id: String, status: String) {
        // Copies 101's row, so the new one keeps its date and the other fields the test does not
        // overwrite.
        val row = queueRow("101").deepCopy()
        row.addProperty("id", id)
        // The token is one past the current size, so with two rows the new one gets 3.
        row.addProperty("token", (server.state.queue.size + 1).toString())
        row.addProperty("status", status)
        row.addProperty("patient_firstname", "P$id")
        // The entry time takes the id's last two digits as minutes, so id 203 gets 10:03:00 on the
        // copied date.
        row.addProperty("entry_date", "${row["date"].asString} 10:${id.takeLast(2)}:00")
        server.state.queue.add(row)
    }

    /** The JSON body the app last posted to the endpoint, as its HTTP log shows it. */
    private fun sent(endpoint: String): JsonObject {
        // Iterating a synchronized list needs its lock, so a copy is taken under it.
        val lines = synchronized(logged) { logged.toList() }
        // Finds the latest POST to the endpoint; the body is the first later line that starts with
        // a brace.
        val at = lines.indexOfLast { it.startsWith("--> POST") && it.contains("/$endpoint") }
        assertTrue("nothing posted to $endpoint", at >= 0)
        return JsonParser.parseString(lines.drop(at).first { it.startsWith("{") }).asJsonObject
    }
}
