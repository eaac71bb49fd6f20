/*
 * Shows a list of locations in a RecyclerView, with one data-bound row per item. Each row is bound
 * to its location, and a listener set through setOnItemClickListener receives the tapped position
 * together with its location. The backing list can be read or replaced through getMList and
 * setMList.
 */
package com.elsavio.appointmentmanager.adapter

import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.elsavio.appointmentmanager.databinding.RowLocationSecretaryBinding
import com.elsavio.appointmentmanager.models.LocationListModel

class RecyclerSecretaryLocationBaseAdapter(
    private val mContext: AppCompatActivity,
    private var mList: MutableList<LocationListModel.Location>?
) : RecyclerView.Adapter<RecyclerSecretaryLocationBaseAdapter.ViewHolder>() {

    /**
     * Stays null until setOnItemClickListener is called, and the safe call in the click handler
     * ignores taps until then.
     */
    private var onItemClickListener: OnItemClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mBinding =
            RowLocationSecretaryBinding.inflate(mContext.layoutInflater, parent, false)
        return ViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are created or bound.
        return mList?.size ?: 0
    }

    fun setOnItemClickListener(onClickListener: OnItemClickListener) {
        this.onItemClickListener = onClickListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This runs only while getItemCount is above zero, so the list is non-null here, but the
        // !! still throws if the element itself is null.
        val data = mList?.get(holder.adapterPosition)
        holder.bindData(data!!)
        // The listener is read when the tap happens, so one set after binding still gets the
        // event, and the location is fetched again by the holder's current adapter position.
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(position, mList?.get(holder.adapterPosition)!!)
        }
    }

    fun getMList(): MutableList<LocationListModel.Location>? {
        return mList
    }

    fun setMList(mList: MutableList<LocationListModel.Location>?) {
        this.mList = mList
    }

    interface OnItemClickListener {
        fun onItemClick(pos: Int, locationModel: LocationListModel.Location)
    }

    class ViewHolder(var binding: RowLocationSecretaryBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * executePendingBindings applies the new data right away instead of on the next frame, so
         * a recycled row does not briefly show its previous location.
         */
        fun bindData(data: LocationListModel.Location) {
            this.binding.data = data
            binding.executePendingBindings()
        }
    }
}
