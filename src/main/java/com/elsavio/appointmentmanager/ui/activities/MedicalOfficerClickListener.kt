/*
 * Forwards every click to a SendAlertMedicalOfficerClickListener built from the parent.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.view.View

internal class MedicalOfficerClickListener(parent: LocationSpinnerItemClickListener) :
    View.OnClickListener by SendAlertMedicalOfficerClickListener(parent)
