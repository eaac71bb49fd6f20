/*
 * Shared button handler with an empty body, so clicking changes nothing here.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.content.DialogInterface

internal object SubscribePatientNoOpListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Do nothing here.
    }
}
