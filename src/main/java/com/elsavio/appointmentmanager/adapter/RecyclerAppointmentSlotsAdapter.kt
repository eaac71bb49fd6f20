/*
 * Lists the bookable appointment slots and lets the user pick one, keeping the chosen index on the
 * hosting BookAppointmentActivity in selectedSlotPosition. Each row binds one Slots object through
 * data binding. A tap on a slot that is neither a break nor fully booked clears the selected flag
 * on the previously chosen entry, sets it on the tapped one, stores the new index on the activity
 * and redraws every row. The selection flags are written straight into the list the adapter was
 * given.
 */
package com.elsavio.appointmentmanager.adapter

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.elsavio.appointmentmanager.databinding.RowAppointmentSlotsBinding
import com.elsavio.appointmentmanager.models.AppointmentSlotModel
import com.elsavio.appointmentmanager.ui.activities.BookAppointmentActivity
import com.elsavio.appointmentmanager.utils.Constants

class RecyclerAppointmentSlotsAdapter(private val mContext: AppCompatActivity, val data: List<AppointmentSlotModel.Slots>?, private val mActivity: BookAppointmentActivity) :
    RecyclerView.Adapter<RecyclerAppointmentSlotsAdapter.AppointmentSlotsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppointmentSlotsViewHolder {
        val mBinding: RowAppointmentSlotsBinding = RowAppointmentSlotsBinding.inflate(mContext.layoutInflater, parent, false)
        return AppointmentSlotsViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return data?.size!!
    }

    override fun onBindViewHolder(viewHolder: AppointmentSlotsViewHolder, position: Int) {
        val slots = data?.get(viewHolder.adapterPosition)
        viewHolder.bindData(slots!!)

        viewHolder.itemView.setOnClickListener {
            // Break slots and slots with no availability left can't be selected
            if (data!![viewHolder.adapterPosition].breaked?.equals(Constants.YES, ignoreCase = true)!! || data!![viewHolder.adapterPosition].availability == 0) {
                return@setOnClickListener
            }
            // A negative selectedSlotPosition means nothing was chosen yet, so there is no earlier
            // flag to clear.
            if (mActivity.selectedSlotPosition >= 0)
                data!![mActivity.selectedSlotPosition].selected = false
            data!![viewHolder.adapterPosition].selected = true
            mActivity.selectedSlotPosition = viewHolder.adapterPosition
            // Redraws every row so that both the old and the new selection show their changed
            // state.
            notifyDataSetChanged()
        }
    }

    class AppointmentSlotsViewHolder(var mBinding: RowAppointmentSlotsBinding) : RecyclerView.ViewHolder(mBinding.root) {

        fun bindData(data: AppointmentSlotModel.Slots) {
            mBinding.data = data
            mBinding.executePendingBindings()
        }


    }
}
