/*
 * Handles picking a practice location in the walk-in/out dialog. It resets the officer and OPD
 * selections and fills the OPD choices from the location's specialist OPDs. When the location has
 * officers, it also fills the officer choices with display names. Its public fields are shared
 * boxes and views, which the listeners it installs read through it, so they all see the same
 * selection state.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.view.View
import android.widget.AdapterView
import android.widget.Button
import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.databinding.DialogWalkInOutBinding
import kotlin.jvm.internal.Ref

internal class WalkInOutLocationItemListener(
    val activity: AppointmentListActivity,
    val selectedMedicalOfficerPosition: Ref.IntRef,
    val binding: DialogWalkInOutBinding,
    val positiveButton: Ref.ObjectRef<Button?>,
    val selectedLocationPosition: Ref.IntRef
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A new location clears everything tied to the old one and resets isWalkIn, so the button
        // reads walkin. The button comes from the shared box and throws if it has not been stored
        // yet.
        selectedMedicalOfficerPosition.element = -1
        activity.selectedMedicalOfficerId = ""
        activity.selectedOpd = ""
        binding.edtMedicalOfficer.setText(null)
        binding.edtOpd.setText(null)
        binding.chkIsMedicalOfficer.isChecked = false
        activity.opdArray = arrayListOf()
        activity.isWalkIn = false
        (positiveButton.element
            ?: throw UninitializedPropertyAccessException("lateinit property positiveButton has not been initialized"))
            .setText(activity.getString(if (activity.isWalkIn) R.string.walkout else R.string.walkin))


        // practiceLocationList must be non-null and hold this position, because later handlers
        // read the location through this box.
        selectedLocationPosition.element = position
        activity.dialogLocationId = activity.practiceLocationList!![position].locationId
        if (!activity.practiceLocationList!![selectedLocationPosition.element].specialistOpdList.isNullOrEmpty())
            for (item in activity.practiceLocationList!![selectedLocationPosition.element].specialistOpdList) {
                activity.opdArray.add(item.opdName)
            }
        else {
            activity.displayShortToast(
                activity,
                "OPD is not available. Please select other location."
            )
        }

        activity.setSpinner(
            binding.edtOpd,
            activity.opdArray
        )
        // These handlers get this object, so they share its boxes and binding. While the officer
        // position stays -1, the OPD handler takes the walk state from the location's specialist
        // OPDs.
        binding.edtOpd.setOnClickListener(WalkInOutOpdClickListener(this))
        binding.edtOpd.onItemClickListener =
            WalkInOutOpdItemListener(this)

        // Without officers the checkbox is hidden. In either branch the officer selection is reset
        // again.
        if (activity.practiceLocationList!![selectedLocationPosition.element].medicalOfficerList.isNullOrEmpty()) {
            binding.chkIsMedicalOfficer.visibility = View.GONE
            activity.selectedMedicalOfficerId = ""
            selectedMedicalOfficerPosition.element = -1
            binding.edtMedicalOfficer.setText(null)
        } else {
            binding.chkIsMedicalOfficer.visibility = View.VISIBLE
            activity.selectedMedicalOfficerId = ""
            selectedMedicalOfficerPosition.element = -1
            binding.edtMedicalOfficer.setText(null)
            val medicalOfficerList =
                activity.practiceLocationList!![selectedLocationPosition.element].medicalOfficerList
            val medicalOfficerArray = arrayListOf<String>()
            for (mdl in medicalOfficerList) {
                // Name parts are joined with spaces when present. For example, title Dr, first
                // name A and last name B give Dr A B, and an empty last name gives Dr A with a
                // trailing space.
                var tempStr = ""
                if (mdl.doctorTitle.isNotEmpty()) {
                    tempStr = "$tempStr${mdl.doctorTitle} "
                }
                if (mdl.doctorFirstName.isNotEmpty()) {
                    tempStr = "$tempStr${mdl.doctorFirstName} "
                }
                if (mdl.doctorLastName.isNotEmpty()) {
                    tempStr = "$tempStr${mdl.doctorLastName}"
                }
                medicalOfficerArray.add(tempStr)
            }
            activity.setSpinner(
                binding.edtMedicalOfficer,
                medicalOfficerArray
            )
            binding.edtMedicalOfficer.setOnClickListener(
                WalkInOutMedicalOfficerClickListener(this)
            )
            // The same officer list is passed on, so a clicked row maps to its officer by
            // position.
            binding.edtMedicalOfficer.onItemClickListener =
                WalkInOutMedicalOfficerItemListener(this, medicalOfficerList)
        }
    }
}
