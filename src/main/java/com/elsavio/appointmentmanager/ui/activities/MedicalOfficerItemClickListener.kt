/*
 * Forwards each item click to a SendAlertMedicalOfficerItemListener made from the parent and the
 * officer list passed in.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.widget.AdapterView
import com.elsavio.appointmentmanager.models.AppointmentListModel

internal class MedicalOfficerItemClickListener(
    parent: LocationSpinnerItemClickListener,
    medicalOfficerList: List<AppointmentListModel.MedicalOfficer>
) : AdapterView.OnItemClickListener by SendAlertMedicalOfficerItemListener(parent, medicalOfficerList)
