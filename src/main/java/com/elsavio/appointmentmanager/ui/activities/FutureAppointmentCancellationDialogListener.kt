package com.elsavio.appointmentmanager.ui.activities

import android.content.DialogInterface

/**
 * Listens for the user's answer to the future appointment cancellation dialog, and simply
 * cancels the dialog upon denial of that action. Similar to [BackConfirmationDialogListener], no
 * further action is taken upon denial of the action.
 */
internal object FutureAppointmentCancellationDialogListener : DialogInterface.OnClickListener {
    /**
     * Stateless and ignores which, so one shared object handles any button of any such dialog.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
