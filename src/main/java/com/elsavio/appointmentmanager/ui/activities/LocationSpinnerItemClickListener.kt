/*
 * Reacts to a practice location being picked by clearing the earlier medical officer and OPD
 * choices, storing the new position and location id, and rebuilding the OPD dropdown from that
 * location's specialist OPD names. The medical officer checkbox and dropdown are then shown and
 * filled only when the location has officers, and hidden otherwise. State flows through the
 * activity's fields and the shared Ref holders, and the child listeners created here are handed
 * this object.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView

import com.elsavio.appointmentmanager.databinding.DialogNotifyBinding
import com.elsavio.appointmentmanager.models.AppointmentListModel

import kotlin.jvm.internal.Ref

class LocationSpinnerItemClickListener(activity: AppointmentListActivity, selectedMedicalOfficerPosition: Ref.IntRef, binding: DialogNotifyBinding, private val selectedLocationPosition: Ref.IntRef) : SendAlertListener(activity, selectedMedicalOfficerPosition, binding) {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Choices tied to the previous location are cleared first, with the officer position reset
        // to -1, so no stale id or text survives the location change.
        activity.selectedMedicalOfficerId = ""
        selectedMedicalOfficerPosition.element = -1
        activity.selectedOpd = ""
        binding.edtMedicalOfficer.setText(null)
        binding.edtOpd.setText(null)
        binding.chkIsMedicalOfficer.isChecked = false
        // A fresh list replaces the old one, so OPD names from the previous location are not
        // carried over.
        activity.opdArray =
            ArrayList()
        selectedLocationPosition.element = position
        activity.dialogLocationId =
            activity.practiceLocationList!![position].locationId
        // A null or empty OPD list leaves opdArray empty and shows a toast, yet the dropdown below
        // is still set, with no entries.
        if (activity.practiceLocationList!![selectedLocationPosition.element].specialistOpdList != null && activity.practiceLocationList!![selectedLocationPosition.element].specialistOpdList.isNotEmpty()) {
            for (opdData in activity.practiceLocationList!![selectedLocationPosition.element].specialistOpdList) {
                activity.opdArray.add(opdData.opdName)
            }
        } else {
            activity.displayShortToast(activity,"OPD is not available. Please select other location.")
        }
        activity.setSpinner(
            binding.edtOpd,
            activity.opdArray
        )
        binding.edtOpd.setOnClickListener(OpdClickListener(this))

        binding.edtOpd.onItemClickListener =
            OpdItemClickListener(this)


        // With officers present the checkbox becomes visible; otherwise it is hidden and the
        // officer selection stays cleared.
        if (activity.practiceLocationList!![selectedLocationPosition.element].medicalOfficerList != null && activity.practiceLocationList!![selectedLocationPosition.element].medicalOfficerList.isNotEmpty()) {
            binding.chkIsMedicalOfficer.visibility = View.VISIBLE
            activity.selectedMedicalOfficerId = ""
            selectedMedicalOfficerPosition.element = -1
            binding.edtMedicalOfficer.setText(null)
            val medicalOfficerList: List<AppointmentListModel.MedicalOfficer> =
                activity.practiceLocationList!![selectedLocationPosition.element].medicalOfficerList
            val medicalOfficerArray =
                ArrayList<String>()
            for (mdl: AppointmentListModel.MedicalOfficer in medicalOfficerList) {
                // Display name joins title, first and last name, skipping empty parts: title "Dr"
                // with last name "B" gives "Dr B", while a title alone leaves "Dr " with a
                // trailing space.
                var tempStr = ""
                if (mdl.doctorTitle.isNotEmpty()) {
                    tempStr += mdl.doctorTitle
                    tempStr += " "
                }
                if (mdl.doctorFirstName.isNotEmpty()) {
                    tempStr += mdl.doctorFirstName
                    tempStr += " "
                }
                if (mdl.doctorLastName.isNotEmpty()) {
                    tempStr += mdl.doctorLastName
                }
                medicalOfficerArray.add(tempStr)
            }

            activity.setSpinner(
                binding.edtMedicalOfficer,
                medicalOfficerArray
            )

            binding.edtMedicalOfficer.setOnClickListener(
                MedicalOfficerClickListener(
                    this
                )
            )

            // Receives the same list the displayed names were built from, in the same order, so a
            // dropdown position indexes the matching officer.
            binding.edtMedicalOfficer.setOnItemClickListener(
                MedicalOfficerItemClickListener(
                    this,
                    medicalOfficerList
                )
            )


        } else {
            binding.chkIsMedicalOfficer.visibility = View.GONE
            activity.selectedMedicalOfficerId = ""
            selectedMedicalOfficerPosition.element = -1
            binding.edtMedicalOfficer.setText(null)
        }
    }
}
