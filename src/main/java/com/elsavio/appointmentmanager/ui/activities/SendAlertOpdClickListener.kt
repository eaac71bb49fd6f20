/*
 * Opens the OPD field's drop-down list when that field is clicked in the alert dialog.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.view.View

internal class SendAlertOpdClickListener(private val parent: SendAlertListener) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        parent.binding.edtOpd.showDropDown()
    }
}
