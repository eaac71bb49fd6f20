/*
 * Shows the patient check-in queue in swipeable rows and sends row actions back to
 * CheckInPatientListActivity. Each bind works out the row's swipe lock, its visible actions
 * (check-in, call, alert), its card colour and its token number from the patient's status string
 * and list position. The check-in action scans the whole list to find the next waiting patient and
 * the last checked-in one, then hands both to showPatientCheckInAlert. Alert goes to the activity,
 * and call opens the dialer. Token numbers and the next-patient search both depend on list order.
 */
package com.elsavio.appointmentmanager.adapter

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.databinding.RowPatientBinding
import com.elsavio.appointmentmanager.models.PatientCheckInModel
import com.elsavio.appointmentmanager.ui.activities.CheckInPatientListActivity
import com.elsavio.appointmentmanager.utils.Constants
import com.elsavio.appointmentmanager.utils.swipereveallayout.ViewBinderHelper

class RecyclerCheckInPatientAdapter(private val mContext: CheckInPatientListActivity?, private var patients: List<PatientCheckInModel.CheckInPatient>) : RecyclerView.Adapter<RecyclerCheckInPatientAdapter.PatientViewHolder>() {

    /**
     * Holds the open or closed state of each row's swipe layout, keyed by adapter position as a
     * string, so the state follows the position and not the recycled view.
     */
    private val viewBinderHelper = ViewBinderHelper()

