/*
 * Turns each finished or missed call reported by PhoneStateReceiver into a saved call-log row,
 * then offers it to the app. recordCall stamps the row with the doctor id, call type and start
 * time, adds the stored mark for numbers missing from the contacts, and inserts it. It then sends
 * an ordered broadcast whose final receiver opens the appointment list when no screen took the
 * call.
 */
package com.elsavio.appointmentmanager.receiver

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.elsavio.appointmentmanager.database.AppointmentManagerDatabase
import com.elsavio.appointmentmanager.models.PatientCallLog
import com.elsavio.appointmentmanager.ui.activities.AppointmentListActivity
import com.elsavio.appointmentmanager.utils.CM
import com.elsavio.appointmentmanager.utils.Constants

import java.util.Date

/** Records each ended or missed call in the call log and hands it on to the after-call dialog. */
class CallReceiver : PhoneStateReceiver() {

    override fun onIncomingCallEnded(context: Context, callStartTime: Date, callEndTime: Date, patientCallLog: PatientCallLog) {
        // Incoming and outgoing calls that ended both count as answered, timed from their start.
        recordCall(context, callStartTime, patientCallLog, Constants.TYPE_ANSWERED_CALL)
    }

    override fun onOutgoingCallEnded(context: Context, start: Date, end: Date, patientCallLog: PatientCallLog) {
        recordCall(context, start, patientCallLog, Constants.TYPE_ANSWERED_CALL)
    }

    override fun onMissedCall(context: Context, callStartTime: Date, patientCallLog: PatientCallLog) {
        // A missed call has no end time, so its start time is what gets stored.
        recordCall(context, callStartTime, patientCallLog, Constants.TYPE_MISSED_REJECTED_CALL)
    }

    private fun recordCall(context: Context, callStartTime: Date, patientCallLog: PatientCallLog, callType: String) {
        val mDatabase = AppointmentManagerDatabase.getInstance(context)
        // A null id lets the table number the row
        patientCallLog.id = null
        patientCallLog.doctorId = mDatabase.daoSecretary().getDoctorId()
        patientCallLog.callType = callType
        // The start time in this pattern is what the day filter of InProcessedCallListActivity
        // matches with its yyyy-MM-dd prefix.
        patientCallLog.callDateTime = CM.getDateTimeFromMilliseconds(callStartTime.time, "yyyy-MM-dd HH:mm:ss")
        // Numbers not in the contacts keep their mark in the PatientType table
        if (!patientCallLog.presentInContactBook!!) {
            // presentInContactBook and callerNumber must be non-null here or !! throws. The last
            // PatientType row returned for the number wins, and no row gives an empty mark.
            patientCallLog.markType = mDatabase.daoPatientType().getLogByNumber(patientCallLog.callerNumber!!).lastOrNull()?.patientType ?: ""
        }
        mDatabase.daoPatientCallLog().insertCallLog(patientCallLog)

        // setPackage keeps the broadcast inside this app.
        val intent = Intent(Constants.ACTION_FROM_CALL_RECEIVER).setPackage(context.packageName)
                .putExtra(Constants.INTENT_PATIENT_CALL_LOG_MODEL, patientCallLog)
        // An open screen answers RESULT_OK; otherwise the appointment list opens with the call
        context.sendOrderedBroadcast(intent, null, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The result starts as RESULT_CANCELED and this receiver runs after all others, so
                // it acts only when none of them set RESULT_OK.
                if (resultCode != Activity.RESULT_OK) {
                    context.startActivity(Intent(context, AppointmentListActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(Constants.INTENT_ACTION_FROM, Constants.ACTION_FROM_CALL_RECEIVER)
                            .putExtra(Constants.INTENT_PATIENT_CALL_LOG_MODEL, patientCallLog))
                }
            }
        }, null, Activity.RESULT_CANCELED, null, null)
    }
}
