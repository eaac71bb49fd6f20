/*
 * Dialog button handler with an empty body, so a click runs no extra code.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.content.DialogInterface

internal object WalkInOutNoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
