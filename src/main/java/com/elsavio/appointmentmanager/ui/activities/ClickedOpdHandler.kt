/*
 * Called with an OPD value, it asks the user to confirm cancelling all appointments for the
 * activity's cancelAppointmentDate. The date is stored as yyyy-MM-dd and shown as dd/MM/yyyy. Only
 * the positive button builds a cancel request. That request takes the doctor and secretary ids
 * from the secretary DAO, the activity's date and selected location, and the passed OPD, and goes
 * to the activity's web call. The negative button only cancels the dialog.
 */
package com.elsavio.appointmentmanager.ui.activities

import androidx.appcompat.app.AlertDialog

import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.utils.CM
import com.elsavio.appointmentmanager.webApi.CancelAllAppointmentRequestModel

internal class ClickedOpdHandler(private val activity: AppointmentListActivity) : (String) -> Unit {

    override fun invoke(opd: String) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        builder.setTitle(activity.resources.getString(R.string.string_title_confirmation))
        builder.setMessage("Cancel all appointments for " + CM.changeDateFormat(activity.cancelAppointmentDate, "yyyy-MM-dd", "dd/MM/yyyy") + "?")
        // Not cancelable, so back or outside taps cannot dismiss it and the user must choose a
        // button.
        builder.setCancelable(false)
        builder.setPositiveButton(activity.resources.getString(R.string.string_title_proceed)) { dialog, which ->
            val requestModel = CancelAllAppointmentRequestModel()
            requestModel.doctorId = activity.mDatabase.daoSecretary().getDoctorId()
            requestModel.cancelDate = activity.cancelAppointmentDate
            requestModel.secretaryId = activity.mDatabase.daoSecretary().getSecretaryId()
            requestModel.locationId = activity.selectedLocationId
            requestModel.opd = opd
            activity.webCallCancelAllAppointment(requestModel)
        }
        builder.setNegativeButton(activity.resources.getString(R.string.string_title_cancel)) { dialog, which -> dialog.cancel() }
        builder.show()
    }
}
