/*
 * Lists location entries in a dialog owned by AppointmentListActivity, filling each row through
 * data binding. A tap always dismisses the activity's mAlertDialog, which must be non-null by
 * then. Without a callback, the tap stores the location id and type on the activity and then calls
 * cancelAllAppointmentAlert. With a callback, it stores only the type and passes the tapped entry
 * to the callback.
 */
package com.elsavio.appointmentmanager.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elsavio.appointmentmanager.databinding.RowLocationBinding
import com.elsavio.appointmentmanager.models.AppointmentListModel.Master
import com.elsavio.appointmentmanager.ui.activities.AppointmentListActivity

/**
 * Whether clickLocation is null decides which of the two tap flows every row uses.
 */
class RecyclerSecretaryLocationAdapter(private val mContext: AppointmentListActivity, var mList: ArrayList<Master>?, private val clickLocation: ((Master) -> Unit)?) : RecyclerView.Adapter<RecyclerSecretaryLocationAdapter.ViewHolder>()
{
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
	{
		return ViewHolder(RowLocationBinding.inflate(mContext.layoutInflater, parent, false))
	}

	override fun getItemCount(): Int
	{
		return mList?.size ?: 0
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int)
	{
		// Row contents come entirely from the layout's data binding on the Master entry.
		holder.bindData(mList?.get(holder.adapterPosition)!!)

		holder.itemView.setOnClickListener(object : View.OnClickListener
		{
			override fun onClick(view: View)
			{
				// The two checks are opposite conditions, so exactly one branch runs per tap.
				if (clickLocation == null)
				{
					// Both values are set on the activity before the dialog closes and before
					// cancelAllAppointmentAlert is called.
					mContext.selectedLocationId = mList?.get(holder.adapterPosition)!!.locationId
					mContext.selectedLocationType = mList?.get(holder.adapterPosition)!!.locationType
					mContext.mAlertDialog!!.dismiss()
					mContext.cancelAllAppointmentAlert()
				}

				if (clickLocation != null)
				{
					mContext.mAlertDialog!!.dismiss()
					mContext.selectedLocationType = mList?.get(holder.adapterPosition)!!.locationType
					// In this branch the location id is not stored on the activity; the callback
					// receives the full entry instead.
					clickLocation.invoke(mList!![position])
				}
			}
		})
	}


	/**
	 * Holds the row binding; bindData sets its data variable and applies it at once.
	 */
	class ViewHolder(var mBinding: RowLocationBinding) : RecyclerView.ViewHolder(mBinding.root)
	{
		fun bindData(data: Master)
		{
			mBinding.data = data
			mBinding.executePendingBindings()
		}
	}
}
