/*
 * Opens the medical officer field's drop-down list on click, reaching the field through the parent
 * listener's binding.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.view.View

internal class SendAlertMedicalOfficerClickListener(private val parent: SendAlertListener) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        parent.binding.edtMedicalOfficer.showDropDown()
    }
}
