/*
 * Click listener that opens the check-in dialog's location auto-complete dropdown, so tapping the
 * field lists choices without typing.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.view.View

import com.elsavio.appointmentmanager.databinding.DialogCheckInOutBinding

internal class CheckInLocationDropDownListener(private val binding: DialogCheckInOutBinding) : View.OnClickListener {

    override fun onClick(v: View) {
        binding.edtLocation.showDropDown()
    }
}
