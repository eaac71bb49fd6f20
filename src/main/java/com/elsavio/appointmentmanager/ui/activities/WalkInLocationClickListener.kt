package com.elsavio.appointmentmanager.ui.activities

import android.view.View

import com.elsavio.appointmentmanager.databinding.DialogWalkInOutBinding

/**
 * Opens the location suggestions of the walk-in/out dialog on tap; its OPD listener reads the
 * dialog through it.
 */
internal class WalkInLocationClickListener(val binding: DialogWalkInOutBinding) : View.OnClickListener {

    override fun onClick(v: View) {
        binding.edtLocation.showDropDown()
    }
}
