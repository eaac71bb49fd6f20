/*
 * Cancels the dialog and then unchecks the given compound button, so the toggle does not stay
 * checked after cancelling.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.content.DialogInterface
import android.widget.CompoundButton

class ConsultationCancelListener(private val compoundButton: CompoundButton) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
        compoundButton.isChecked = false
    }
}
