/*
 * Sends fake phone-state broadcasts to the app, opens the in-process call list from the
 * appointment list menu, and checks the list's rows. It also checks the dial and SMS actions,
 * deletion from the Room call log after confirmation, and date filtering. call() sends each state
 * for one number and idles the looper after every broadcast, so the receiver handles the states in
 * order.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.elsavio.appointmentmanager.AppTest
import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.database.AppointmentManagerDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

class InProcessedCallListActivityTest : AppTest() {

    private fun call(number: String, vararg states: String) = states.forEach {
        app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, it)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun rows(screen: InProcessedCallListActivity): List<View> {
        val list = screen.findViewById<RecyclerView>(R.id.recyclerCallLog)
        // Without a measure and layout pass the RecyclerView has no child views, so childCount
        // would be zero.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun j28_listsTheDaysCallsDeletesAfterConfirmationDialsAndTexts() {
        val list = signIn()
        // The test expects both calls in today's list: one that rang and went idle, and one that
        // went off-hook and then idle.
        call("9111111111", TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE)
        call("9111111112", TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE)
        list.onOptionsItemSelected(RoboMenuItem(R.id.menuInProcessCalls))
        val screen = nextActivity() as InProcessedCallListActivity

        val shown = rows(screen)
        assertEquals(setOf("9111111111", "9111111112"), shown.map { it.findViewById<TextView>(R.id.txt_caller).text.toString() }.toSet())
        val row = shown.first { it.findViewById<TextView>(R.id.txt_caller).text.toString() == "9111111111" }
        row.findViewById<View>(R.id.lv_call).performClick()
        assertEquals(Intent.ACTION_DIAL, shadowOf(screen).nextStartedActivity.action)
        row.findViewById<View>(R.id.lv_send_sms).performClick()
        assertEquals("sms:9111111111", shadowOf(screen).nextStartedActivity.dataString)

        // Delete asks for confirmation first; only the positive button removes the row, which
        // leaves just the other number in the stored log under "7".
        row.findViewById<View>(R.id.lv_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("9111111112"), AppointmentManagerDatabase.getInstance(app).daoPatientCallLog().getCallLog("7").map { it.callerNumber })
        assertEquals(1, rows(screen).size)

        screen.findViewById<View>(R.id.txtDate).performClick()
        // Picking yesterday shows no rows, because both calls were logged today, and the
        // empty-state view appears.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(rows(screen).isEmpty())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.noData).visibility)
    }
}
