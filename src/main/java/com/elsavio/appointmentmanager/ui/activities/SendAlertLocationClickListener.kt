/*
 * Opens the location field's suggestion list whenever that field is clicked, so choices appear
 * without typing first.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.view.View
import com.elsavio.appointmentmanager.databinding.DialogNotifyBinding

internal class SendAlertLocationClickListener(private val binding: DialogNotifyBinding) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        binding.edtLocation.showDropDown()
    }
}
