/*
 * Shows the out-patient list as one tab of CheckInPatientListActivity. The view is created through
 * bindView and registered with the activity as its out-patient listener, and its swipe-refresh
 * view is lent to the activity. Pulling to refresh starts the activity's check-in web call.
 * dataSetChanged stops the spinner and re-reads the out-patient rows from the database into a new
 * adapter.
 */
package com.elsavio.appointmentmanager.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.adapter.RecyclerCheckInPatientAdapter
import com.elsavio.appointmentmanager.databinding.FragmentOutPatientBinding
import com.elsavio.appointmentmanager.ui.activities.CheckInPatientListActivity

class OutPatientFragment : BaseFragment<FragmentOutPatientBinding>(),
    SwipeRefreshLayout.OnRefreshListener, CheckInPatientListActivity.OutPatients {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindView(inflater, R.layout.fragment_out_patient, container)
        (activity as CheckInPatientListActivity).swipeRefreshLayout = mBinding.swipeRefreshLayout
        (activity as CheckInPatientListActivity).setOutPatientListener(this)
        mBinding.swipeRefreshLayout.setOnRefreshListener(this)
        return mBinding.root
    }

    override fun dataSetChanged() {
        // The spinner is cleared before the list is rebuilt.
        mBinding.swipeRefreshLayout.isRefreshing = false
        val recyclerPatientList = mBinding.recyclerPatientList
        val noData = mBinding.noData
        val outPatientList = mDatabase.daoPatient().getOutPatientList()
        // When the list is null or empty, the empty view replaces the list.
        showNoData(recyclerPatientList,noData,outPatientList.isNullOrEmpty(),getString(R.string.no_data_found))
        recyclerPatientList.adapter = RecyclerCheckInPatientAdapter((activity as CheckInPatientListActivity), mDatabase.daoPatient().getOutPatientList())
    }

    override fun onRefresh() {
        (activity as CheckInPatientListActivity).swipeRefreshLayout = mBinding.swipeRefreshLayout
        (activity as CheckInPatientListActivity).webCallGetCheckInPatients()
    }
}
