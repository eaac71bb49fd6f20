package com.elsavio.appointmentmanager.ui.activities

import android.widget.AdapterView
import com.elsavio.appointmentmanager.databinding.DialogNotifyBinding
import kotlin.jvm.internal.Ref

/**
 * Location pick of the send-alert dialog. Its OPD and officer listeners reach the activity, the
 * dialog and the chosen officer position through it.
 */
abstract class SendAlertListener(
    val activity: AppointmentListActivity,
    val selectedMedicalOfficerPosition: Ref.IntRef,
    val binding: DialogNotifyBinding
) : AdapterView.OnItemClickListener
