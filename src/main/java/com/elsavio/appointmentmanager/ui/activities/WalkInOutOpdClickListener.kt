/*
 * A tap opens the OPD field's suggestion dropdown, reached through the parent's binding.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.view.View

internal class WalkInOutOpdClickListener(private val parent: WalkInOutLocationItemListener) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        parent.binding.edtOpd.showDropDown()
    }
}
