/*
 * Shows the doctor's processed calls for one filter date and lets the user send a payment or
 * appointment-request SMS for a call, optionally rescheduling it. The list loads in onCreate,
 * again on swipe refresh (which resets the filter to today) and after a date is picked from the
 * menu (which sets filterDate and lastSelectedFilterDate together). Each load builds a
 * ProcessedCallListRequestModel, observes the view model's result and installs a new adapter over
 * the returned list. showPatientInfoDialog fills a dialog from one ProcessedCall. Its buttons call
 * webCallSendSmsRequest, which closes the dialog only on success and reloads the list after a
 * reschedule.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.adapter.RecyclerProcessedCallListAdapter
import com.elsavio.appointmentmanager.databinding.ActivityProcessedCallListBinding
import com.elsavio.appointmentmanager.databinding.DialogPatientDetailsSmsBinding
import com.elsavio.appointmentmanager.models.CommonResponseModel
import com.elsavio.appointmentmanager.models.PatientCallLog
import com.elsavio.appointmentmanager.models.ProcessedCallListModel
import com.elsavio.appointmentmanager.models.ProcessedCallListModel.ProcessedCall
import com.elsavio.appointmentmanager.utils.CM
import com.elsavio.appointmentmanager.utils.Constants
import com.elsavio.appointmentmanager.viewModels.AppointmentViewModel
import com.elsavio.appointmentmanager.webApi.ProcessedCallListRequestModel
import com.elsavio.appointmentmanager.webApi.SendSmsRequestModel
import java.text.SimpleDateFormat
import java.util.Calendar

class ProcessedCallListActivity : BaseActivity<ActivityProcessedCallListBinding>(), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var mAdapter: RecyclerProcessedCallListAdapter
    private var processedCallList = mutableListOf<ProcessedCall>()
    /**
     * Millisecond form of the filter day, used only to open the date picker on the last chosen
     * day. It must change together with filterDate, the yyyy-MM-dd string that is sent to the
     * server.
     */
    private var lastSelectedFilterDate = Calendar.getInstance().timeInMillis
    private var filterDate = CM.getCurrentDate("yyyy-MM-dd")

    override fun setCurrentActivity(): Activity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is created before init because init reads mBinding for the toolbar and the
        // swipe layout.
        bindView(R.layout.activity_processed_call_list)
        init()
    }

    private fun init() {
        initToolbar(
            mBinding.toolbar.toolbar,
            R.string.processed_calls,
            mBinding.toolbar.txtTitle,
            false,
            true,
            mBinding.toolbar.imgHeaderLogo
        )
        // The view model is assigned here, before the first load, because webCallGetProcessedCall
        // calls it straight away.
        appointmentViewModel = ViewModelProviders.of(this).get(AppointmentViewModel::class.java)
        mBinding.swipeRefreshLayout.setOnRefreshListener(this)
        webCallGetProcessedCall()
    }

    /**
     * A swipe refresh always goes back to today: both filter fields are reset, so a date picked
     * earlier is dropped.
     */
    override fun onRefresh() {

        val c = Calendar.getInstance()
        lastSelectedFilterDate = c.timeInMillis
        filterDate = CM.getCurrentDate("yyyy-MM-dd")

        webCallGetProcessedCall()
    }

    private fun webCallGetProcessedCall() {

        // With no connection the swipe spinner is stopped here, because the observer that would
        // normally stop it never runs.
        if (!isInternetAvailable(this)) {
            mBinding.swipeRefreshLayout.isRefreshing = false
            displayInternetToast(this)
            return
        }
        // During a swipe refresh the layout's own spinner already shows progress, so the loader is
        // shown only for loads started in other ways.
        if (!mBinding.swipeRefreshLayout.isRefreshing) {
            showLoader(this)
        }

        val requestParams = ProcessedCallListRequestModel().apply {
            // The doctor id comes from the local database, and the location comes from CM, at the
            // moment each request is built.
            doctorId = mDatabase.daoSecretary().getDoctorId()
            filterDate = this@ProcessedCallListActivity.filterDate
            locationId = CM.getLocationDetails(this@ProcessedCallListActivity)
        }
        appointmentViewModel.getProcessedCalls(requestParams)
            .observe(this, object : Observer<ProcessedCallListModel?> {
                override fun onChanged(resultModel: ProcessedCallListModel?) {
                    // Both progress indicators are cleared first, so every outcome below,
                    // including the null and failure returns, leaves none showing.
                    mBinding.swipeRefreshLayout.isRefreshing = false
                    dismissLoader()

                    if (resultModel == null) {
                        showErrorAlert(getString(R.string.web_response_null), null)
                        return
                    }
                    if (resultModel.status.equals(Constants.WEB_FAIL)) {
                        // On failure the field is reset to an empty list, but the adapter already
                        // on the RecyclerView is not replaced.
                        processedCallList = mutableListOf()
                        showNoData(
                            mBinding.recyclerProcessedCalls,
                            mBinding.noData,
                            resultModel.processedCall == null || resultModel.processedCall!!.isEmpty(),
                            resultModel.msg
                        )
                        return
                    }

                    // A null list from the server becomes an empty one. Every successful load
                    // creates a new adapter rather than updating the old one.
                    processedCallList = (resultModel.processedCall ?: mutableListOf()) as MutableList<ProcessedCall>
                    mAdapter =
                        RecyclerProcessedCallListAdapter(
                            this@ProcessedCallListActivity,
                            processedCallList
                        )
                    mBinding.recyclerProcessedCalls.adapter = mAdapter

                    showNoData(
                        mBinding.recyclerProcessedCalls,
                        mBinding.noData,
                        resultModel.processedCall == null || resultModel.processedCall!!.isEmpty(),
                        resultModel.msg
                    )
                }
            })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        // Inflates the filter menu, whose menuDate item opens chooseDate.
        menuInflater.inflate(R.menu.menu_filter, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            // Selecting the date item opens the picker; the new list loads only once a date is
            // confirmed.
            R.id.menuDate -> chooseDate()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun chooseDate() {
        val c = Calendar.getInstance()
        // The picker opens on the last chosen filter day, or on today after a refresh.
        c.timeInMillis = lastSelectedFilterDate
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        val dpd = DatePickerDialog(this, object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                // Only the year, month and day are set, so the calendar keeps the time of day from
                // lastSelectedFilterDate. Only the yyyy-MM-dd string derived below is sent.
                c.set(year, monthOfYear, dayOfMonth)
                lastSelectedFilterDate = c.timeInMillis
                filterDate = CM.getDateTimeFromMilliseconds(lastSelectedFilterDate, "yyyy-MM-dd")
                webCallGetProcessedCall()
            }
        }, year, month, day
        )

        // Future days cannot be chosen; today is the latest selectable filter date.
        dpd.datePicker.maxDate = Calendar.getInstance().timeInMillis
        dpd.show()
    }

    /**
     * Builds the SMS dialog for one call. It needs non-null fappt_date, patient_type and
     * appointment_type on the call, because the !! on each throws otherwise. When isReschedule is
     * true, the date field becomes editable and the request carries the appointment id.
     */
    fun showPatientInfoDialog(processedCall: ProcessedCall, isReschedule: Boolean) {

        var selectedPatientType = ""
        var selectedAppointmentType = ""
        // Kept in yyyy-MM-dd form throughout, because this exact string is sent as the appointment
        // date. Only the text field shows dd/MM/yyyy.
        var appointmentDate = processedCall.fappt_date!!
        // Stays 0 when not rescheduling. That is harmless, because the date field that reads it is
        // enabled only when rescheduling.
        var lastSelectedAppointmentDate = 0L
        val currentCalendar = Calendar.getInstance()

        val builder = AlertDialog.Builder(this)
        val dialogBinding = DialogPatientDetailsSmsBinding.inflate(layoutInflater, null, false)
        builder.setView(dialogBinding.root)
        dialogBinding.edtPatientName.setText(
            CM.textWordCapitalization(
                "${processedCall.fname} ${processedCall.lname}"
            )
        )

        if (isReschedule) {
            // default to the day after the appointment; earliest selectable date is tomorrow
            val dtCurrentAppointmentDate =
                SimpleDateFormat("yyyy-MM-dd").parse(appointmentDate)
            // Today's date is formatted and parsed back so it becomes midnight. The comparison
            // below then matches dates, not times.
            val dtCurrentDate = SimpleDateFormat("yyyy-MM-dd").parse(
                CM.getCurrentDate("yyyy-MM-dd")
            )

            // Both branches add one 24-hour day (86400000 ms). If the appointment is today, the
            // field defaults to tomorrow. Otherwise it shows the appointment date plus one day, or
            // tomorrow when that day is already past, as the picker's minimum is one day from now.
            if (dtCurrentAppointmentDate.compareTo(dtCurrentDate) == 0) {
                lastSelectedAppointmentDate =
                    CM.getMillisecond(
                        CM.getCurrentDate("yyyy-MM-dd"),
                        "yyyy-MM-dd"
                    ) + 86400000L
                currentCalendar.timeInMillis = lastSelectedAppointmentDate
            } else {
                // Example: for an appointment on the 10th viewed on the 12th, this gives max(10th
                // + 1 day, 12th + 1 day) = the 13th.
                lastSelectedAppointmentDate = maxOf(
                    CM.getMillisecond(
                        appointmentDate,
                        "yyyy-MM-dd"
                    ) + 86400000L,
                    dtCurrentDate.time + 86400000L
                )
                // The picker's minimum is one day from the current moment, not from midnight, so
                // tomorrow stays selectable while earlier days do not.
                currentCalendar.timeInMillis =
                    Calendar.getInstance().timeInMillis + 86400000L
            }
            // The new default is written back so that the send buttons use it even if the user
            // never opens the picker.
            appointmentDate = CM.getDateTimeFromMilliseconds(
                lastSelectedAppointmentDate,
                "yyyy-MM-dd"
            )
        }
        dialogBinding.edtAppointmentDate.setText(
            CM.changeDateFormat(
                appointmentDate,
                "yyyy-MM-dd",
                "dd/MM/yyyy"
            )
        )

        // The radio buttons are clicked before their listeners are attached below, so each branch
        // also sets the selection variable itself. If the type matches neither New nor FollowUp,
        // nothing is checked and selectedPatientType stays empty.
        if (processedCall.patient_type!!.isNotEmpty()) {
            when (processedCall.patient_type) {
                Constants.PatientTypeEnum.New.typeName -> {
                    dialogBinding.rbPatientTypeNew.performClick()
                    selectedPatientType = Constants.PatientTypeEnum.New.typeName
                }
                Constants.PatientTypeEnum.FollowUp.typeName -> {
                    dialogBinding.rbPatientTypeFollowUp.performClick()
                    selectedPatientType = Constants.PatientTypeEnum.FollowUp.typeName
                }
            }
        } else {
            dialogBinding.rbPatientTypeNew.performClick()
            selectedPatientType = Constants.PatientTypeEnum.New.typeName
        }

        // Same pattern as the patient type. An unrecognised appointment type leaves
        // selectedAppointmentType empty and no button checked.
        if (processedCall.appointment_type!!.isNotEmpty()) {
            when (processedCall.appointment_type) {
                Constants.AppointmentTypeEnum.ClinicVisit.typeName -> {
                    dialogBinding.rbApptTypeClinicVisit.performClick()
                    selectedAppointmentType = Constants.AppointmentTypeEnum.ClinicVisit.typeName
                }
                Constants.AppointmentTypeEnum.VideoConsultation.typeName -> {
                    dialogBinding.rbApptTypeVideoConsult.performClick()
                    selectedAppointmentType =
                        Constants.AppointmentTypeEnum.VideoConsultation.typeName
                }
                Constants.AppointmentTypeEnum.VideoConsultationTest.typeName -> {
                    dialogBinding.rbApptTypeVideoConsultTest.performClick()
                    selectedAppointmentType =
                        Constants.AppointmentTypeEnum.VideoConsultationTest.typeName
                }
            }
        } else {
            dialogBinding.rbApptTypeClinicVisit.performClick()
            selectedAppointmentType = Constants.AppointmentTypeEnum.ClinicVisit.typeName
        }

        dialogBinding.rbPatientTypeNew.setOnClickListener {
            selectedPatientType = Constants.PatientTypeEnum.New.typeName
        }
        dialogBinding.rbPatientTypeFollowUp.setOnClickListener {
            selectedPatientType = Constants.PatientTypeEnum.FollowUp.typeName
        }

        dialogBinding.rbApptTypeClinicVisit.setOnClickListener {
            selectedAppointmentType = Constants.AppointmentTypeEnum.ClinicVisit.typeName
        }
        dialogBinding.rbApptTypeVideoConsult.setOnClickListener {
            selectedAppointmentType = Constants.AppointmentTypeEnum.VideoConsultation.typeName
        }
        dialogBinding.rbApptTypeVideoConsultTest.setOnClickListener {
            selectedAppointmentType = Constants.AppointmentTypeEnum.VideoConsultationTest.typeName
        }

        // The call's name and types are shown read-only. Only the appointment date can change, and
        // only when rescheduling.
        dialogBinding.edtAppointmentDate.isEnabled = isReschedule
        dialogBinding.edtPatientName.isEnabled = false
        dialogBinding.rbPatientTypeNew.isEnabled = false
        dialogBinding.rbPatientTypeFollowUp.isEnabled = false
        dialogBinding.rbApptTypeClinicVisit.isEnabled = false
        dialogBinding.rbApptTypeVideoConsult.isEnabled = false
        dialogBinding.rbApptTypeVideoConsultTest.isEnabled = false

        dialogBinding.edtAppointmentDate.setOnClickListener {
            val c = Calendar.getInstance()
            c.timeInMillis = lastSelectedAppointmentDate
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)

            val dpd = DatePickerDialog(this, object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(
                    view: DatePicker?,
                    year: Int,
                    monthOfYear: Int,
                    dayOfMonth: Int
                ) {
                    // Only the date parts are replaced. The stored value is then reformatted, so
                    // appointmentDate and the field text both follow the picked day.
                    c.set(year, monthOfYear, dayOfMonth)
                    lastSelectedAppointmentDate = c.timeInMillis
                    appointmentDate = CM.getDateTimeFromMilliseconds(
                        lastSelectedAppointmentDate,
                        "yyyy-MM-dd"
                    )
                    dialogBinding.edtAppointmentDate.setText(
                        CM.changeDateFormat(
                            appointmentDate,
                            "yyyy-MM-dd",
                            "dd/MM/yyyy"
                        )
                    )
                }
            }, year, month, day
            )

            // Uses the minimum computed when the dialog was built, so it does not move while the
            // dialog stays open.
            dpd.datePicker.minDate = currentCalendar.timeInMillis
            dpd.show()
        }

        // Placeholder listeners make the builder create the three buttons. Their real handlers are
        // attached after show().
        builder.setPositiveButton(getString(R.string.string_title_yes_payment)) { dialog, which -> }
        builder.setNegativeButton(getString(R.string.string_title_yes_info)) { dialog, which -> }
        builder.setNeutralButton(getString(R.string.string_title_no)) { dialog, which -> }

        val dialog: AlertDialog = builder.create()
        // The dialog can be closed only with the neutral button or by a successful send.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        // getButton returns the buttons only after show(), so the styling and handlers below must
        // come after it.
        val btnYesPayment = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        btnYesPayment.text = getString(R.string.string_title_yes_payment)
        btnYesPayment.setTextColor(ContextCompat.getColor(this, R.color.colorGreenShade1))

        val btnYesInfo = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        btnYesInfo.text = getString(R.string.string_title_yes_info)
        btnYesInfo.setTextColor(ContextCompat.getColor(this, R.color.colorBlueShade4))

        val btnNo = dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
        btnNo.text = getString(R.string.string_title_no)
        btnNo.setTextColor(ContextCompat.getColor(this, R.color.colorGrey))

        // Replacing the button's click listener stops the dialog from closing by itself, so a
        // failed or offline send leaves it open to try again.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            if (dialogBinding.edtPatientName.text!!.isNotEmpty()) {

                val patientCallLog =
                    PatientCallLog().apply {
                        callerName = dialogBinding.edtPatientName.text.toString().trim()
                        // The number and call time come from the processed call, not from the
                        // dialog.
                        callerNumber = processedCall.phone
                        callType = Constants.TYPE_ANSWERED_CALL
                        callDateTime = processedCall.call_time
                    }

                // The payment SMS type is sent by the positive button and the appointment-request
                // type by the negative one. Both send the same patient, type and date data.
                webCallSendSmsRequest(
                    Constants.SMS_TYPE_PAYMENT,
                    selectedPatientType,
                    selectedAppointmentType,
                    appointmentDate,
                    dialog,
                    patientCallLog,
                    isReschedule,
                    processedCall
                )
            } else {
                displayShortToast(this, "Enter Patient Name")
            }
        }

        // The negative button sends the appointment-request SMS type. The rest matches the
        // positive button's handler.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
            if (dialogBinding.edtPatientName.text!!.isNotEmpty()) {

                val patientCallLog =
                    PatientCallLog().apply {
                        callerName = dialogBinding.edtPatientName.text.toString().trim()
                        callerNumber = processedCall.phone
                        callType = Constants.TYPE_ANSWERED_CALL
                        callDateTime = processedCall.call_time
                    }

                webCallSendSmsRequest(
                    Constants.SMS_TYPE_APPOINTMENT_REQ,
                    selectedPatientType,
                    selectedAppointmentType,
                    appointmentDate,
                    dialog,
                    patientCallLog,
                    isReschedule,
                    processedCall
                )
            } else {
                displayShortToast(this, "Enter Patient Name")
            }
        }

        // Closes the dialog without sending anything.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Sends one SMS request and observes the result. The dialog is passed in so it is dismissed
     * only on success.
     */
    private fun webCallSendSmsRequest(
        smsType: String,
        selectedPatientType: String,
        selectedAppointmentType: String,
        appointmentDate: String,
        dialog: AlertDialog,
        patientCallLog: PatientCallLog,
        isReschedule: Boolean,
        processedCallData: ProcessedCall
    ) {

        // Returns before showing the loader, so nothing needs dismissing and the dialog stays
        // open.
        if (!isInternetAvailable(this)) {
            displayInternetToast(this)
            return
        }
        showLoader(this)

        val smsRequestModel =
            SendSmsRequestModel().apply {
                this.doctorId = mDatabase.daoSecretary().getDoctorId()
                this.patientNumber = patientCallLog.callerNumber
                this.patientName = patientCallLog.callerName
                this.callDateTime = patientCallLog.callDateTime
                this.patientType = selectedPatientType
                this.appointmentType = selectedAppointmentType
                this.smsType = smsType
                this.appointmentDate = appointmentDate
                // The appointment id and reschedule flag are added only for a reschedule. A plain
                // send carries just the patient, type and date fields.
                if (isReschedule) {
                    this.appointmentId = processedCallData.id
                    this.reschedule = Constants.YES
                }
            }

        appointmentViewModel.sendSmsRequest(smsRequestModel)
            .observe(this, object : Observer<CommonResponseModel?> {
                override fun onChanged(resultModel: CommonResponseModel?) {
                    dismissLoader()

                    // On a null response, the error alert is shown over the dialog, which stays
                    // open.
                    if (resultModel == null) {
                        showErrorAlert(getString(R.string.web_response_null), null)
                        return
                    }
                    // On failure, the server message is shown as a toast and the dialog stays open
                    // for another try.
                    if (resultModel.status.equals(Constants.WEB_FAIL)) {
                        displayShortToast(this@ProcessedCallListActivity, resultModel.msg)
                        return
                    }

                    dialog.dismiss()

                    displayShortToast(this@ProcessedCallListActivity, resultModel.msg)

                    if (isReschedule) {
                        // After a reschedule the list reloads through onRefresh, which also resets
                        // the filter to today. Non-reschedule sends leave the current list as it
                        // is.
                        onRefresh()
                    }
                }
            })
    }

}
