/*
 * Forwards each item click to a SendAlertOpdItemListener built from the given parent.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.widget.AdapterView

internal class OpdItemClickListener(parent: LocationSpinnerItemClickListener) :
    AdapterView.OnItemClickListener by SendAlertOpdItemListener(parent)
