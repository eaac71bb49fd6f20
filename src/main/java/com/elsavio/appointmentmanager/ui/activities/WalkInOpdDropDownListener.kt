/*
 * Opens the walk-in dialog's OPD dropdown on click, reaching the binding through the owning
 * WalkInLocationClickListener.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.view.View

internal class WalkInOpdDropDownListener(private val parent: WalkInLocationClickListener) : View.OnClickListener {

    override fun onClick(v: View) {
        parent.binding.edtOpd.showDropDown()
    }
}
