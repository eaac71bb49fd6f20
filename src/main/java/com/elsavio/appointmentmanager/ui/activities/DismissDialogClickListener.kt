/*
 * Stateless dialog button listener that cancels the dialog it is attached to.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.content.DialogInterface

internal object DismissDialogClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
