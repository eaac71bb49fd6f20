/*
 * Lists OPD entries inside a dialog owned by AppointmentListActivity, with one data-bound row per
 * entry. A tap on a row passes that entry's title to the clickOPD callback and then dismisses the
 * activity's alert dialog. The list can be read or replaced through getMList and setMList.
 * mAlertDialog must be set before any row is tapped, because it is dereferenced with !!.
 */
package com.elsavio.appointmentmanager.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elsavio.appointmentmanager.databinding.RawOpdlistDataBinding
import com.elsavio.appointmentmanager.models.OpdListModel
import com.elsavio.appointmentmanager.ui.activities.AppointmentListActivity

class RecyclerSecretoryOpdListAdapter(
    private val mContext: AppointmentListActivity,
    private var mList: MutableList<OpdListModel.OpdListModelData>?,
    private val clickOPD: (String) -> Unit
) : RecyclerView.Adapter<RecyclerSecretoryOpdListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mBinding =
            RawOpdlistDataBinding.inflate(mContext.layoutInflater, parent, false)
        return ViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are bound.
        return mList?.size ?: 0
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The item at the holder's adapter position must be non-null, or the !! below throws.
        val data = mList?.get(holder.adapterPosition)
        holder.bindData(data!!)
        holder.itemView.setOnClickListener(View.OnClickListener {
            if (clickOPD == null) {
                mContext.selectedOpdId = (getMList()!![holder.adapterPosition].title!!)
                mContext.mAlertDialog!!.dismiss()
                mContext.cancelAllAppointmentAlert()
            }
            // Runs on every tap: the row's title must be non-null, the callback runs first, and
            // only after it returns is the dialog dismissed.
            if (clickOPD != null) {
                clickOPD(mList!![position].title!!)
                mContext.mAlertDialog!!.dismiss()
            }
        })
    }

    fun getMList(): MutableList<OpdListModel.OpdListModelData>? {
        return mList
    }

    fun setMList(mList: MutableList<OpdListModel.OpdListModelData>?) {
        this.mList = mList
    }

    class ViewHolder(var mBinding: RawOpdlistDataBinding) :
        RecyclerView.ViewHolder(mBinding.root) {

        /**
         * executePendingBindings pushes the data into the views at once, so a recycled row shows
         * the new entry immediately.
         */
        fun bindData(data: OpdListModel.OpdListModelData) {
            mBinding.data = data
            mBinding.executePendingBindings()
        }
    }
}
