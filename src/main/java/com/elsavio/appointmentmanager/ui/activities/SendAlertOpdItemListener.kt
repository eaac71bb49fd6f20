/*
 * Stores the OPD name at the clicked position as the selected OPD, using the position as an index
 * into the activity's opdArray.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.view.View
import android.widget.AdapterView

internal class SendAlertOpdItemListener(private val parent: SendAlertListener) : AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        parent.activity.selectedOpd = parent.activity.opdArray[position]
    }
}
