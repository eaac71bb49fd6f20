/*
 * Turns phone-state broadcasts into call lifecycle callbacks for a logged-in user. onReceive maps
 * the broadcast's state string to a TelephonyManager call-state constant and passes it, with the
 * caller's number, to onCallStateChanged. That method builds a fresh PatientCallLog, fills it from
 * the contacts provider through contactExists, and compares the new state with the last one seen
 * to decide which open hook to fire. The last state, the call start time and the incoming flag
 * live in the companion object so they carry over between receiver instances, which means
 * broadcasts must arrive in call order for the right hook to be chosen. The hooks here do nothing;
 * subclasses give them behaviour.
 */
package com.elsavio.appointmentmanager.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.PhoneLookup
import android.telephony.TelephonyManager
import android.telephony.TelephonyManager.CALL_STATE_IDLE
import android.telephony.TelephonyManager.CALL_STATE_OFFHOOK
import android.telephony.TelephonyManager.CALL_STATE_RINGING
import android.util.Log

import com.elsavio.appointmentmanager.models.PatientCallLog
import com.elsavio.appointmentmanager.utils.CM
import com.elsavio.appointmentmanager.utils.Constants

import java.util.Date

open class PhoneStateReceiver : BroadcastReceiver() {
    private val tagName: String = this.javaClass.simpleName
    /**
     * Replaced on every state change; contactExists writes the contact details into this field, so
     * it must be assigned before that lookup runs.
     */
    private var patientCallLog = PatientCallLog()

    override fun onReceive(context: Context?, intent: Intent?) {
        // Broadcasts are ignored entirely unless the IS_LOGGED_IN lookup, with false as its
        // default, yields true.
        if (CM.getSp(context, Constants.IS_LOGGED_IN, false) as Boolean) {
            val extra_state = intent?.extras?.getString(TelephonyManager.EXTRA_STATE)
            // A broadcast without an incoming-number extra is dropped here, so its state never
            // reaches onCallStateChanged and lastState is not updated by it.
            if (!intent?.extras?.containsKey(TelephonyManager.EXTRA_INCOMING_NUMBER)!!) {
                Log.i(tagName, "skipping intent = $intent, extras = ${intent.extras} - no number was supplied")
                return
            }

            val number = intent.extras?.getString(TelephonyManager.EXTRA_INCOMING_NUMBER)
            // A state string other than the three known ones falls through to CALL_STATE_IDLE.
            var state = CALL_STATE_IDLE
            when {
                extra_state == TelephonyManager.EXTRA_STATE_IDLE -> {
                    state = CALL_STATE_IDLE
                }
                extra_state == TelephonyManager.EXTRA_STATE_OFFHOOK -> {
                    state = CALL_STATE_OFFHOOK
                }
                extra_state == TelephonyManager.EXTRA_STATE_RINGING -> {
                    state = CALL_STATE_RINGING
                }
            }
            onCallStateChanged(context!!, state, number!!)
        }
    }

    //Derived classes should override these to respond to specific events of interest
    open fun onIncomingCallStarted(context: Context, callStartTime: Date, patientCallLog: PatientCallLog) {}
    open fun onOutgoingCallStarted(context: Context, callStartTime: Date, patientCallLog: PatientCallLog) {}
    open fun onIncomingCallEnded(context: Context, callStartTime: Date, callEndTime: Date, patientCallLog: PatientCallLog) {}
    open fun onOutgoingCallEnded(context: Context, start: Date, end: Date, patientCallLog: PatientCallLog) {}
    open fun onMissedCall(context: Context, callStartTime: Date, patientCallLog: PatientCallLog) {}

