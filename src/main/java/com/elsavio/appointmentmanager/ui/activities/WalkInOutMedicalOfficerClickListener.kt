/*
 * Opens the medical officer field's drop-down list on click, using the location listener's
 * binding.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.view.View

internal class WalkInOutMedicalOfficerClickListener(private val parent: WalkInOutLocationItemListener) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        parent.binding.edtMedicalOfficer.showDropDown()
    }
}
