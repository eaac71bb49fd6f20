/*
 * Drives the app's phone-state handling end to end. A fake contacts provider answers lookups and
 * keeps notes, and phone-state broadcasts are sent in call sequences. The tests then check the
 * call-log rows for doctor "7", the after-call dialog, what the stub server records, and the
 * patient type stored per number. Each test signs in through signedInWithContacts, which registers
 * the provider first. The after-call dialog is told apart from other shown dialogs by its
 * patient-name field.
 */
package com.elsavio.appointmentmanager.receiver

import android.app.Dialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.PhoneLookup
import android.telephony.TelephonyManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.elsavio.appointmentmanager.AppTest
import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.database.AppointmentManagerDatabase
import com.elsavio.appointmentmanager.models.PatientCallLog
import com.elsavio.appointmentmanager.ui.activities.AppointmentListActivity
import com.elsavio.appointmentmanager.ui.activities.NotificationActivity
import com.elsavio.appointmentmanager.utils.CM
import com.elsavio.appointmentmanager.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The phone's contacts as the app looks them up: one contact, 9000000001 "Asha Rao" (contact 11, whose raw contact is 21),
 * and the notes stored on its raw contact.
 */
class TestContacts : ContentProvider() {
    /**
     * The notes list is shared by every provider instance and every test, so signedInWithContacts
     * clears it before each use.
     */
    companion object { val notes = mutableListOf<String>() }
    override fun onCreate() = true
    /**
     * Queries are told apart by URI. Phone lookups are matched by number, RawContacts queries map
     * a contact to its raw contact, and anything else is treated as a Data query for notes.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        if (uri.toString().startsWith(PhoneLookup.CONTENT_FILTER_URI.toString()))
            MatrixCursor(arrayOf(PhoneLookup._ID, PhoneLookup.NUMBER, PhoneLookup.DISPLAY_NAME)).apply {
                // Only this one number is known. Any other lookup gets an empty cursor with the
                // same columns.
                if (uri.lastPathSegment == "9000000001") addRow(arrayOf("11", "9000000001", "Asha Rao"))
            }
        else if (uri == ContactsContract.RawContacts.CONTENT_URI) MatrixCursor(arrayOf(ContactsContract.RawContacts._ID)).apply {
            // Contact 11 maps to raw contact 21 only when the selection is exactly CONTACT_ID
            // "=?". Any other selection yields no row.
            if (selection == ContactsContract.RawContacts.CONTACT_ID + "=?" && args?.get(0) == "11") addRow(arrayOf("21"))
        }
        else MatrixCursor(arrayOf(ContactsContract.Data.RAW_CONTACT_ID, ContactsContract.CommonDataKinds.Note.NOTE)).apply {
            // The column name before "=?" decides the key, so a note query must pass a selection;
            // the !! throws on null.
            val id = selection!!.substringBefore("=?")
            if ((id == ContactsContract.Data.CONTACT_ID && args?.get(0) == "11") || (id == ContactsContract.Data.RAW_CONTACT_ID && args?.get(0) == "21"))
                // Each stored note is returned as a row of raw contact 21, whether the query asked
                // by contact 11 or by raw contact 21.
                notes.forEach { addRow(arrayOf("21", it)) }
        }
    override fun insert(uri: Uri, values: ContentValues?): Uri? =
        uri.also { if (values!!.getAsString(ContactsContract.Data.RAW_CONTACT_ID) == "21") notes.add(values.getAsString(ContactsContract.Data.DATA1)) }
    override fun getType(uri: Uri): String? = null
    /**
     * Deletes and updates change nothing and report zero rows.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

class CallReceiverTest : AppTest() {

    private val db get() = AppointmentManagerDatabase.getInstance(app)

    /** Sends the phone-state broadcasts Android sends while a call goes through these states. */
    private fun call(number: String, vararg states: String) = states.forEach {
        // Each state goes out as its own broadcast carrying the number. The main looper is drained
        // so the receiver handles one state before the next arrives.
        app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, it)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun callLog(): List<PatientCallLog> = db.daoPatientCallLog().getCallLog("7")

    private fun signedInWithContacts(): AppointmentListActivity {
        TestContacts.notes.clear()
        // The provider must be registered before sign-in so that every contact lookup the app
        // makes reaches it.
        Robolectric.setupContentProvider(TestContacts::class.java, ContactsContract.AUTHORITY)
        return signIn() as AppointmentListActivity
    }