    init {
        viewBinderHelper.setOpenOnlyOne(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PatientViewHolder {
        val mBinding: RowPatientBinding = RowPatientBinding.inflate(mContext!!.layoutInflater, parent, false)
        return PatientViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return patients.size
    }

    override fun onBindViewHolder(viewHolder: PatientViewHolder, position: Int) {
        viewBinderHelper.bind(viewHolder.mBinding.srlMainLayout, viewHolder.adapterPosition.toString())
        // Checked-out patients get a locked swipe and any other status unlocks it, which also
        // clears a lock left on a recycled row.
        if (patients[viewHolder.adapterPosition].status?.equals(Constants.Status.CHECK_OUT.value, ignoreCase = true)!!) {
            viewBinderHelper.lockSwipe(viewHolder.adapterPosition.toString())
        } else
            viewBinderHelper.unlockSwipe(viewHolder.adapterPosition.toString())
        viewHolder.bindData(patients[viewHolder.adapterPosition])
        // Only the last row keeps its check-in action while its patient is checked in, because the
        // click handler moves that last patient out. Earlier checked-in rows hide the action.
        if (viewHolder.adapterPosition == patients.size - 1 && isCheckedIN(patients[viewHolder.adapterPosition])) {
            viewHolder.mBinding.lvCheckIn.visibility = View.VISIBLE
        } else if (isCheckedIN(patients[viewHolder.adapterPosition])) {
            viewHolder.mBinding.lvCheckIn.visibility = View.GONE
        }

        // Status must not be null here. Waiting and investigation patients can be called or
        // alerted. Investigation rows also hide check-in and the appointment time; a recycled row
        // gets them back for any other patient.
        viewHolder.mBinding.txtAppointmentDateTime.visibility = View.VISIBLE
        if (patients[viewHolder.adapterPosition].status?.equals(Constants.Status.WAITING.value, ignoreCase = true)!! || patients[viewHolder.adapterPosition].status.equals(Constants.Status.INVESTIGATION.value, ignoreCase = true)) {
            viewHolder.mBinding.lvCall.visibility = View.VISIBLE
            viewHolder.mBinding.lvAlert.visibility = View.VISIBLE
            if (patients[viewHolder.adapterPosition].status?.equals(Constants.Status.INVESTIGATION.value, ignoreCase = true)!!) {
                viewHolder.mBinding.lvCheckIn.visibility = View.GONE
                viewHolder.mBinding.txtAppointmentDateTime.visibility = View.GONE
            } else
                viewHolder.mBinding.lvCheckIn.visibility = View.VISIBLE
        } else if (isCheckedIN(patients[viewHolder.adapterPosition])) {
            viewHolder.mBinding.lvCall.visibility = View.GONE
            viewHolder.mBinding.lvAlert.visibility = View.GONE
        } else {
            viewHolder.mBinding.lvCall.visibility = View.GONE
            viewHolder.mBinding.lvAlert.visibility = View.GONE
            viewHolder.mBinding.lvCheckIn.visibility = View.GONE
        }

        // Every status that isCheckedIN accepts gets the light green card, and all other statuses
        // get white.
        if (isCheckedIN(patients[viewHolder.adapterPosition]))
            viewHolder.mBinding.cardMain.setCardBackgroundColor(ContextCompat.getColor(mContext?.applicationContext!!, R.color.colorLightGreen))
        else
            viewHolder.mBinding.cardMain.setCardBackgroundColor(ContextCompat.getColor(mContext?.applicationContext!!, R.color.colorWhite))

        // The token is the 1-based position, so the third row shows 3 whatever the patient's id
        // is.
        viewHolder.mBinding.txtTokenNumber.text = (viewHolder.adapterPosition + 1).toString()

        viewHolder.mBinding.lvCheckIn.setOnClickListener { v ->
            viewBinderHelper.closeLayout(viewHolder.adapterPosition.toString())

            // For a waiting patient the next one is normally the row just below. If that row is
            // checked in or checked out, the code scans further down for the first waiting
            // patient. Example: with 5 patients, tapping index 1 while index 2 is checked in and
            // index 3 is waiting gives nextIndex 3.
            if (patients[viewHolder.adapterPosition].status?.equals(Constants.Status.WAITING.value, ignoreCase = true)!!) {
                val nextId = (viewHolder.adapterPosition + 1).toString()
                var nextIndex = nextId
                if (nextId.toInt() < patients.size) {
                    if (isCheckedIN(patients[nextId.toInt()]) || patients[nextId.toInt()].status.equals(Constants.Status.CHECK_OUT.value, ignoreCase = true)) {
                        // size + 1 lies past the end of the list, so it means no next patient
                        // unless the scan below finds one.
                        nextIndex = (patients.size + 1).toString()
                        // The next patient is busy or done, so look for a waiting one further down
                        for (i in nextId.toInt() + 1 until patients.size) {
                            if (patients[i].status?.equals(Constants.Status.WAITING.value, ignoreCase = true)!!) {
                                nextIndex = i.toString()
                                break
                            }
                        }
                    }
                }
                // The last checked-in patient in list order supplies prevId and prevEntryDate. If
                // no patient is checked in, both keep their initial values.
                var prevId = "0"
                var prevEntryDate = ""
                for (i in patients.indices) {
                    if (isCheckedIN(patients[i])) {
                        prevId = patients[i].id.toString()
                        prevEntryDate = patients[i].entryDate.toString()
                    }
                }
                // YES only when the list holds exactly one patient.
                var isLastPatient = Constants.NO
                if (patients.size == 1) isLastPatient = Constants.YES
                // An empty next id is sent when nextIndex is outside the list, for example when
                // the tapped patient is last or no later patient is waiting.
                mContext!!.showPatientCheckInAlert(patients[viewHolder.adapterPosition], if (nextIndex.toInt() < patients.size) patients[nextIndex.toInt()].id.toString() else "", prevId, prevEntryDate, isLastPatient)
            } else {
                // For any status other than waiting, a tap does something only on the last row
                // while its patient is checked in. That patient is moved out with two empty
                // strings.
                if (viewHolder.adapterPosition == patients.size - 1 && isCheckedIN(patients[viewHolder.adapterPosition])) {
                    mContext!!.moveLastPatientOut(patients[viewHolder.adapterPosition], "", "")
                }
            }
            viewBinderHelper.closeLayout(viewHolder.adapterPosition.toString())
        }

        viewHolder.mBinding.lvAlert.setOnClickListener {
            viewBinderHelper.closeLayout(viewHolder.adapterPosition.toString())
            mContext!!.sendAlertToPatient(patients[viewHolder.adapterPosition])
        }

        viewHolder.mBinding.lvCall.setOnClickListener {
            viewBinderHelper.closeLayout(viewHolder.adapterPosition.toString())
            // TextUtils.isEmpty covers both null and empty, so the dialer opens only when a number
            // is present. It is only pre-filled, not dialled.
            if (!TextUtils.isEmpty(patients[viewHolder.adapterPosition].phone)) {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel: ${patients[viewHolder.adapterPosition].phone}"))
                mContext!!.startActivity(intent)
            }
        }
    }

    /**
     * Treats check-in, consultation open and close, prescription, next step and waiting after
     * investigation as checked in. This drives the card colour, the next-patient search and the
     * last-row check-out rule. The status must not be null, because the first comparison is forced
     * with !!.
     */
    private fun isCheckedIN(model: PatientCheckInModel.CheckInPatient): Boolean {
        return model.status?.equals(Constants.Status.CHECK_IN.value, ignoreCase = true)!! || model.status.equals(Constants.Status.CONSULTATION_OPEN.value, ignoreCase = true) || model.status.equals(Constants.Status.PRESCRIPTION.value, ignoreCase = true) || model.status.equals(Constants.Status.NEXT_STEP.value, ignoreCase = true) || model.status.equals(Constants.Status.CONSULTATION_CLOSE.value, ignoreCase = true) || model.status.equals(Constants.Status.WAITING_AFTER_INVESTIGATION.value, ignoreCase = true)
    }

    class PatientViewHolder(var mBinding: RowPatientBinding) : RecyclerView.ViewHolder(mBinding.root) {

        fun bindData(data: PatientCheckInModel.CheckInPatient) {
            mBinding.data = data
            mBinding.executePendingBindings()
        }

    }
}
