/*
 * Single shared button handler that does nothing except cancel its dialog.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.content.DialogInterface

internal object SubscribePatientCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
