/*
 * Shows PatientCallLog entries in InProcessedCallListActivity as swipe-reveal rows with call, SMS
 * and delete actions. A ViewBinderHelper keys each row by its adapter position as a string and is
 * set to open only one row at a time. Each action first closes that row, then either opens the
 * dialer, opens an SMS composer, or hands the position to the activity's delete confirmation
 * dialog. A null list counts as zero rows, but binding assumes the list is present.
 */
package com.elsavio.appointmentmanager.adapter

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elsavio.appointmentmanager.databinding.RowInProcessCallsBinding
import com.elsavio.appointmentmanager.models.PatientCallLog
import com.elsavio.appointmentmanager.ui.activities.InProcessedCallListActivity
import com.elsavio.appointmentmanager.utils.CM
import com.elsavio.appointmentmanager.utils.swipereveallayout.ViewBinderHelper

class RecyclerInProcessCallListAdapter(
    private val mContext: InProcessedCallListActivity,
    var mList: List<PatientCallLog>?
)
    :
    RecyclerView.Adapter<RecyclerInProcessCallListAdapter.PatientCallLogViewHolder>() {

    /**
     * Remembers swipe state per key, and the keys are positions, so a key follows whatever item
     * currently occupies that position.
     */
    private val viewBinderHelper = ViewBinderHelper()

    init {
        viewBinderHelper.setOpenOnlyOne(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PatientCallLogViewHolder {
        val mBinding = RowInProcessCallsBinding.inflate(mContext.layoutInflater, parent, false)
        return PatientCallLogViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        // A null list yields an empty list instead of a crash.
        return mList?.size ?: 0
    }

    override fun onBindViewHolder(holder: PatientCallLogViewHolder, position: Int) {
        // Registers this row's swipe layout under its position key so the click handlers can later
        // close it by that same key.
        viewBinderHelper.bind(holder.binding.layoutMain, holder.adapterPosition.toString())
        // Data binding runs first, so the texts set below override whatever the layout expressions
        // put in those views.
        holder.bindData(mList!![holder.adapterPosition])
        holder.binding.txtStatus.visibility = View.GONE
        holder.binding.viewSeparator.visibility = View.GONE
        // callerName must not be null, because the non-null assertion throws; an empty name falls
        // back to showing the number.
        if (mList!![holder.adapterPosition].callerName!!.isNotEmpty()) {
            holder.binding.txtCaller.text = mList!![holder.adapterPosition].callerName
        } else {
            holder.binding.txtCaller.text = mList!![holder.adapterPosition].callerNumber
        }
        // Reformats the stored 24-hour timestamp, so a time of 14:05:00 is shown as 02:05 PM
        // alongside the day, short month and year.
        holder.binding.txtCallDateTime.text = CM.changeDateFormat(
            mList!![holder.adapterPosition].callDateTime!!,
            "yyyy-MM-dd HH:mm:ss",
            "dd MMM yyyy, hh:mm a"
        )
        // Reads holder.adapterPosition when the click happens, not when the row was bound, so the
        // current item is used.
        holder.binding.lvCall.setOnClickListener {
            viewBinderHelper.closeLayout(holder.adapterPosition.toString())
            if (mList!![holder.adapterPosition].callerNumber!!.isNotEmpty()) {
                val uri = Uri.parse("tel: ${mList!![holder.adapterPosition].callerNumber}")
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call itself.
                val intent = Intent(Intent.ACTION_DIAL, uri)
                mContext.startActivity(intent)
            }
        }
        holder.binding.lvDelete.setOnClickListener {
            viewBinderHelper.closeLayout(holder.adapterPosition.toString())
            mContext.showCallLogDeleteConfirmationDialog(holder.adapterPosition, true)
        }
        holder.binding.lvSendSms.setOnClickListener {
            viewBinderHelper.closeLayout(holder.adapterPosition.toString())
            // Opens the default messaging app with the caller number as recipient, using the
            // position captured at bind time.
            mContext.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.fromParts("sms", mList!![position].callerNumber, null)
                )
            )
        }
    }

    class PatientCallLogViewHolder(var binding: RowInProcessCallsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * executePendingBindings applies the new data immediately instead of on the next frame.
         */
        fun bindData(data: PatientCallLog) {
            binding.data = data
            binding.executePendingBindings()
        }
    }

}
