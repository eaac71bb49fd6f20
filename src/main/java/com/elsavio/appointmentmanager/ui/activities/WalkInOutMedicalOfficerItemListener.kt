/*
 * Handles picking a medical officer in the walk-in/out dialog. It stores the officer's position
 * and id, resets the OPD choice and walk state, and rebuilds the OPD list from that officer's
 * OPDs. It keeps the OPD item handler installed by the location listener. That handler now sees an
 * officer position of 0 or more, so it reads this officer's OPD list when setting the walk state.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.view.View
import android.widget.AdapterView
import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.models.AppointmentListModel

internal class WalkInOutMedicalOfficerItemListener(
    private val parent: WalkInOutLocationItemListener,
    private val medicalOfficerList: List<AppointmentListModel.MedicalOfficer>
) : AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {

        parent.selectedMedicalOfficerPosition.element = position
        parent.activity.selectedMedicalOfficerId = medicalOfficerList[position].id
        parent.activity.opdArray = arrayListOf()
        parent.activity.selectedOpd = ""
        parent.binding.edtOpd.setText(null)
        // Until an OPD is chosen the walk state is false, so the button is labelled walkin.
        parent.activity.isWalkIn = false
        (parent.positiveButton.element
            ?: throw UninitializedPropertyAccessException("lateinit property positiveButton has not been initialized"))
            .setText(parent.activity.getString(if (parent.activity.isWalkIn) R.string.walkout else R.string.walkin))
        if (!medicalOfficerList[position].medicalOfficerOpdList.isNullOrEmpty())
            for (item in medicalOfficerList[position].medicalOfficerOpdList!!) {
                parent.activity.opdArray.add(item.opdName)
            }
        else {
            // An officer without OPDs leaves an empty list, and the user is asked to choose
            // another officer.
            parent.activity.displayShortToast(
                parent.activity,
                "OPD is not available. Please select other medical officer."
            )
        }

        parent.activity.setSpinner(
            parent.binding.edtOpd,
            parent.activity.opdArray
        )
        parent.binding.edtOpd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                parent.binding.edtOpd.showDropDown()
            }

        })
    }

}
