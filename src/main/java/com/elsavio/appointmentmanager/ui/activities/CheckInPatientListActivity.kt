/*
 * Shows the patients checked in at one location in tabbed pages and lets staff move them through
 * consultation. webCallGetCheckInPatients fetches the list through PatientViewModel, and
 * InsertCheckInPatientData replaces the local patient table off the main thread. The three
 * registered listeners are then told to reload. The dialog methods post a status change or a
 * message. A successful status change starts a fresh fetch, so the local table and the tabs always
 * follow the server. swipeRefreshLayout and all three listeners are lateinit and are never set
 * here, so they must be assigned before the first fetch runs or returns.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.text.TextUtils
import android.view.MenuItem
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.adapter.ViewPagerPatientAdapter
import com.elsavio.appointmentmanager.databinding.ActivityCheckInPatientListBinding
import com.elsavio.appointmentmanager.models.CommonResponseModel
import com.elsavio.appointmentmanager.models.PatientCheckInModel
import com.elsavio.appointmentmanager.models.PatientCheckInModel.CheckInPatient
import com.elsavio.appointmentmanager.utils.CM
import com.elsavio.appointmentmanager.utils.Constants
import com.elsavio.appointmentmanager.viewModels.PatientViewModel
import com.elsavio.appointmentmanager.webApi.CheckInPatientRequestModel
import com.elsavio.appointmentmanager.webApi.PatientStatusRequestModel
import com.kotlinpermissions.KotlinPermissions

class CheckInPatientListActivity : BaseActivity<ActivityCheckInPatientListBinding>() {

    private lateinit var patientViewModel: PatientViewModel

    /**
     * Set through the setters below; dataSetChanged throws UninitializedPropertyAccessException if
     * any of the three is still unset when a response arrives.
     */
    private lateinit var waitingPatientListener: WaitingPatients
    private lateinit var outPatientListener: OutPatients
    private lateinit var investigationPatientListener: InvestigationPatients

    /**
     * Stays an empty string when the starting intent carries no medical officer extra, and that
     * empty value is sent in every request.
     */
    private var medicalOfficerId = ""
    private var locationId = ""
    private var opd = ""

    /**
     * Refreshed on each successful fetch; true only when the server's isWalkIn field reads "IN" in
     * any letter case.
     */
    var isWalkIn: Boolean = false
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var askPermission: KotlinPermissions.PermissionCore

    override fun setCurrentActivity(): Activity {
        return this@CheckInPatientListActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindView(R.layout.activity_check_in_patient_list)
        init()
    }

    private fun init() {
        initToolbar(
            mBinding.toolbar.toolbar,
            R.string.check_in_out,
            mBinding.toolbar.txtTitle, false, true, mBinding.toolbar.imgHeaderLogo
        )
        patientViewModel = ViewModelProviders.of(this).get(PatientViewModel::class.java)
        locationId = intent.getStringExtra(Constants.INTENT_SELECTED_LOCATION_ID)
        // The medical officer is optional, unlike location and OPD, which are read without a
        // check.
        if (intent.hasExtra(Constants.INTENT_SELECTED_MO_ID)) {
            medicalOfficerId =
                intent.getStringExtra(Constants.INTENT_SELECTED_MO_ID)
        }
        opd = intent.getStringExtra(Constants.INTENT_SELECTED_OPD)

        mBinding.viewPagerAppointment.adapter = ViewPagerPatientAdapter(supportFragmentManager)
        // Pages up to three positions away from the current one keep their fragments alive instead
        // of being destroyed when they leave the screen.
        mBinding.viewPagerAppointment.offscreenPageLimit = 3
        mBinding.tabPatientStage.setupWithViewPager(mBinding.viewPagerAppointment)

        // The first fetch is posted to the main looper 300 ms later, so it runs only after
        // onCreate has returned.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                webCallGetCheckInPatients()
            }
        }, 300)


    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun webCallGetCheckInPatients() {
        val requestModel = CheckInPatientRequestModel()
        // During a pull-to-refresh the layout already shows its own spinner, so the loader dialog
        // is shown only for other fetches.
        if (!swipeRefreshLayout.isRefreshing)
            showLoader(this@CheckInPatientListActivity)

        requestModel.locationId = locationId
        // The doctor id is read synchronously from the local database, not from the intent.
        requestModel.doctorId = mDatabase.daoSecretary().getDoctorId()
        requestModel.medicalOfficerId = medicalOfficerId
        requestModel.opd = opd
        patientViewModel.getCheckInPatientsList(requestModel).observe(this, object :
            Observer<PatientCheckInModel> {
            @SuppressLint("DefaultLocale")
            override fun onChanged(resultModel: PatientCheckInModel?) {
                // A null result clears the local table and refreshes the tabs, so they show
                // nothing instead of stale rows.
                if (resultModel == null) {
                    swipeRefreshLayout.isRefreshing = false
                    dismissLoader()
                    showErrorAlert(
                        getString(R.string.web_response_null),
                        null
                    )
                    mDatabase.daoPatient().delete()
                    dataSetChanged()
                    return
                } else if (resultModel.status.equals(Constants.WEB_FAIL, false)) {
                    swipeRefreshLayout.isRefreshing = false
                    dismissLoader()
                    mDatabase.daoPatient().delete()
                    dataSetChanged()
                    return
                } else {
                    // For example "in" and "IN" both give true, while "OUT" or a null field gives
                    // false.
                    isWalkIn = resultModel.isWalkIn.equals("IN", true)
                    // The combined list holds waitingAndOut rows first, then investigation rows.
                    // A source left out of the response adds no rows.
                    resultModel.checkInPatientsList = arrayListOf()
                    resultModel.checkInPatientsList!!.addAll(resultModel.waitingAndOut ?: arrayListOf())
                    resultModel.checkInPatientsList!!.addAll(resultModel.investigation ?: arrayListOf())
                    // The loader stays up until the task's onPostExecute dismisses it.
                    InsertCheckInPatientData(resultModel).execute()
                }
            }
        })
    }

    /**
     * Called after every fetch outcome, so each tab reloads whatever is now in the local table.
     */
    private fun dataSetChanged() {
        waitingPatientListener.dataSetChanged()
        outPatientListener.dataSetChanged()
        investigationPatientListener.dataSetChanged()
    }

    fun setWaitingPatientListener(listener: WaitingPatients) {
        this.waitingPatientListener = listener
    }

    fun setOutPatientListener(listener: OutPatients) {
        this.outPatientListener = listener
    }

    fun setInvestigationPatientListener(listener: InvestigationPatients) {
        this.investigationPatientListener = listener
    }

    /**
     * Asks whether the patient is going in and, on Proceed, sends a CHECK_IN change that carries
     * both neighbours in the queue. It reads element 0 of the local waiting list, so with no
     * waiting rows, tapping Proceed throws IndexOutOfBoundsException.
     */
    @SuppressLint("DefaultLocale")
    fun showPatientCheckInAlert(checkInPatientModel: CheckInPatient, nextId: String, prevId: String, prevEntryDate: String, lastPatient: String?) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Confirmation!")
        builder.setMessage(checkInPatientModel.patientTitle + " " + checkInPatientModel.patientFirstName + " " + checkInPatientModel.patientLastName + " is going in for a consultation?")
        builder.setPositiveButton(resources.getString(R.string.string_title_proceed)) { dialog, which ->
            val requestModel = PatientStatusRequestModel()
            requestModel.secretaryId = mDatabase.daoSecretary().getSecretaryId()
            requestModel.specialistId = mDatabase.daoSecretary().getDoctorId()
            requestModel.medicalOfficerId = medicalOfficerId
            requestModel.patientId = checkInPatientModel.id
            requestModel.previousPatientId = prevId
            requestModel.status = Constants.Status.CHECK_IN.value
            requestModel.nextPatientId = nextId
            // The patient's own turn time is its entry date.
            requestModel.turnTime = checkInPatientModel.entryDate
            // Taken from the first row of the local waiting list, whatever patient this dialog
            // concerns.
            requestModel.firstPatientTurnTime = mDatabase.daoPatient().getWaitingPatientList()[0].turnTime
            requestModel.previousPatientEntryDate = prevEntryDate
            requestModel.isLastPatient = lastPatient
            webCallChangeStatus(requestModel)
        }
        builder.setNegativeButton(resources.getString(R.string.string_title_cancel)) { dialog, _ -> dialog.cancel() }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Unlike check-in, this CHECK_OUT request sets no previous patient id, turn times or
     * last-patient flag.
     */
    @SuppressLint("DefaultLocale")
    fun moveLastPatientOut(checkInPatientModel: CheckInPatient, nextId: String, prevEntryDate: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Confirmation!")
        builder.setMessage(checkInPatientModel.patientTitle + " " + checkInPatientModel.patientFirstName + " " + checkInPatientModel.patientLastName + " is done with consultation?")
        builder.setPositiveButton(resources.getString(R.string.string_title_proceed)) { dialog, which ->
            val requestModel =
                PatientStatusRequestModel()
            requestModel.secretaryId = mDatabase.daoSecretary().getSecretaryId()
            requestModel.specialistId = mDatabase.daoSecretary().getDoctorId()
            requestModel.medicalOfficerId = medicalOfficerId
            requestModel.patientId = checkInPatientModel.id
            requestModel.status = Constants.Status.CHECK_OUT.value
            requestModel.nextPatientId = nextId
            requestModel.previousPatientEntryDate = prevEntryDate
            webCallChangeStatus(requestModel)
        }
        builder.setNegativeButton(resources.getString(R.string.string_title_cancel)) { dialog, _ -> dialog.cancel() }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * On success this refetches the whole list, which rewrites the local table and reloads every
     * tab. On failure it passes the server's forceLogout value to the error alert.
     */
    private fun webCallChangeStatus(patientStatusRequestModel: PatientStatusRequestModel) {
        showLoader(this@CheckInPatientListActivity)
        patientViewModel.changeStatus(patientStatusRequestModel)
            ?.observe(
                this@CheckInPatientListActivity,
                object : Observer<CommonResponseModel> {
                    override fun onChanged(resultModel: CommonResponseModel?) {
                        dismissLoader()
                        if (resultModel == null) {
                            showErrorAlert(
                                getString(R.string.web_response_null),
                                null
                            )
                            return
                        } else if (resultModel.status.equals(
                                Constants.WEB_FAIL,
                                false
                            )) {
                            showErrorAlert(
                                resultModel.msg,
                                resultModel.forceLogout
                            )
                            return
                        } else {
                            webCallGetCheckInPatients()
                        }
                    }
                })
    }

    /**
     * Lets staff send the patient a free-text message, with the hint text as the default.
     */
    @SuppressLint("DefaultLocale")
    fun sendAlertToPatient(checkInPatientData: CheckInPatient) {
        val builder = AlertDialog.Builder(this@CheckInPatientListActivity)
        builder.setTitle("Inform " + checkInPatientData.patientTitle + " " + checkInPatientData.patientFirstName + " " + checkInPatientData.patientLastName)
        val v = RelativeLayout(this@CheckInPatientListActivity)
        val input = EditText(this@CheckInPatientListActivity)
        input.inputType = InputType.TYPE_CLASS_TEXT
        input.isSingleLine = false
        input.setHint("Please be ready, its your turn up next.")
        input.textSize = 15f
        v.addView(input)
        // The cast holds because addView gave the EditText the RelativeLayout's default layout
        // params.
        val labelLayoutParam = input.layoutParams as RelativeLayout.LayoutParams
        // The margins are raw pixels, not dp, so their visible width varies with screen density.
        labelLayoutParam.setMargins(70, 0, 70, 0)
        input.layoutParams = labelLayoutParam
        builder.setView(v)
        builder.setPositiveButton("Send") { dialog, which ->
            val requestModel = PatientStatusRequestModel()
            requestModel.patientId = checkInPatientData.id
            requestModel.locationID = CM.getLocationDetails(this@CheckInPatientListActivity)
            // When the field is left empty, the hint text itself is sent as the message.
            requestModel.msg = if (TextUtils.isEmpty(input.text.toString())) input.hint.toString() else input.text.toString()
            webCallSendAlertToPatient(requestModel)
        }
        builder.setNegativeButton("Cancel") { dialog, _ -> dialog.cancel() }
        builder.show()
    }

    /**
     * Unlike a status change, a successful alert triggers no refetch; only the server's message is
     * shown as a toast.
     */
    private fun webCallSendAlertToPatient(requestModel: PatientStatusRequestModel) {
        showLoader(this@CheckInPatientListActivity)
        patientViewModel.sendAlertToPatient(requestModel)?.observe(this@CheckInPatientListActivity, object : Observer<CommonResponseModel> {
            override fun onChanged(resultModel: CommonResponseModel?) {
                dismissLoader()
                if (resultModel == null) {
                    showErrorAlert(getString(R.string.web_response_null), null)
                    return
                } else if (resultModel.status.equals(Constants.WEB_FAIL, false)) {
                    showErrorAlert(resultModel.msg, resultModel.forceLogout)
                    return
                } else {
                    displayShortToast(this@CheckInPatientListActivity, resultModel.msg)
                }
            }
        })
    }

    /**
     * Being an inner class, the task reaches the activity's database and listeners. The delete and
     * insert run in doInBackground, and onPostExecute runs on the main thread, where touching the
     * UI is allowed.
     */
    inner class InsertCheckInPatientData(private val mData: PatientCheckInModel) :
        AsyncTask<Void, Void, Void>() {

        override fun doInBackground(vararg p0: Void?): Void? {
            // The old rows are removed first, so the table holds only the latest response and
            // never mixes in earlier rows.
            mDatabase.daoPatient().delete()
            // A null combined list inserts nothing, leaving the table empty.
            mDatabase.daoPatient().insertPatientList(mData.checkInPatientsList ?: ArrayList())
            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            dismissLoader()
            dataSetChanged()
        }

    }


    /**
     * These three single-method interfaces have the same shape, but each tab registers through its
     * own setter and field.
     */
    interface WaitingPatients {
        fun dataSetChanged()
    }

    interface OutPatients {
        fun dataSetChanged()
    }

    interface InvestigationPatients {
        fun dataSetChanged()
    }
}
