/*
 * Shows the investigation patient list in one tab of CheckInPatientListActivity. onCreateView
 * binds the layout, hands its swipe-refresh view to the activity and registers this fragment as
 * the activity's investigation listener. A pull to refresh asks the activity to reload check-in
 * patients. dataSetChanged, which is reached through the InvestigationPatients interface, stops
 * the spinner and rebuilds the list from the local database.
 */
package com.elsavio.appointmentmanager.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.adapter.RecyclerCheckInPatientAdapter
import com.elsavio.appointmentmanager.databinding.FragmentInvestigationPatientBinding
import com.elsavio.appointmentmanager.ui.activities.CheckInPatientListActivity

class InvestigationPatientFragment : BaseFragment<FragmentInvestigationPatientBinding>(),
    SwipeRefreshLayout.OnRefreshListener, CheckInPatientListActivity.InvestigationPatients {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindView(inflater, R.layout.fragment_investigation_patient, container)
        (activity as CheckInPatientListActivity).swipeRefreshLayout = mBinding.swipeRefreshLayout
        (activity as CheckInPatientListActivity).setInvestigationPatientListener(this)
        mBinding.swipeRefreshLayout.setOnRefreshListener(this)
        return mBinding.root
    }

    override fun dataSetChanged() {
        mBinding.swipeRefreshLayout.isRefreshing = false
        val recyclerPatientList = mBinding.recyclerPatientList
        val noData = mBinding.noData
        val investigationPatientList = mDatabase.daoPatient().getInvestigationPatientList()
        // A null or empty result shows the no-data view instead of the list.
        showNoData(recyclerPatientList,noData,investigationPatientList.isNullOrEmpty(),getString(R.string.no_data_found))
        recyclerPatientList.adapter = RecyclerCheckInPatientAdapter((activity as CheckInPatientListActivity), mDatabase.daoPatient().getInvestigationPatientList())
    }

    override fun onRefresh() {
        (activity as CheckInPatientListActivity).swipeRefreshLayout = mBinding.swipeRefreshLayout
        (activity as CheckInPatientListActivity).webCallGetCheckInPatients()
    }
}
