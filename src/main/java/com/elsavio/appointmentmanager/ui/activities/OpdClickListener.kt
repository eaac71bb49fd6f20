/*
 * Forwards every click to a SendAlertOpdClickListener built from the parent.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.view.View

internal class OpdClickListener(parent: LocationSpinnerItemClickListener) :
    View.OnClickListener by SendAlertOpdClickListener(parent)