    /** The after-call dialog shown since `before` dialogs were shown, or null when none comes within waitMs. */
    private fun afterCallDialog(before: Int = 0, waitMs: Long = 10_000): AlertDialog? {
        // Skipping the first `before` dialogs keeps one left over from an earlier call from being
        // taken as new. The last matching dialog that is still showing wins.
        fun find() = ShadowDialog.getShownDialogs().drop(before)
                .lastOrNull { it.isShowing && it.findViewById<EditText>(R.id.edt_patient_name) != null } as AlertDialog?
        idleUntil(waitMs) { find() != null }
        // The dialog is looked up again after the wait, so a dialog that never came yields null.
        return find()
    }

    /** The seed has the clinic OPD on every day of the week, so the nearest OPD date is today. */
    private val nearestOpdDate: String = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))

    @Test
    fun j29_answeredCallIsRecordedAndTheOpenScreenAsksAboutIt() {
        signedInWithContacts()
        // RINGING, then OFFHOOK, then IDLE makes an answered call, and the known number resolves
        // to "Asha Rao".
        call("9000000001", TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE)

        val log = callLog().single()
        assertEquals(listOf("7", "9000000001", "Asha Rao", Constants.TYPE_ANSWERED_CALL),
                listOf(log.doctorId, log.callerNumber, log.callerName, log.callType))
        assertTrue(log.callDateTime!!.startsWith(LocalDate.now().toString()))
        val dialog = afterCallDialog()!!
        assertEquals("Asha Rao", dialog.findViewById<EditText>(R.id.edt_patient_name)!!.text.toString())
        assertEquals(nearestOpdDate, dialog.findViewById<EditText>(R.id.edt_appointment_date)!!.text.toString())
        // The dialog opens over the current screen without starting another activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun j30_yesPaymentSendsTheLinkAndMarksTheNumberAsPatient() {
        signedInWithContacts()
        // An unknown number still gets the dialog after RINGING then IDLE, so the test types the
        // name itself.
        call("9111111111", TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE)
        val dialog = afterCallDialog()!!
        dialog.findViewById<EditText>(R.id.edt_patient_name)!!.setText("Ravi Kumar")
        dialog.findViewById<android.view.View>(R.id.rb_appt_type_video_consult)!!.performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(idleUntil { !dialog.isShowing })
        val record = server.state.callRecords.last()
        // "Ravi Kumar" is split at the space into fname and lname. The call_time sent equals the
        // stored log's time. sms_type "1" and appointment_type "2" are what the server records for
        // the video-consult choice confirmed with the positive button.
        assertEquals(listOf("9111111111", "Ravi", "Kumar", callLog().single().callDateTime, "1", "2"),
                listOf("phone", "fname", "lname", "call_time", "sms_type", "appointment_type").map { record.get(it).asString })
        assertEquals("Patient", db.daoPatientType().getLogByNumber("9111111111").single().patientType)
    }

    @Test
    fun withNoScreenOpenTheCallOpensTheAppointmentList() {
        signedInWithContacts()
        // Android destroys the screens left behind (the finished sign-in screen too); Robolectric keeps them
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        // Every activity not yet destroyed is destroyed, so when the call ends no screen is left
        // to host the dialog.
        Stage.values().filter { it != Stage.DESTROYED }.flatMap { monitor.getActivitiesInStage(it) }
                .forEach { InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(it) }
        call("9000000001", TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE)

        val opened = nextActivity() as AppointmentListActivity
        // The list screen is started with the call-receiver marker in its intent, and it then asks
        // about the caller.
        assertEquals(Constants.ACTION_FROM_CALL_RECEIVER, opened.intent.getStringExtra(Constants.INTENT_ACTION_FROM))
        assertEquals("Asha Rao", afterCallDialog()!!.findViewById<EditText>(R.id.edt_patient_name)!!.text.toString())
    }

    @Test
    fun onlyTheScreenInFrontAsksAboutACallThatEndsWhileItLoads() {
        val list = signedInWithContacts()
        // The condition is never true, so this simply runs the looper for 2 s to let sign-in's
        // follow-up work finish. The start intents it queued are then discarded.
        idleUntil(2_000) { false }
        while (shadowOf(app).nextStartedActivity != null) Unit
        list.onOptionsItemSelected(RoboMenuItem(R.id.menuNotifications))
        // Opening notifications from the menu puts a second screen in front of the list.
        val front = nextActivity() as NotificationActivity
        // Android pauses the screens behind the one in front, and that one too while the phone's call screen covers it;
        // Robolectric leaves them resumed
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
                .forEach { InstrumentationRegistry.getInstrumentation().callActivityOnPause(it) }
        synchronized(server) { // the server answers only once the screen's reload and the call overlap
            // The reload and the whole call are issued inside the block, before the server can
            // answer either of them.
            front.onRefresh()
            call("9000000001", TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE)
        }

        afterCallDialog()!!
        idleUntil(2_000) { false }
        // The call starts no screen, exactly one after-call dialog is showing, and no plain Dialog
        // remains.
        assertNull(shadowOf(app).nextStartedActivity)
        val shown = ShadowDialog.getShownDialogs().filter { it.isShowing }
        assertEquals(1, shown.count { it.findViewById<EditText>(R.id.edt_patient_name) != null })
        assertTrue(shown.none { it.javaClass == Dialog::class.java }) // no loader left behind
    }

    @Test
    fun callTypeFollowsTheStateSequenceOnlyWhileSignedIn() {
        signedInWithContacts()
        // Two RINGING states and then IDLE, with no OFFHOOK, count as missed or rejected. OFFHOOK
        // then IDLE counts as answered, and the second IDLE adds no row.
        call("9000000002", TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE)
        call("9000000003", TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE, TelephonyManager.EXTRA_STATE_IDLE)
        // A RINGING broadcast without a number, followed by a lone IDLE for another number,
        // records nothing.
        app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING))
        call("9000000001", TelephonyManager.EXTRA_STATE_IDLE)

        assertEquals(listOf("9000000002" to Constants.TYPE_MISSED_REJECTED_CALL, "9000000003" to Constants.TYPE_ANSWERED_CALL),
                callLog().map { it.callerNumber to it.callType }.sortedBy { it.first })

        // With isLoggedIn set to false in shared preferences, a complete missed call leaves the
        // log at its two rows.
        CM.setSp(app, "isLoggedIn", false)
        call("9000000001", TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE)
        assertEquals(2, callLog().size)
    }

    @Test
    fun numbersMarkedNonPatientGetNoDialog() {
        signedInWithContacts()
        // Numbers marked before hold every row id from 0 to 99999
        db.openHelper.writableDatabase.execSQL("INSERT INTO PatientType (id, patientPhoneNumber, patientType) WITH RECURSIVE " +
                "n(i) AS (SELECT 0 UNION ALL SELECT i + 1 FROM n WHERE i < 99999) SELECT i, 'x' || i, 'Patient' FROM n")
        // Each number gets a dialog on its first call and is marked with the neutral button.
        // 9111111111 has no contact, while 9000000001 is the provider's contact, so only the
        // latter gets a note.
        for (number in listOf("9111111111", "9000000001")) {
            val shown = ShadowDialog.getShownDialogs().size
            call(number, TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE)
            afterCallDialog(shown)!!.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        }
        assertEquals("Non-Patient", db.daoPatientType().getLogByNumber("9111111111").single().patientType)
        // That is the 100000 seeded rows plus one new row, for 9111111111. Its id must lie beyond
        // the seeded 0 to 99999, and the contact's marking added a note instead of a row.
        assertEquals(100001L, db.openHelper.readableDatabase.compileStatement("SELECT COUNT(*) FROM PatientType").simpleQueryForLong())
        assertEquals(listOf("Non-Patient"), TestContacts.notes)

        for (number in listOf("9111111111", "9000000001")) {
            val shown = ShadowDialog.getShownDialogs().size
            call(number, TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE)
            // On later calls, each number's newest log row, found by highest id, carries
            // "Non-Patient", and no dialog appears within 3 s.
            assertEquals("Non-Patient", callLog().filter { it.callerNumber == number }.maxByOrNull { it.id!! }!!.markType)
            assertNull(number, afterCallDialog(shown, 3_000))
        }
    }
}
