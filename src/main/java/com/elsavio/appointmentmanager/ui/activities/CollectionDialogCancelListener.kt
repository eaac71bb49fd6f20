/*
 * Zeroes the shared consultation fee holder, so whoever holds the same reference sees 0.0, and
 * then cancels the dialog.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.content.DialogInterface

import kotlin.jvm.internal.Ref

class CollectionDialogCancelListener(private val consultationFees: Ref.DoubleRef) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which : Int) {
        consultationFees.element = 0.0
        dialog.cancel()
    }
}
