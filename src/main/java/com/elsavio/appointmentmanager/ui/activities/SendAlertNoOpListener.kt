/*
 * Button handler with an empty body; clicks reach it and change no state.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.content.DialogInterface

internal object SendAlertNoOpListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Do nothing here.
    }
}
