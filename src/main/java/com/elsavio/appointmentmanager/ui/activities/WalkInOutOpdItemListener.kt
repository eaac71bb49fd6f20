/*
 * Handles picking an OPD in the walk-in/out dialog. It stores the OPD name and sets the walk state
 * that labels the positive button.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.view.View
import android.widget.AdapterView
import com.elsavio.appointmentmanager.R

internal class WalkInOutOpdItemListener(private val parent: WalkInOutLocationItemListener) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        parent.activity.selectedOpd = parent.activity.opdArray[position]
        // With an officer selected, the state comes from that officer's OPD at the same position;
        // otherwise it comes from the location's specialist OPD. An isWalked value equal to IN,
        // ignoring case, gives true and the label walkout, and a null officer OPD list gives
        // false.
        parent.activity.isWalkIn =
            if (parent.selectedMedicalOfficerPosition.element >= 0)
                parent.activity.practiceLocationList!![parent.selectedLocationPosition.element].medicalOfficerList[parent.selectedMedicalOfficerPosition.element].medicalOfficerOpdList?.get(
                    position
                )?.isWalked.equals("IN", true)
            else
                parent.activity.practiceLocationList!![parent.selectedLocationPosition.element].specialistOpdList[position].isWalked.equals(
                    "IN",
                    true
                )
        (parent.positiveButton.element
            ?: throw UninitializedPropertyAccessException("lateinit property positiveButton has not been initialized"))
            .setText(parent.activity.getString(if (parent.activity.isWalkIn) R.string.walkout else R.string.walkin))
    }
}
