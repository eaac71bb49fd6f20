/*
 * Robolectric tests of the processed-calls screen, opened from the signed-in list's process-calls
 * menu item. open() drains started activities and waits for the adapter. row() forces a layout so
 * that row holders exist, and shown() idles until a dialog of the wanted type is showing. day()
 * formats today plus an offset, so expectations follow the run date. record() reads or changes a
 * call record in server.state. The tests cover row text, reschedule with a payment or info link,
 * dial and SMS intents, the date filter, a failed link, and an empty day.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.elsavio.appointmentmanager.AppTest
import com.elsavio.appointmentmanager.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar

class ProcessedCallListActivityTest : AppTest() {

    private fun open(): ProcessedCallListActivity {
        val list = signIn()
        idleUntil(2_000) { false }
        while (shadowOf(app).nextStartedActivity != null) Unit
        list.onOptionsItemSelected(RoboMenuItem(R.id.menuProcessCalls))
        val screen = nextActivity() as ProcessedCallListActivity
        idleUntil { screen.findViewById<RecyclerView>(R.id.recyclerProcessedCalls).adapter != null }
        return screen
    }

    /**
     * Returns null instead of throwing when no holder is bound at pos, so polled conditions can
     * call it while the list reloads.
     */
    private fun row(screen: ProcessedCallListActivity, pos: Int = 0): View? {
        val rv = screen.findViewById<RecyclerView>(R.id.recyclerProcessedCalls)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 1920)
        return rv.findViewHolderForAdapterPosition(pos)?.itemView
    }

    /**
     * Null-safe for both the row and the view, so a missing row compares as null rather than
     * throwing inside an idleUntil condition.
     */
    private fun View?.text(id: Int) = this?.findViewById<TextView>(id)?.text?.toString()

    /**
     * The reified T makes the check d is T select a DatePickerDialog or an AlertDialog. Waiting
     * also for isShowing skips a dialog that is created but not yet shown, or already dismissed.
     */
    private inline fun <reified T : Dialog> shown(): T {
        var d: Dialog? = null
        idleUntil { d = ShadowDialog.getLatestDialog(); d is T && d!!.isShowing }
        return d as T
    }

    /**
     * The offset is in days from today; for example, day(2, "dd/MM/yyyy") is the date two days
     * ahead in that pattern. The server dates its seed relative to its own clock's today, so both
     * follow the run date.
     */
    private fun day(offset: Int, pattern: String) =
            SimpleDateFormat(pattern).format(Calendar.getInstance().apply { add(Calendar.DATE, offset) }.time)

    private fun record(id: String) = server.state.callRecords.first { it["id"].asString == id }

    @Test
    fun j27TodaysCallsAndRescheduleWithPaymentLinkReloads() {
        val screen = open()
        val r = row(screen)
        assertEquals("Sunil Gupta", r.text(R.id.txt_patient_name))
        assertEquals("9000000009", r.text(R.id.txt_patient_mobile_number))
        // The server stores fappt_date as today plus a seeded offset, and the row shows it in dd
        // MMM yyyy.
        assertEquals(day(1, "dd MMM yyyy"), r.text(R.id.txt_appointment_date_time))
        assertEquals("New, Clinic Visit", r.text(R.id.txt_patient_type_visit_type))
        assertEquals("Yes - Info", r.text(R.id.txt_sms_request_type))
        assertEquals("Status: sent", r.text(R.id.txt_status))

        r!!.findViewById<View>(R.id.lv_reschedule).performClick()
        val dialog = shown<AlertDialog>()
        // Here the appointment is tomorrow and the dialog proposes two days ahead. The
        // past-appointment test below expects tomorrow instead.
        assertEquals(day(2, "dd/MM/yyyy"), dialog.findViewById<TextView>(R.id.edt_appointment_date)!!.text.toString())
        // The positive button sends the payment link; the negative button ("Yes, Info", checked in
        // a later test) sends the info link.
        assertEquals("Yes, Payment", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // On the server, send_appt_link treats sms_type "1" as the payment kind. The dialog is
        // expected to close once the call succeeds, and appt_date is stored as fappt_date in
        // yyyy-MM-dd.
        assertTrue(idleUntil { record("601")["sms_type"].asString == "1" && !dialog.isShowing })
        assertEquals(day(2, "yyyy-MM-dd"), record("601")["fappt_date"].asString)
        // Each sent link is added to outbox as an SMS addressed to the record's phone, so the
        // number appears in the entry's text.
        assertTrue(server.state.outbox.any { it.toString().contains("9000000009") })
        // Polled until the reloaded row shows the new request type.
        assertTrue(idleUntil { row(screen).text(R.id.txt_sms_request_type) == "Yes - Payment" })
    }

    @Test
    fun j16CallAndSmsFromAProcessedCallRow() {
        val r = row(open())!!
        r.findViewById<View>(R.id.lv_call).performClick()
        val dial = shadowOf(app).nextStartedActivity
        // ACTION_DIAL carries a tel: URI whose scheme-specific part is the number; trim()
        // tolerates surrounding spaces.
        assertEquals(listOf(Intent.ACTION_DIAL, "9000000009"), listOf(dial.action, dial.data!!.schemeSpecificPart.trim()))
        r.findViewById<View>(R.id.lv_send_sms).performClick()
        assertEquals("sms:9000000009", shadowOf(app).nextStartedActivity.data.toString())
    }

    @Test
    fun dateFilterShowsThatDaysCallsAndAFailedLinkKeepsTheDialog() {
        // A copy of 601 named Asha Rao, with id 602, called yesterday at 10:00. get_call_records
        // keeps rows whose call time starts with the filter date, so only the yesterday filter
        // lists it.
        server.state.callRecords.add(record("601").deepCopy().apply {
            addProperty("id", "602"); addProperty("fname", "Asha"); addProperty("lname", "Rao")
            addProperty("call_time", day(-1, "yyyy-MM-dd") + " 10:00:00")
        })
        val screen = open()
        screen.onOptionsItemSelected(RoboMenuItem(R.id.menuDate))
        val picker = shown<DatePickerDialog>()
        val y = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
        // Picking yesterday and confirming reloads the list with that date as the filter, so 602
        // is the only row.
        picker.updateDate(y.get(Calendar.YEAR), y.get(Calendar.MONTH), y.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil { row(screen).text(R.id.txt_patient_name) == "Asha Rao" })
        assertEquals(1, screen.findViewById<RecyclerView>(R.id.recyclerProcessedCalls).adapter!!.itemCount)

        // Removing 602 on the server after the list shows it makes the reschedule send fail: with
        // is_reschedule "yes", send_appt_link looks the record up by appt_id and answers "Call
        // record not found".
        server.state.callRecords.removeIf { it["id"].asString == "602" }
        row(screen)!!.findViewById<View>(R.id.lv_reschedule).performClick()
        val dialog = shown<AlertDialog>()
        assertEquals("Yes, Info", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "Call record not found" })
        // On failure the error arrives as a toast and the reschedule dialog stays open.
        assertTrue(dialog.isShowing)
    }

    @Test
    fun rescheduleOfAPastAppointmentOffersTomorrowAndADayWithoutCallsShowsNoData() {
        // Moving the appointment three days into the past changes the proposed reschedule date to
        // tomorrow.
        record("601").addProperty("fappt_date", day(-3, "yyyy-MM-dd"))
        val screen = open()
        row(screen)!!.findViewById<View>(R.id.lv_reschedule).performClick()
        val dialog = shown<AlertDialog>()
        assertEquals(day(1, "dd/MM/yyyy"), dialog.findViewById<TextView>(R.id.edt_appointment_date)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil { record("601")["fappt_date"].asString == day(1, "yyyy-MM-dd") })

        // Idling a second lets the reload after the send finish before the date menu is used.
        idleUntil(1_000) { false }
        screen.onOptionsItemSelected(RoboMenuItem(R.id.menuDate))
        val picker = shown<DatePickerDialog>()
        val y = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
        picker.updateDate(y.get(Calendar.YEAR), y.get(Calendar.MONTH), y.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // This passes only if no call record is timed yesterday. The server then leaves out the
        // data field, and the screen shows its noData view.
        assertTrue(idleUntil { screen.findViewById<View>(R.id.noData).visibility == View.VISIBLE })
    }
}
