/*
 * Click listener that opens the walk-in dialog's location auto-complete dropdown, so tapping the
 * field lists choices without typing.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.view.View

import com.elsavio.appointmentmanager.databinding.DialogWalkInOutBinding

internal class WalkInLocationDropDownListener(private val binding: DialogWalkInOutBinding) : View.OnClickListener {

    override fun onClick(v: View) {
        binding.edtLocation.showDropDown()
    }
}