    //Deals with actual events
    private fun onCallStateChanged(context: Context, state: Int, number: String) {
        // Data from the previous broadcast is not carried over, and the contact lookup runs even
        // when the state then turns out unchanged.
        patientCallLog = PatientCallLog()
        patientCallLog.callerNumber = number
        contactExists(context, number)
        // Example: two RINGING broadcasts arrive for one call; the second returns here, so
        // onIncomingCallStarted fires once.
        if (lastState == state) {
            //No change, debounce extras
            return
        }
        when (state) {
            CALL_STATE_RINGING -> {
                isIncoming = true
                // This start time is later passed to onMissedCall or onIncomingCallEnded when the
                // call reaches IDLE.
                callStartTime = Date()
                onIncomingCallStarted(context, callStartTime, patientCallLog)
            }
            CALL_STATE_OFFHOOK ->
                //Transition of ringing->offhook are pickups of incoming calls.  Nothing done on them
                if (lastState != CALL_STATE_RINGING) {
                    // OFFHOOK reached from IDLE is a call placed from this phone, so the flag is
                    // cleared and the later IDLE picks the outgoing-end hook.
                    isIncoming = false
                    callStartTime = Date()
                    onOutgoingCallStarted(context, callStartTime, patientCallLog)
                }
            CALL_STATE_IDLE ->
                //Went to idle-  this is the end of a call.  What type depends on previous state(s)
                if (lastState == CALL_STATE_RINGING) {
                    //Ring but no pickup-  a miss
                    onMissedCall(context, callStartTime, patientCallLog)
                } else if (isIncoming) {
                    // Path RINGING, OFFHOOK, IDLE lands here: lastState is OFFHOOK and isIncoming
                    // is still true from the ringing step; the end time is taken now.
                    onIncomingCallEnded(context, callStartTime, Date(), patientCallLog)
                } else {
                    onOutgoingCallEnded(context, callStartTime, Date(), patientCallLog)
                }
        }
        // Only a real change reaches this line, so the next broadcast is always compared with the
        // last distinct state.
        lastState = state
    }

    /**
     * Looks the number up through PhoneLookup and, on a match, writes name, note and presence into
     * patientCallLog and returns true; no match or any exception returns false. onCallStateChanged
     * ignores the result.
     */
    private fun contactExists(context: Context, number: String?): Boolean {
        try {
            val lookupUri = Uri.withAppendedPath(
                    PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(number)
            )
            val mPhoneNumberProjection = arrayOf(PhoneLookup._ID, PhoneLookup.NUMBER, PhoneLookup.DISPLAY_NAME)
            var cur: Cursor? = null
            var mNoteCursor: Cursor? = null
            cur = context.contentResolver?.query(
                    lookupUri,
                    mPhoneNumberProjection, null, null, null
            )
            if (cur != null && cur.moveToFirst()) {
                val name = cur.getString(cur.getColumnIndex(PhoneLookup.DISPLAY_NAME))
                val myContactID = cur.getString(cur.getColumnIndex(PhoneLookup._ID))
                var contactNote = ""
                val mNotesProjection = arrayOf(ContactsContract.Data.RAW_CONTACT_ID, ContactsContract.CommonDataKinds.Note.NOTE)
                // The note query is matched on the CONTACT_ID column against the PhoneLookup _ID
                // (a contact id), restricted to the note MIME type.
                mNoteCursor = context.contentResolver?.query(ContactsContract.Data.CONTENT_URI, mNotesProjection, ContactsContract.Data.CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + " = 'vnd.android.cursor.item/extra_note' ", arrayOf(myContactID), null)
                if (mNoteCursor != null && mNoteCursor.moveToFirst()) {
                    // Only the first note row is read; a contact without a note gets an empty
                    // markType.
                    contactNote = mNoteCursor.getString(mNoteCursor.getColumnIndex(ContactsContract.CommonDataKinds.Note.NOTE))
                }
                mNoteCursor?.close()
                patientCallLog.callerName = name ?: ""
                patientCallLog.markType = contactNote
                patientCallLog.presentInContactBook = true
                cur.close()
                return true
            }
            cur?.close()

        } catch (e: Exception) {
            // Any failure, such as a SecurityException when contacts access is not granted, is
            // logged and treated as no match, leaving the log with only the number.
            Log.e(tagName, e.localizedMessage)
        }
        return false
    }

    companion object {
        //The receiver will be recreated whenever android feels like it.  We need a static variable to remember data between instantiations
        private var lastState = CALL_STATE_IDLE
        private var callStartTime: Date = Date()
        /**
         * Set on RINGING and cleared on an outgoing OFFHOOK; IDLE does not reset it, and the next
         * call start overwrites it.
         */
        private var isIncoming: Boolean = false
    }
}
