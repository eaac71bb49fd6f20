/*
 * Shows the waiting patient list as a tab of CheckInPatientListActivity. onCreateView inflates the
 * layout, gives the activity this tab's swipe-refresh view and registers the fragment as its
 * waiting-patient listener. A refresh gesture delegates to the activity's check-in web call.
 * Through the WaitingPatients interface, dataSetChanged turns off the spinner and rebuilds the
 * adapter from the database's waiting list.
 */
package com.elsavio.appointmentmanager.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.adapter.RecyclerCheckInPatientAdapter
import com.elsavio.appointmentmanager.databinding.FragmentWaitingPatientBinding
import com.elsavio.appointmentmanager.ui.activities.CheckInPatientListActivity

class WaitingPatientFragment : BaseFragment<FragmentWaitingPatientBinding>(),
    SwipeRefreshLayout.OnRefreshListener, CheckInPatientListActivity.WaitingPatients {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindView(inflater, R.layout.fragment_waiting_patient, container)
        (activity as CheckInPatientListActivity).swipeRefreshLayout = mBinding.swipeRefreshLayout
        (activity as CheckInPatientListActivity).setWaitingPatientListener(this)
        mBinding.swipeRefreshLayout.setOnRefreshListener(this)
        return mBinding.root
    }

    override fun dataSetChanged() {
        mBinding.swipeRefreshLayout.isRefreshing = false
        val recyclerPatientList = mBinding.recyclerPatientList
        val noData = mBinding.noData
        val waitingPatientList = mDatabase.daoPatient().getWaitingPatientList()
        // An empty or null list hides the RecyclerView and shows the no-data view.
        showNoData(recyclerPatientList,noData,waitingPatientList.isNullOrEmpty(),getString(R.string.no_data_found))
        recyclerPatientList.adapter = RecyclerCheckInPatientAdapter((activity as CheckInPatientListActivity), mDatabase.daoPatient().getWaitingPatientList())
    }

    override fun onRefresh() {
        (activity as CheckInPatientListActivity).swipeRefreshLayout = mBinding.swipeRefreshLayout
        (activity as CheckInPatientListActivity).webCallGetCheckInPatients()
    }
}
