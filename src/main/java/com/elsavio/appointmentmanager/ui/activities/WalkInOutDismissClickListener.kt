/*
 * Dialog button handler that cancels the dialog it was clicked in, and throws if that dialog is
 * null.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.content.DialogInterface

internal object WalkInOutDismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.cancel()
    }
}
