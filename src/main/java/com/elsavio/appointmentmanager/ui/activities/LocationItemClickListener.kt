/*
 * Handles a location pick in the check-in dialog and rebuilds the dependent medical officer and
 * OPD dropdowns for that location. The Ref holders are shared with the caller, so reassigning
 * their element replaces the lists the dialog's other handlers read. A pick clears earlier officer
 * and OPD choices. It then fills the officer list with the fixed first entry medicalOfficerDetail
 * followed by the location's officers. A nested officer listener switches the OPD list between the
 * location's doctorOpdList for position 0 and the chosen officer's own OPD list otherwise.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.view.View
import android.widget.AdapterView

import com.elsavio.appointmentmanager.databinding.DialogCheckInOutBinding
import com.elsavio.appointmentmanager.models.OpdModel

import kotlin.jvm.internal.Ref

internal class LocationItemClickListener(private val activity: AppointmentListActivity,
                                         private val selectedLocationPosition: Ref.IntRef,
                                         private val opdData: List<OpdModel.OpdData>?,
                                         private val binding: DialogCheckInOutBinding,
                                         private val opdList: Ref.ObjectRef<ArrayList<String>>,
                                         private val medicalOfficerArray: Ref.ObjectRef<ArrayList<String>>,
                                         private val medicalOfficerList: Ref.ObjectRef<MutableList<OpdModel.MedicalOfficer>>,
                                         private val medicalOfficerDetail: OpdModel.MedicalOfficer,
                                         private val selectedMedicalOfficerPosition: Ref.IntRef) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Stored first because every lookup below indexes opdData through this shared position,
        // not the local parameter.
        selectedLocationPosition.element = position
        // Both opdData and locationId are force-unwrapped, so a null list or a missing id throws
        // NullPointerException here.
        activity.dialogLocationId = opdData!![position].locationId!!
        // Clearing officer, OPD and their text fields means no choice made under the previous
        // location stays selected.
        activity.selectedMedicalOfficerId = ""
        activity.selectedOpd = ""
        binding.edtMedicalOfficer.text = null
        binding.edtOpd.text = null
        // New lists are assigned instead of clearing the old ones, so the shared holders point at
        // fresh lists for this location.
        opdList.element = ArrayList()
        medicalOfficerArray.element = ArrayList()
        medicalOfficerList.element = ArrayList()
        // The fixed entry always sits at index 0, which is why officer positions map to the
        // location's officer list at index - 1 below.
        medicalOfficerList.element.add(medicalOfficerDetail)
        if (null != opdData[selectedLocationPosition.element].medicalOfficerList &&
                opdData[selectedLocationPosition.element].medicalOfficerList!!.isNotEmpty()) {
            medicalOfficerList.element.addAll(opdData[selectedLocationPosition.element].medicalOfficerList!!)
        }
        // With no doctor OPDs the list stays empty and only a toast appears; the spinner is still
        // reset below.
        if (opdData[selectedLocationPosition.element].doctorOpdList?.isNotEmpty() == true) {
            opdList.element = opdData[selectedLocationPosition.element].doctorOpdList!!
        } else {
            activity.displayShortToast(activity,
                    "OPD is not available. Please select other location.")
        }
        activity.setSpinner(binding.edtOpd, opdList.element)
        binding.edtOpd.setOnClickListener {
            binding.edtOpd.showDropDown()
        }
        // Reads opdList.element when a row is tapped, so it uses whatever list the holder points
        // to at that moment.
        binding.edtOpd.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            activity.selectedOpd = opdList.element[position]
        }
        // Names are added in the same order as medicalOfficerList, so one dropdown position
        // indexes both lists; a null name throws.
        for (moDetails: OpdModel.MedicalOfficer? in medicalOfficerList.element) {
            medicalOfficerArray.element.add(moDetails?.name!!)
        }
        activity.setSpinner(binding.edtMedicalOfficer, medicalOfficerArray.element)
        binding.edtMedicalOfficer.setOnClickListener {
            binding.edtMedicalOfficer.showDropDown()
        }
        // Position 0 is the doctor; later positions map to medical officers at index - 1
        binding.edtMedicalOfficer.onItemClickListener = AdapterView.OnItemClickListener { _, _, officerPosition, _ ->
            selectedMedicalOfficerPosition.element = officerPosition
            // Position 2, for example, gives the id of the second officer from the location,
            // because index 0 holds the fixed entry.
            activity.selectedMedicalOfficerId = medicalOfficerList.element[officerPosition].id.toString()
            // The OPD list and selection are emptied first, so a failed lookup leaves no OPD from
            // the previously chosen officer.
            opdList.element = ArrayList()
            activity.selectedOpd = ""
            binding.edtOpd.text = null
            activity.setSpinner(binding.edtOpd, opdList.element)
            if (officerPosition == 0) {
                if (null != opdData[selectedLocationPosition.element].doctorOpdList &&
                        opdData[selectedLocationPosition.element].doctorOpdList!!.isNotEmpty()) {
                    opdList.element = opdData[selectedLocationPosition.element].doctorOpdList!!
                } else {
                    activity.displayShortToast(activity,
                            "OPD is not available. Please select other doctor.")
                }
            } else {
                // For example, officerPosition 1 reads the location's officer at index 0; a
                // missing or empty OPD list falls through to the toast.
                if (null != opdData[selectedLocationPosition.element].medicalOfficerList?.get(officerPosition - 1)?.medicalOfficerOpdList &&
                        opdData[selectedLocationPosition.element].medicalOfficerList?.get(officerPosition - 1)?.medicalOfficerOpdList!!.isNotEmpty()) {
                    opdList.element = opdData[selectedLocationPosition.element].medicalOfficerList?.get(officerPosition - 1)?.medicalOfficerOpdList!!
                } else {
                    activity.displayShortToast(activity,
                            "OPD is not available. Please select other doctor.")
                }
            }
            // The spinner and its handlers are bound again because opdList.element now points to a
            // different list.
            activity.setSpinner(binding.edtOpd, opdList.element)
            binding.edtOpd.setOnClickListener {
                binding.edtOpd.showDropDown()
            }
            binding.edtOpd.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                activity.selectedOpd = opdList.element[position]
            }
        }
    }
}
