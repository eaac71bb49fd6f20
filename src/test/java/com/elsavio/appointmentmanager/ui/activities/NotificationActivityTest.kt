/*
 * Robolectric tests of the notification list screen, reached from the signed-in list's
 * notifications menu item. open() signs in, drains the activities started on the way, selects the
 * menu item and waits for the RecyclerView adapter. row() forces a layout so that view holders
 * exist, and note() reads a notification straight from server.state, so assertions check what the
 * server stored. The tests cover row text, read, delete, clear-all with its confirmation, rows
 * rebound while scrolling, and the server's "Notification not found" failure.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.content.DialogInterface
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
import java.util.Date

class NotificationActivityTest : AppTest() {

    private fun open(): NotificationActivity {
        val list = signIn()
        // A condition that is never true makes this only let pending work run for the whole 2_000
        // timeout, so start-up calls finish before the started-activity queue is drained.
        idleUntil(2_000) { false }
        // Each nextStartedActivity call pops one started intent. Emptying the queue here makes
        // nextActivity() below return the notifications screen rather than an earlier start.
        while (shadowOf(app).nextStartedActivity != null) Unit
        list.onOptionsItemSelected(RoboMenuItem(R.id.menuNotifications))
        val screen = nextActivity() as NotificationActivity
        idleUntil { rv(screen).adapter != null }
        return screen
    }

    private fun rv(screen: NotificationActivity) = screen.findViewById<RecyclerView>(R.id.rvNotification)

    private fun row(screen: NotificationActivity, pos: Int): View {
        val rv = rv(screen)
        // A detached RecyclerView has no size and binds no rows. Measuring it 1080 wide and up to
        // 1920 tall, then laying it out, binds the visible rows, so
        // findViewHolderForAdapterPosition returns a holder for them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 1920)
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    private fun note(id: String) = server.state.notifications.first { it["id"].asString == id }

    private fun alert(): AlertDialog {
        var d: android.app.Dialog? = null
        idleUntil { d = ShadowDialog.getLatestDialog(); d is AlertDialog && d!!.isShowing }
        return d as AlertDialog
    }

    @Test
    fun j25ListReadDeleteAndClearAll() {
        val screen = open()
        val first = row(screen, 0)
        assertEquals("Clinic Timing", first.findViewById<TextView>(R.id.txt_notification_title).text.toString())
        assertEquals("Dr Vikram Mehta", first.findViewById<TextView>(R.id.txt_sender).text.toString())
        assertEquals("I will reach the clinic by 9:15.", first.findViewById<TextView>(R.id.txt_notification_description).text.toString())
        // The server dates seeded notifications relative to its clock's today, so the expected
        // text is built from today's date in dd MMM yyyy followed by the time.
        assertEquals(SimpleDateFormat("dd MMM yyyy").format(Date()) + ", 08:30 AM",
                first.findViewById<TextView>(R.id.txt_notification_date_time).text.toString())

        first.findViewById<View>(R.id.cl_main).performClick()
        // read_notification toggles is_read on the server ("1" becomes "0", anything else becomes
        // "1"), so this expects 301 to start unread.
        assertTrue(idleUntil { note("301")["is_read"].asString == "1" })

        row(screen, 1).findViewById<View>(R.id.txt_delete).performClick()
        // Deleting row 1 (notification 302) must both set is_deleted on the server and drop the
        // row locally, which leaves one item.
        assertTrue(idleUntil { note("302")["is_deleted"].asString == "1" && rv(screen).adapter!!.itemCount == 1 })

        screen.onOptionsItemSelected(RoboMenuItem(R.id.menu_clear_all))
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // delete_all_notification marks every notification of the receiver as deleted, and the
        // emptied list then shows the noData view.
        assertTrue(idleUntil { note("301")["is_deleted"].asString == "1" && screen.findViewById<View>(R.id.noData).visibility == View.VISIBLE })

        // The toast is read at once, with no idling, so the empty case is expected to be answered
        // on the screen without a server call or dialog.
        screen.onOptionsItemSelected(RoboMenuItem(R.id.menu_clear_all))
        assertEquals("You don't have any notifications.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun rowsScrolledIntoViewShowTheirOwnMessage() {
        // Blanking 301's message and adding twenty copies of 302 (ids 310 to 329) gives 22 rows.
        // Only a few fit in the 300-pixel list below, so holders are recycled, and a holder once
        // bound to the blank message must show the description again for later rows.
        note("301").addProperty("msg", "")
        for (i in 10..29) server.state.notifications.add(note("302").deepCopy().apply { addProperty("id", "3$i") })
        val screen = open()
        val rv = rv(screen)
        val shown = (0 until rv.adapter!!.itemCount).map { pos ->
            rv.scrollToPosition(pos)
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 300)
            rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(R.id.txt_notification_description).visibility == View.VISIBLE
        }
        // Position 0 (301, blank message) hides its description, and each of the other 21 rows
        // shows it.
        assertEquals(listOf(false) + List(21) { true }, shown)
    }

    @Test
    fun operationsOnANotificationGoneFromTheServerShowItsMessage() {
        val screen = open()
        // The server now treats 301 as gone, while the screen still lists it because nothing
        // reloads the list.
        note("301").addProperty("is_deleted", "1")

        row(screen, 0).findViewById<View>(R.id.txt_delete).performClick()
        val failed = alert()
        assertEquals("Notification not found", failed.findViewById<TextView>(android.R.id.message)!!.text.toString())
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The failed delete removes nothing locally: both rows remain after the error dialog is
        // dismissed.
        assertEquals(2, rv(screen).adapter!!.itemCount)

        row(screen, 0).findViewById<View>(R.id.cl_main).performClick()
        // The read tap opens a new dialog, so the wait needs a showing dialog other than the first
        // one. Without this, alert() could return the dismissed one.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() !== failed && ShadowDialog.getLatestDialog()?.isShowing == true })
        assertEquals("Notification not found", alert().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
