/*
 * Shows NotificationModel entries as swipe-reveal rows with a formatted timestamp and an optional
 * description. Swipe state is tracked by a ViewBinderHelper keyed by adapter position, with one
 * row open at a time. Delete and row taps are forwarded to NotificationActivity with the current
 * position and the notification id. The context is typed as AppCompatActivity, but both handlers
 * cast it to NotificationActivity, so any other host throws ClassCastException on click.
 */
package com.elsavio.appointmentmanager.adapter

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.elsavio.appointmentmanager.databinding.RowNotificationBinding
import com.elsavio.appointmentmanager.models.NotificationModel
import com.elsavio.appointmentmanager.ui.activities.NotificationActivity
import com.elsavio.appointmentmanager.utils.CM
import com.elsavio.appointmentmanager.utils.swipereveallayout.ViewBinderHelper

class RecyclerNotificationAdapter(
    private val mContext: AppCompatActivity,
    var mList: List<NotificationModel.NotificationArr>?
) :
    RecyclerView.Adapter<RecyclerNotificationAdapter.NotificationViewHolder>() {

    /**
     * Keys are position strings, so a key refers to whichever item currently sits at that
     * position.
     */
    private val viewBinderHelper = ViewBinderHelper()

    init {
        viewBinderHelper.setOpenOnlyOne(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val mBinding = RowNotificationBinding.inflate(mContext.layoutInflater, parent, false)
        return NotificationViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }


    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        viewBinderHelper.bind(holder.mBinding.srlNotification, holder.adapterPosition.toString())
        holder.bindData(mList!![holder.adapterPosition])
        // lastUpdatedDate must be non-null; it is converted from the 24-hour stored form to day,
        // short month, year and 12-hour time.
        holder.mBinding.txtNotificationDateTime.text = CM.changeDateFormat(
            mList!![holder.adapterPosition].lastUpdatedDate!!,
            "yyyy-MM-dd HH:mm:ss",
            "dd MMM yyyy, hh:mm a"
        )
        // Both branches are set because recycled views keep the previous row's visibility.
        if (mList!![holder.adapterPosition].msg.isNullOrEmpty()) {
            holder.mBinding.txtNotificationDescription.visibility = View.GONE
        } else {
            holder.mBinding.txtNotificationDescription.visibility = View.VISIBLE
        }
        holder.mBinding.txtDelete.setOnClickListener {
            // Closes the revealed row before the delete request; the id must be non-null or the
            // assertion throws.
            viewBinderHelper.closeLayout(holder.adapterPosition.toString())
            (mContext as NotificationActivity).webCallDeleteNotification(
                holder.adapterPosition,
                mList?.get(holder.adapterPosition)?.id!!
            )
        }
        // A tap on the whole row toggles read state but leaves any open swipe layout as it is.
        holder.mBinding.clMain.setOnClickListener {
            (mContext as NotificationActivity).webCallReadUnreadNotification(holder.adapterPosition, mList!![holder.adapterPosition].id!!)
        }
    }

    class NotificationViewHolder(var mBinding: RowNotificationBinding) :
        RecyclerView.ViewHolder(mBinding.root) {

        fun bindData(data: NotificationModel.NotificationArr) {
            mBinding.data = data
            mBinding.executePendingBindings()
        }
    }

}
