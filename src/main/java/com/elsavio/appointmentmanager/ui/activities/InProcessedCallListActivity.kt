/*
 * Lists the call-log rows saved on this device for one day and the current doctor.
 * lastSelectedFilterDate holds the chosen day in milliseconds. loadCallLog turns it into the
 * header text and a day-prefix pattern for the DAO. Pull-to-refresh, the date picker and a
 * confirmed delete all call loadCallLog again, and the delete dialog indexes the adapter's list by
 * position.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.adapter.RecyclerInProcessCallListAdapter
import com.elsavio.appointmentmanager.databinding.ActivityInProcessedCallListBinding
import com.elsavio.appointmentmanager.utils.CM
import java.util.Calendar

/**
 * The local call log of one day (today until another day is picked from the date text).
 */
class InProcessedCallListActivity : BaseActivity<ActivityInProcessedCallListBinding>(), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var mAdapter: RecyclerInProcessCallListAdapter
    /**
     * Starts at now; only its date part is used, since every read formats it to a day.
     */
    private var lastSelectedFilterDate = Calendar.getInstance().timeInMillis

    override fun setCurrentActivity(): Activity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindView(R.layout.activity_in_processed_call_list)
        initToolbar(
            mBinding.toolbar.toolbar,
            R.string.in_process_calls,
            mBinding.toolbar.txtTitle,
            false,
            true,
            mBinding.toolbar.imgHeaderLogo
        )
        // The list starts null and is filled by the first loadCallLog.
        mAdapter = RecyclerInProcessCallListAdapter(this, null)
        mBinding.recyclerCallLog.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerCallLog.adapter = mAdapter
        mBinding.swipeRefreshLayout.setOnRefreshListener(this)
        mBinding.txtDate.setOnClickListener { chooseDate() }
        loadCallLog()
    }

    override fun onRefresh() {
        loadCallLog()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow acts as back; the superclass result is still returned.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    // Rows of the chosen day, newest first
    private fun loadCallLog() {
        // The query below returns directly, so the refresh spinner can stop at once.
        mBinding.swipeRefreshLayout.isRefreshing = false
        mBinding.txtDate.text = CM.getDateTimeFromMilliseconds(lastSelectedFilterDate, "dd/MM/yyyy")
        // The day as yyyy-MM-dd plus % matches every stored callDateTime that begins with that
        // day, which CallReceiver writes as yyyy-MM-dd HH:mm:ss.
        mAdapter.mList = mDatabase.daoPatientCallLog().getCallLogDateWise(
            mDatabase.daoSecretary().getDoctorId(),
            CM.getDateTimeFromMilliseconds(lastSelectedFilterDate, "yyyy-MM-dd") + "%"
        )
        mAdapter.notifyDataSetChanged()
        // A null result counts as no data too.
        showNoData(mBinding.recyclerCallLog, mBinding.noData, mAdapter.mList.isNullOrEmpty(), null)
    }

    private fun chooseDate() {
        val c = Calendar.getInstance()
        // The picker opens on the last chosen day.
        c.timeInMillis = lastSelectedFilterDate
        val dpd = DatePickerDialog(this, { _, year, month, dayOfMonth ->
            c.set(year, month, dayOfMonth)
            lastSelectedFilterDate = c.timeInMillis
            loadCallLog()
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
        // Days after today cannot be picked.
        dpd.datePicker.maxDate = Calendar.getInstance().timeInMillis
        dpd.show()
    }

    // Deletes the row at position after a confirmation; reloads the list when refreshList is true
    fun showCallLogDeleteConfirmationDialog(position: Int, refreshList: Boolean) {
        val alertDialog = AlertDialog.Builder(this)
        // The position is resolved against mList only when Proceed is pressed; a null list throws
        // there.
        alertDialog.setTitle(resources.getString(R.string.string_title_confirmation))
            .setMessage("Are you sure you want to delete this call log?")
            .setCancelable(true)
            .setPositiveButton(resources.getString(R.string.string_title_proceed)) { _, _ ->
                mDatabase.daoPatientCallLog().deleteCallLog(mAdapter.mList!![position])
                // With refreshList false, the shown list keeps the deleted row until the next
                // load.
                if (refreshList) loadCallLog()
            }
        alertDialog.setNegativeButton(resources.getString(R.string.string_title_cancel)) { dialog, _ ->
            dialog.dismiss()
        }
        alertDialog.create().show()
    }
}
