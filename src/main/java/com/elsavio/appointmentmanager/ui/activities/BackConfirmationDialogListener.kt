package com.elsavio.appointmentmanager.ui.activities

import android.content.DialogInterface

/**
 * Listens for a user's action with regards to an alert dialog for back confirmation.
 * Simply cancels the currently-visible dialog when the user denies the action.
 */
internal object BackConfirmationDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Ignores which; cancel also runs any cancel listener set on the dialog.
        dialog.cancel()
    }

}
