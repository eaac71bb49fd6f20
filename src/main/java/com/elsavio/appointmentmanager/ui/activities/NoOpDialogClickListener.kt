/*
 * Dialog button listener that does nothing, leaving the dialog's default dismiss on click.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.content.DialogInterface

internal object NoOpDialogClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
