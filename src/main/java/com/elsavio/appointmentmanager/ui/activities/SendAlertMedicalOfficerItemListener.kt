/*
 * Handles picking a medical officer in the alert dialog. It records the choice in shared state,
 * rebuilds the OPD choices from that officer's OPD list, and installs fresh click and item
 * handlers on the OPD field. The activity holds opdArray and selectedOpd, and the OPD item handler
 * later reads opdArray by position, so the list is rebuilt before the field can be used again.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.view.View
import android.widget.AdapterView
import com.elsavio.appointmentmanager.models.AppointmentListModel

internal class SendAlertMedicalOfficerItemListener(
    private val parent: SendAlertListener,
    private val medicalOfficerList: List<AppointmentListModel.MedicalOfficer>
) : AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        parent.selectedMedicalOfficerPosition.element = position
        parent.activity.selectedMedicalOfficerId = medicalOfficerList[position].id
        // A new list is assigned rather than the old one cleared, and the OPD text and choice are
        // wiped so that no OPD from the previous officer stays selected.
        parent.activity.opdArray = arrayListOf()
        parent.activity.selectedOpd = ""
        parent.binding.edtOpd.setText(null)
        if (!medicalOfficerList[position].medicalOfficerOpdList.isNullOrEmpty())
            for (item in medicalOfficerList[position].medicalOfficerOpdList!!) {
                parent.activity.opdArray.add(item.opdName)
            }
        else {
            // With no OPDs the list stays empty, and the user is asked to pick another officer.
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
        parent.binding.edtOpd.onItemClickListener =
            object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    parent.activity.selectedOpd = parent.activity.opdArray[position]
                }

            }

    }
}
