/*
 * Provides the shared base for the app's data-bound screens and handles incoming-call broadcasts
 * by offering to text the caller. bindView sets the layout, the database and three view models, so
 * it must run before the screen resumes, because the call handlers read all of them. The flow
 * starts when the screen resumed last receives a call broadcast: webCallGetOpdList fetches the
 * doctor's OPD days and showPatientInfoDialog opens a form whose default date comes from
 * getNearestAppointmentDate. webCallGetLocation then fills the location list that the form's
 * picker reads. Submitting calls webCallSendSmsRequest, which tags the number as Patient, while
 * the neutral button tags it Non-Patient. The rest are loader, alert, toast and view helpers.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.database.AppointmentManagerDatabase
import com.elsavio.appointmentmanager.databinding.DialogPatientDetailsSmsBinding
import com.elsavio.appointmentmanager.models.AppointmentSettingOpdModel
import com.elsavio.appointmentmanager.models.CommonResponseModel
import com.elsavio.appointmentmanager.models.LocationListModel
import com.elsavio.appointmentmanager.models.PatientCallLog
import com.elsavio.appointmentmanager.models.PatientType
import com.elsavio.appointmentmanager.utils.CM
import com.elsavio.appointmentmanager.utils.Constants
import com.elsavio.appointmentmanager.viewModels.AppointmentViewModel
import com.elsavio.appointmentmanager.viewModels.AuthenticationViewModel
import com.elsavio.appointmentmanager.viewModels.PatientViewModel
import com.elsavio.appointmentmanager.webApi.GetOpdListRequestModel
import com.elsavio.appointmentmanager.webApi.LocationRequestModel
import com.elsavio.appointmentmanager.webApi.LogoutRequestModel
import com.elsavio.appointmentmanager.webApi.SendSmsRequestModel
import com.google.android.material.textfield.TextInputEditText

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Comparator
import java.util.Locale

/**
 * Needed because showErrorAlert redeclares msg and getNearestAppointmentDate redeclares newDay
 * inside a nested block.
 */
@Suppress("NAME_SHADOWING")
abstract class BaseActivity<T : ViewDataBinding> : AppCompatActivity() {
    /**
     * Holds at most one loader per screen; showLoader replaces it and dismissLoader closes it but
     * keeps the reference.
     */
    private var progressDialog: Dialog? = null

    /**
     * Assigned only in bindView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: T
    /**
     * onResume stores the result in the shared currentActivity, and the call receiver acts only
     * when that value is this same object, so a subclass must return itself to take call
     * broadcasts.
     */
    abstract fun setCurrentActivity(): Activity

    /**
     * The view models come from ViewModelProviders scoped to this activity, so the same instances
     * are returned across configuration changes.
     */
    private lateinit var patientViewModel: PatientViewModel
    lateinit var authenticationViewModel: AuthenticationViewModel
    lateinit var appointmentViewModel: AppointmentViewModel

    /**
     * Comes from AppointmentManagerDatabase.getInstance with a non-null assertion, so a null
     * instance throws here inside bindView.
     */
    lateinit var mDatabase: AppointmentManagerDatabase

    /**
     * Must run before any OPD, SMS or location call, because those calls read mDatabase and the
     * view models.
     */
    protected fun bindView(layoutId: Int) {
        this.mBinding = DataBindingUtil.setContentView(this, layoutId)

        this.mDatabase = AppointmentManagerDatabase.getInstance(this)!!

        authenticationViewModel = ViewModelProviders.of(this).get(AuthenticationViewModel::class.java)
        patientViewModel = ViewModelProviders.of(this).get(PatientViewModel::class.java)
        appointmentViewModel = ViewModelProviders.of(this).get(AppointmentViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each screen registers its own receiver, so several can be registered at once; the
        // currentActivity check in onReceive lets only one of them react. RECEIVER_NOT_EXPORTED
        // keeps other apps from delivering this action.
        ContextCompat.registerReceiver(
            this,
            broadcastReceiver,
            IntentFilter(Constants.ACTION_FROM_CALL_RECEIVER),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to a screen from the back stack makes it the call
        // target again.
        currentActivity = setCurrentActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The reference is cleared only while it still points here, so destroying a screen in the
        // background leaves the front screen registered as the target.
        if (currentActivity === this) currentActivity = null
        // Pairs with the registration in onCreate; every instance registers exactly once and
        // unregisters here.
        unregisterReceiver(broadcastReceiver)
    }

    // Set up the toolbar title, back button and header logo
    protected fun initToolbar(
        toolbar: Toolbar, @StringRes title: Int, txtTitle: TextView, showHeaderLogo: Boolean,
        showBackButton: Boolean, imgHeaderLogo: ImageView
    ) {
        // The toolbar's built-in title is turned off; the title is shown in txtTitle instead.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // A title of 0 means no string resource, and the title view is removed from layout.
        if (title != 0) {
            txtTitle.text = getString(title)
        } else {
            txtTitle.visibility = View.GONE
        }

        // Both flags only switch features on: a false value leaves the back button and logo in
        // their current state.
        if (showBackButton) supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (showHeaderLogo) imgHeaderLogo.visibility = View.VISIBLE
    }

    // Display the Progress Bar
    protected fun showLoader(context: Context) {
        // A loader still showing from an overlapping call is closed first, so none is left behind
        progressDialog?.dismiss()
        // The loader is built on the given context rather than always on this activity.
        progressDialog = Dialog(context)
        progressDialog?.setCancelable(false)
        progressDialog?.setCanceledOnTouchOutside(false)
        // requestWindowFeature has to come before setContentView, or the dialog throws.
        progressDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        progressDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progressDialog?.setContentView(R.layout.loading)
        progressDialog?.window?.setDimAmount(0.75f)
        progressDialog?.show()
    }

    // Hide the Progress Bar
    protected fun dismissLoader() {
        // This does nothing if no loader has been shown yet.
        progressDialog?.dismiss()
    }

    // Returns true if the network is connected or connecting
    fun isInternetAvailable(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        return netInfo != null && netInfo.isConnectedOrConnecting
    }

    /**
     * An empty or null logout value counts as Constants.NO. A YES value (ignoring case) replaces
     * msg with the forced-logout text and adds a title. In that case OK finishes every activity in
     * the task and opens LoginActivity with INTENT_FORCED_LOGOUT set; otherwise OK only closes the
     * alert.
     */
    fun showErrorAlert(msg: String?, logout: String?) {
        val alertDialog = androidx.appcompat.app.AlertDialog.Builder(this)
        var msg = msg
        var isLogout = logout
        if (isLogout.isNullOrEmpty()) isLogout = Constants.NO
        if (isLogout.equals(Constants.YES, true)) {
            msg = getString(R.string.string_force_logout)
            alertDialog.setTitle(getString(R.string.string_authentication_failed))
        }
        alertDialog.setMessage(msg).setCancelable(false).setPositiveButton("Okay") { dialog, which ->
            if (isLogout.equals(Constants.YES, true)) {
                val i = Intent(this@BaseActivity, LoginActivity::class.java)
                i.putExtra(Constants.INTENT_FORCED_LOGOUT, true)
                finishAffinity()
                startActivity(i)
            }
        }
        alertDialog.create().show()
    }

    /**
     * The alert cannot be cancelled, so the only way out is OK, which also finishes the screen
     * when isFinish is true.
     */
    fun showAlert(msg: String?, isFinish: Boolean) {
        val alertDialog = androidx.appcompat.app.AlertDialog.Builder(this)
        alertDialog.setMessage(msg).setCancelable(false).setPositiveButton("Okay") { dialog, which ->
            if (isFinish)
                finish()
        }
        alertDialog.create().show()
    }

    /**
     * On a non-null response whose status is not exactly WEB_FAIL (case-sensitive), the shared
     * preferences and every database table are cleared through CM; null and failed responses
     * change nothing.
     */
    fun webCallLogout(id: String) {
        val requestModel = LogoutRequestModel()
        requestModel.secretaryId = id

        authenticationViewModel.logout(requestModel).observe(this, object : Observer<CommonResponseModel> {
            override fun onChanged(resultModel: CommonResponseModel?) {
                if (resultModel == null)
                    return

                if (resultModel.status.equals(Constants.WEB_FAIL, false))
                    return

                CM.clearSp(applicationContext)
                CM.clearDatabase(mDatabase)
            }
        })
    }

    //region Helper methods
    // Helper Methods
    fun showNoData(rv: RecyclerView, noData: View, isNullOrEmpty: Boolean, msg: String?) {
        // Exactly one of the two views is visible afterwards: the list when there is data, the
        // placeholder when there is none.
        if (isNullOrEmpty) {
            rv.visibility = View.GONE
            noData.visibility = View.VISIBLE
        } else {
            rv.visibility = View.VISIBLE
            noData.visibility = View.GONE
        }
    }

    open fun deleteCache(context: Context) {
        try {
            val dir = context.cacheDir
            // This removes the cache folder itself along with its contents, and the Boolean result
            // of deleteRecursively is not checked.
            dir.deleteRecursively()
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            Log.e(this::class.java.simpleName, ex.localizedMessage)
        }

    }

    /**
     * Deletes depth first: children before their folder. It stops at the first child that cannot
     * be deleted and returns false, leaving the rest in place. A null or missing path returns
     * false.
     */
    open fun deleteDir(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            val children = dir.list()
            for (i in children.indices) {
                val success: Boolean = deleteDir(java.io.File(dir, children[i]))
                if (!success) {
                    return false
                }
            }
            return dir.delete()
        } else if (dir != null && dir.isFile) {
            return dir.delete()
        } else {
            return false
        }
    }

    // Display the Toast Alert
    fun displayShortToast(context: Context, msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Same as the two-argument form, with this activity as the toast's context.
     */
    fun displayShortToast(msg: String?) = displayShortToast(this, msg)

    fun displayLongToast(context: Context, msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }

    // Display the Toast when Internet is Not Available
    fun displayInternetToast(context: Context) {
        // The text is read from this activity's resources even when another context shows the
        // toast.
        Toast.makeText(context, resources.getString(R.string.string_msg_no_internet), Toast.LENGTH_SHORT).show()
    }

    // Remove the leading and trailing spaces from TextInputEditText
    // By this method we can get the normal input String text
    fun getTrimString(textInputEditText: TextInputEditText): String {
        return textInputEditText.text.toString().trim()
    }

    fun getTrimString(inputString: String): String {
        return inputString.trim()
    }

    /**
     * The window token comes from this activity's currentFocus, not from the activity passed in;
     * with no focused view the token is null.
     */
    fun hideSoftKeyboard(activity: Activity) {
        val inputMethodManager = activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }

    // Hide the view
    fun hideView(view: View) {
        view.visibility = View.GONE
    }

    /**
     * JvmName is needed because this member extension and hideView(View) would otherwise compile
     * to the same JVM signature.
     */
    @JvmName("hideViewExt") fun View.hideView() = hideView(this)

    // Display the view
    fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    /**
     * Fills an AutoCompleteTextView with the list so it works as a drop-down picker.
     */
    fun setSpinner(spinner: android.widget.AutoCompleteTextView, dataList: ArrayList<String>) {
        val arrayAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, dataList)
        spinner.threshold = 0
        spinner.setAdapter(arrayAdapter)
    }

    /**
     * Renamed on the JVM for the same signature clash as hideViewExt.
     */
    @JvmName("setSpinnerExt") fun AutoCompleteTextView.setSpinner(dataList: ArrayList<String>) = setSpinner(this, dataList)


    /**
     * Created anew on each tap of the location field; an item click dismisses the same dialog.
     */
    private lateinit var mLocationDialog: AlertDialog

    /**
     * Starts as an empty list and is replaced by webCallGetLocation, possibly with null when the
     * response carries no list. A null value makes the location field ignore taps.
     */
    internal var specialistLocationList: List<LocationListModel.Location>? = ArrayList()

    /**
     * Replaced by each call broadcast taken by this screen; the patient dialog later overwrites
     * its callerName with the typed name before sending.
     */
    open var patientCallLog: PatientCallLog = PatientCallLog()

    /**
     * The date currently chosen in the patient dialog, in milliseconds; it starts at the current
     * time, and 0 or less means no date was found.
     */
    var lastSelectedDate: Long = Calendar.getInstance().timeInMillis

    // Orders day names from Sunday to Saturday
    private val dateComparator: Comparator<String> = Comparator { firstDay, secondDay ->
        val weekDays = listOf(
            Constants.WeekDaysEnum.Sunday.dayName,
            Constants.WeekDaysEnum.Monday.dayName,
            Constants.WeekDaysEnum.Tuesday.dayName,
            Constants.WeekDaysEnum.Wednesday.dayName,
            Constants.WeekDaysEnum.Thursday.dayName,
            Constants.WeekDaysEnum.Friday.dayName,
            Constants.WeekDaysEnum.Saturday.dayName
        )
        // A name missing from the week list gets index -1 and sorts before Sunday. Example:
        // ["Friday", "Monday"] maps to indices 5 and 1 and sorts to ["Monday", "Friday"].
        weekDays.indexOf(firstDay).compareTo(weekDays.indexOf(secondDay))
    }

    /**
     * Only the screen resumed last (the one in front, or the one shown when the app returns)
     * takes a call broadcast: it replaces patientCallLog with the
     * parcelable extra and starts the OPD fetch that opens the patient dialog. The extra must be
     * present, or the cast throws.
     */
    private var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The action is checked again here, and the identity check means a screen registered
            // in the background stays silent.
            if (intent.action == Constants.ACTION_FROM_CALL_RECEIVER && currentActivity === this@BaseActivity) {
                // Tells CallReceiver that an open screen took the call
                resultCode = Activity.RESULT_OK
                patientCallLog = PatientCallLog()
                patientCallLog = intent.getParcelableExtra<PatientCallLog>(Constants.INTENT_PATIENT_CALL_LOG_MODEL) as PatientCallLog
                println(patientCallLog)

                // The dialog opens only after the OPD settings arrive, because the default date
                // depends on them.
                webCallGetOpdList()
            }
        }
    }

    /**
     * Without a network it only shows a toast and shows no loader. Otherwise the loader stays up
     * until the response arrives.
     */
    fun webCallGetOpdList() {
        if (!isInternetAvailable(this)) {
            displayInternetToast(this)
            return
        }

        Log.e("API Call", "OPD API Called")

        showLoader(this)
        val requestModel = GetOpdListRequestModel()
        // The doctor id is read from the local secretary table, and the location id from CM.
        requestModel.doctorId = mDatabase.daoSecretary().getDoctorId()
        requestModel.locationId = CM.getLocationDetails(this)

        appointmentViewModel.getAppointmentSettingOpdList(requestModel).observe(this, object : Observer<AppointmentSettingOpdModel?> {
            override fun onChanged(resultModel: AppointmentSettingOpdModel?) {
                // Each response, including null, closes the loader before anything else.
                dismissLoader()

                if (resultModel == null) {
                    showErrorAlert(getString(R.string.web_response_null), null)
                    return
                }

                // A failed status (exact, case-sensitive match) ends the call with no message.
                if (resultModel.status.equals(Constants.WEB_FAIL, false))
                    return

                // The dialog appears only for a caller with an empty mark or one marked Patient
                // (any case). A null or other mark opens nothing.
                if (patientCallLog.markType == "" || patientCallLog.markType.equals("Patient", true)) {
                    showPatientInfoDialog(resultModel)
                }
            }
        })
    }

    /**
     * Builds and shows the patient form. Local variables declared here hold the current choices,
     * and the click listeners capture and change them. The defaults are a new patient and a clinic
     * visit, with the nearest clinic date filled in. The location list is fetched last, once the
     * form is on screen. Any exception while building it is only logged.
     */
    open fun showPatientInfoDialog(resultModel: AppointmentSettingOpdModel) {
        try {
            var patientType = Constants.PatientTypeEnum.New.typeName
            var appointmentType = Constants.AppointmentTypeEnum.ClinicVisit.typeName
            // Kept in yyyy-MM-dd form as returned by displayDate, or empty when no date applies;
            // this is the value sent in the SMS request.
            var appointmentDate: String

            val builder = AlertDialog.Builder(this@BaseActivity)
            lateinit var dialog: AlertDialog

            val dialogBinding = DialogPatientDetailsSmsBinding.inflate(this.layoutInflater, null, false)
            builder.setView(dialogBinding.root)

            lastSelectedDate = getNearestAppointmentDate(appointmentType, resultModel)
            // With no OPD day for the type, the date field is cleared. Both send buttons then stop
            // at the empty field with "Select Appointment Date".
            if (lastSelectedDate <= 0) {
                appointmentDate = ""
                dialogBinding.edtAppointmentDate.setText(null)
            } else {
                appointmentDate = displayDate(lastSelectedDate, dialogBinding.edtAppointmentDate)
            }

            // The name is prefilled only when it is non-empty.
            if (!patientCallLog.callerName.isNullOrEmpty()) dialogBinding.edtPatientName.setText(patientCallLog.callerName)

            // The patient type changes only through these two buttons and is otherwise left at
            // New.
            dialogBinding.rbPatientTypeNew.setOnClickListener {
                patientType = Constants.PatientTypeEnum.New.typeName
            }

            dialogBinding.rbPatientTypeFollowUp.setOnClickListener {
                patientType = Constants.PatientTypeEnum.FollowUp.typeName
            }

            // Switching type recomputes the default date from that type's OPD days. Only a clinic
            // visit shows the location field.
            dialogBinding.rbApptTypeClinicVisit.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    appointmentType = Constants.AppointmentTypeEnum.ClinicVisit.typeName

                    lastSelectedDate = getNearestAppointmentDate(appointmentType, resultModel)
                    if (lastSelectedDate <= 0) {
                        appointmentDate = ""
                        dialogBinding.edtAppointmentDate.setText(null)
                    } else {
                        appointmentDate = displayDate(lastSelectedDate, dialogBinding.edtAppointmentDate)
                    }

                    dialogBinding.tnlLocation.visibility = View.VISIBLE
                }
            })

            // Video consultations need no location, so the field is hidden.
            dialogBinding.rbApptTypeVideoConsult.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    appointmentType = Constants.AppointmentTypeEnum.VideoConsultation.typeName

                    lastSelectedDate = getNearestAppointmentDate(appointmentType, resultModel)
                    if (lastSelectedDate <= 0) {
                        appointmentDate = ""
                        dialogBinding.edtAppointmentDate.setText(null)
                    } else {
                        appointmentDate = displayDate(lastSelectedDate, dialogBinding.edtAppointmentDate)
                    }

                    dialogBinding.tnlLocation.visibility = View.GONE
                }
            })

            // Same as video consultation, but getNearestAppointmentDate moves a same-day match to
            // the next day for this type.
            dialogBinding.rbApptTypeVideoConsultTest.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    appointmentType = Constants.AppointmentTypeEnum.VideoConsultationTest.typeName

                    lastSelectedDate = getNearestAppointmentDate(appointmentType, resultModel)
                    if (lastSelectedDate <= 0) {
                        appointmentDate = ""
                        dialogBinding.edtAppointmentDate.setText(null)
                    } else {
                        appointmentDate = displayDate(lastSelectedDate, dialogBinding.edtAppointmentDate)
                    }

                    dialogBinding.tnlLocation.visibility = View.GONE
                }
            })

            // Let the user pick another appointment date, starting from the last selected one
            dialogBinding.edtAppointmentDate.setOnClickListener {
                // The picker opens at lastSelectedDate, so it starts on the date already shown in
                // the field.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = lastSelectedDate
                val datePickerDialog = DatePickerDialog(this@BaseActivity, { _, year, month, dayOfMonth ->
                    val selectedCalendar = Calendar.getInstance()
                    // The month index from the picker is zero-based, as Calendar.set expects; the
                    // time of day stays at the current time, which displayDate drops.
                    selectedCalendar.set(year, month, dayOfMonth)
                    lastSelectedDate = selectedCalendar.timeInMillis
                    appointmentDate = displayDate(lastSelectedDate, dialogBinding.edtAppointmentDate)
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                datePickerDialog.show()
            }

            //Location ID
            var selectedLocId = ""

            //Loc Name: To show
            var selectedLocName = ""

            //Loc Type
            var selectedLocType = ""

            // Let the user choose one of the doctor's locations
            dialogBinding.edtLocation.setOnClickListener {
                // A null list ignores the tap; an empty list opens a dialog with no items.
                val locationList = specialistLocationList ?: return@setOnClickListener
                val locationNames = locationList.map { it.hos_clinic_name }.toTypedArray()
                mLocationDialog = AlertDialog.Builder(this@BaseActivity)
                    .setItems(locationNames) { _, which ->
                        val location = locationList[which]
                        // Missing fields become empty strings, so a location without a name leaves
                        // selectedLocName empty and the clinic-visit check still fails.
                        selectedLocId = location.location_id ?: ""
                        selectedLocName = location.hos_clinic_name ?: ""
                        selectedLocType = location.location_type ?: ""
                        dialogBinding.edtLocation.setText(selectedLocName)
                        mLocationDialog.dismiss()
                    }
                    .create()
                mLocationDialog.show()
            }

            // Button clicks are handled after show() so the dialog stays open on invalid input
            builder.setPositiveButton(getString(R.string.string_title_yes_payment)) { _, _ -> }
            builder.setNegativeButton(getString(R.string.string_title_yes_info)) { _, _ -> }
            builder.setNeutralButton(getString(R.string.string_title_no)) { _, _ -> }

            dialog = builder.create()
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()

            // getButton returns the buttons only after show(), so text and colours are applied
            // here.
            var positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton.text = getString(R.string.string_title_yes_payment)
            positiveButton.setTextColor(ContextCompat.getColor(this, R.color.colorGreenShade1))

            var negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            negativeButton.text = getString(R.string.string_title_yes_info)
            negativeButton.setTextColor(ContextCompat.getColor(this, R.color.colorBlueShade4))

            var neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
            neutralButton.text = getString(R.string.string_title_no)
            neutralButton.setTextColor(ContextCompat.getColor(this, R.color.colorGrey))

            // These are the same three buttons fetched above; replacing their click listeners
            // keeps the dialog open, and it closes only when the SMS request succeeds.
            var positiveButtonClick = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            var negativeButtonClick = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            var neutralButtonClick = dialog.getButton(AlertDialog.BUTTON_NEUTRAL)

            positiveButtonClick.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Checks run in this order: name, then date, then a location for clinic visits
                    // only; the first one missing is reported with a toast and nothing is sent.
                    if (dialogBinding.edtPatientName.text!!.length > 0) {
                        if (dialogBinding.edtAppointmentDate.text!!.length > 0) {
                                if(appointmentType == Constants.AppointmentTypeEnum.ClinicVisit.typeName &&
                                    selectedLocName.isEmpty()){
                                    displayShortToast(this@BaseActivity, "Select Location")
                                }else{
                                    patientCallLog.callerName = dialogBinding.edtPatientName.text.toString().trim()

                                    // The payment SMS type goes with the positive button and the
                                    // appointment-request type with the negative button. Both send
                                    // the same fields otherwise.
                                    webCallSendSmsRequest(Constants.SMS_TYPE_PAYMENT, patientType, appointmentType, appointmentDate, selectedLocId, dialog)
                                }
                        } else {
                            displayShortToast(this@BaseActivity, "Select Appointment Date")
                        }
                    } else {
                        displayShortToast(this@BaseActivity, "Enter Patient Name")
                    }
                }
            })

            negativeButtonClick.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (dialogBinding.edtPatientName.text!!.length > 0) {
                        if (dialogBinding.edtAppointmentDate.text!!.length > 0) {
                            if(appointmentType == Constants.AppointmentTypeEnum.ClinicVisit.typeName &&
                                selectedLocName.isEmpty()){
                                displayShortToast(this@BaseActivity, "Select Location")
                            }else{
                                patientCallLog.callerName = dialogBinding.edtPatientName.text.toString().trim()

                                webCallSendSmsRequest(Constants.SMS_TYPE_APPOINTMENT_REQ, patientType, appointmentType, appointmentDate, selectedLocId, dialog)
                            }
                        } else {
                            displayShortToast(this@BaseActivity, "Select Appointment Date")
                        }
                    } else {
                        displayShortToast(this@BaseActivity, "Enter Patient Name")
                    }
                }
            })

            // The No button closes the form at once and sends nothing.
            neutralButtonClick.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dialog.dismiss()

                    // Only a caller with no mark yet is tagged Non-Patient: in the contact's extra
                    // details when the caller is in the contact book, otherwise in the local
                    // patient-type table.
                    if (patientCallLog.markType == "") {
                        if (patientCallLog.presentInContactBook!!) {
                            var rawId = CM.getContactRawId(this@BaseActivity, patientCallLog.callerNumber!!)
                            CM.updateContactAdditionalDetails(this@BaseActivity, rawId, "Non-Patient")
                        } else {
                            // Rows are matched by phone number: a single row is updated in place,
                            // and no rows or several rows lead to a new row being inserted.
                            var patientList: List<PatientType> = mDatabase.daoPatientType().getLogByNumber(patientCallLog.callerNumber!!)!!

                            if (patientList.isNotEmpty()) {
                                if (patientList.size == 1) {
                                    patientList.get(0).patientType = "Non-Patient"
                                    mDatabase.daoPatientType().updateLog(patientList.get(0))
                                } else {
                                    val patientTypeModel = PatientType()
                                    // A null id lets the table assign the next free row id.
                                    patientTypeModel.id = null
                                    patientTypeModel.patientPhoneNumber = patientCallLog.callerNumber
                                    patientTypeModel.patientType = "Non-Patient"

                                    mDatabase.daoPatientType().insertLog(patientTypeModel)
                                }
                            } else {
                                val patientTypeModel = PatientType()
                                patientTypeModel.id = null
                                patientTypeModel.patientPhoneNumber = patientCallLog.callerNumber
                                patientTypeModel.patientType = "Non-Patient"

                                mDatabase.daoPatientType().insertLog(patientTypeModel)
                            }
                        }
                    }
                }
            })

            // The location list is requested after the form appears, so its loader shows over the
            // form. Until the response arrives, the picker uses the previously stored list.
            webCallGetLocation()
        } catch (ex: Exception) {
            // The exception is only logged, so a failure after show() can leave a form without all
            // of its handlers.
            Log.e(this::class.java.simpleName, ex.localizedMessage)
        }
    }

    /**
     * The millisecond value is formatted as yyyy-MM-dd for the request, and the field shows the
     * same day as dd/MM/yyyy; the yyyy-MM-dd string is returned.
     */
    fun displayDate(timeInMillis: Long, edtAppointmentDate: TextInputEditText): String {
        var tempAppointmentDate = CM.getDateTimeFromMilliseconds(timeInMillis, "yyyy-MM-dd")

        edtAppointmentDate.setText(CM.changeDateFormat(tempAppointmentDate, "yyyy-MM-dd", "dd/MM/yyyy"))

        return tempAppointmentDate
    }

    /**
     * Collects the distinct day names from the OPD list for the given type and sorts them Sunday
     * to Saturday. It then returns today if today's name is listed, or tomorrow for a video
     * consultation with test. Otherwise it returns the first listed day still ahead this week, or
     * else the first listed day of next week. An unknown type or an empty list shows a toast and
     * returns 0.
     */
    fun getNearestAppointmentDate(appointmentType: String, resultModel: AppointmentSettingOpdModel): Long {
        var inClinicAppointmentList = resultModel.inClinicOpdList
        var videoConsultAppointmentList = resultModel.videoConsultationOpdList
        var videoConsultWithTestAppointmentList = resultModel.videoConsultationWithTestOpdList

        var availableDayList: ArrayList<String> = ArrayList()

        if (appointmentType == Constants.AppointmentTypeEnum.ClinicVisit.typeName) {
            if (!inClinicAppointmentList.isNullOrEmpty()) {
                for (item in inClinicAppointmentList) {
                    // Duplicates are skipped, so several slots on the same day count once.
                    if (!availableDayList.contains(item.appt_setting_day)) {
                        availableDayList.add(item.appt_setting_day)
                    }
                }
            }
        } else if (appointmentType == Constants.AppointmentTypeEnum.VideoConsultation.typeName) {
            if (!videoConsultAppointmentList.isNullOrEmpty()) {
                for (item in videoConsultAppointmentList) {
                    if (!availableDayList.contains(item.appt_setting_day)) {
                        availableDayList.add(item.appt_setting_day)
                    }
                }
            }
        } else if (appointmentType == Constants.AppointmentTypeEnum.VideoConsultationTest.typeName) {
            if (!videoConsultWithTestAppointmentList.isNullOrEmpty()) {
                for (item in videoConsultWithTestAppointmentList) {
                    if (!availableDayList.contains(item.appt_setting_day)) {
                        availableDayList.add(item.appt_setting_day)
                    }
                }
            }
        }

        if (!availableDayList.isNullOrEmpty()) {
            if (availableDayList.size > 1) {
                availableDayList.sortWith(dateComparator)
            }
            println("Sorted List : " + availableDayList)

            // The formatter only feeds the debug prints; the returned value is in milliseconds.
            val df = SimpleDateFormat("EEE dd MMM yyyy")

            val currentDay = Calendar.getInstance()
            val newDay = Calendar.getInstance()

            // Today's long day name in the default locale is compared without case to each listed
            // name, while later branches match WeekDaysEnum names exactly.
            var currentDayName = currentDay.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
            var nearestDayName = ""

            for (i in 0..availableDayList.size) {
                nearestDayName = availableDayList.get(i)

                if (currentDayName.equals(nearestDayName, true)) {
                    // For a video consultation with test, a match on today moves the result one
                    // day ahead, whether or not the next day is listed.
                    if (appointmentType == Constants.AppointmentTypeEnum.VideoConsultationTest.typeName) {
                        currentDay.add(Calendar.DATE, 1)

                        println(df.format(currentDay.time))

                        return currentDay.timeInMillis
                    } else {
                        println(df.format(currentDay.time))

                        return currentDay.timeInMillis
                    }
                } else {
                    // newDay goes back to Sunday of its week before each offset is added. With
                    // weeks starting on Sunday, Wednesday as today and [Monday, Friday] listed,
                    // Monday (Sunday + 1) is behind today, so the loop moves on and returns Friday
                    // (Sunday + 5).
                    newDay.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)

                    if (nearestDayName == Constants.WeekDaysEnum.Sunday.dayName) newDay.add(Calendar.DATE, 0)
                    else if (nearestDayName == Constants.WeekDaysEnum.Monday.dayName) newDay.add(Calendar.DATE, 1)
                    else if (nearestDayName == Constants.WeekDaysEnum.Tuesday.dayName) newDay.add(Calendar.DATE, 2)
                    else if (nearestDayName == Constants.WeekDaysEnum.Wednesday.dayName) newDay.add(Calendar.DATE, 3)
                    else if (nearestDayName == Constants.WeekDaysEnum.Thursday.dayName) newDay.add(Calendar.DATE, 4)
                    else if (nearestDayName == Constants.WeekDaysEnum.Friday.dayName) newDay.add(Calendar.DATE, 5)
                    else if (nearestDayName == Constants.WeekDaysEnum.Saturday.dayName) newDay.add(Calendar.DATE, 6)

                    // newDay was created after currentDay, so a listed day equal to today's date
                    // also passes; that case is caught by the name match first.
                    if (newDay.time >= currentDay.time) {
                        println(df.format(newDay.time))
                        return newDay.timeInMillis
                    } else if (i == availableDayList.size - 1) {
                        var newDay = Calendar.getInstance()

                        newDay.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)

                        nearestDayName = availableDayList.get(0)

                        if (nearestDayName == Constants.WeekDaysEnum.Sunday.dayName) newDay.add(Calendar.DATE, 7)
                        else if (nearestDayName == Constants.WeekDaysEnum.Monday.dayName) newDay.add(Calendar.DATE, 8)
                        else if (nearestDayName == Constants.WeekDaysEnum.Tuesday.dayName) newDay.add(Calendar.DATE, 9)
                        else if (nearestDayName == Constants.WeekDaysEnum.Wednesday.dayName) newDay.add(Calendar.DATE, 10)
                        else if (nearestDayName == Constants.WeekDaysEnum.Thursday.dayName) newDay.add(Calendar.DATE, 11)
                        else if (nearestDayName == Constants.WeekDaysEnum.Friday.dayName) newDay.add(Calendar.DATE, 12)
                        else if (nearestDayName == Constants.WeekDaysEnum.Saturday.dayName) newDay.add(Calendar.DATE, 13)

                        println(df.format(newDay.time))
                        return newDay.timeInMillis
                    }
                }

                if (i == availableDayList.size) {
                    return 0
                }
            }
        } else {
            displayShortToast(this, "OPD is not available")
            return 0
        }

        return 0
    }

    /**
     * Sends the form data and the caller's details from patientCallLog. The loader stays up until
     * the response arrives. A failed status shows the server message and keeps the form open so
     * the user can try again.
     */
    private fun webCallSendSmsRequest(smsType: String, patientType: String, appointmentType: String, appointmentDate: String, selectedLocationID: String, dialog: AlertDialog) {
        if (!isInternetAvailable(this)) {
            displayInternetToast(this)
            return
        }

        showLoader(this)
        val smsRequestModel = SendSmsRequestModel()

        // The doctor id is read from the local table, as for the OPD and location requests.
        smsRequestModel.doctorId = mDatabase.daoSecretary().getDoctorId()
        smsRequestModel.patientNumber = patientCallLog.callerNumber
        smsRequestModel.patientName = patientCallLog.callerName
        smsRequestModel.callDateTime = patientCallLog.callDateTime
        smsRequestModel.patientType = patientType
        smsRequestModel.appointmentType = appointmentType
        smsRequestModel.smsType = smsType
        smsRequestModel.locationID = selectedLocationID
        smsRequestModel.appointmentDate = appointmentDate

        appointmentViewModel.sendSmsRequest(smsRequestModel).observe(this, object : Observer<CommonResponseModel?> {
            override fun onChanged(resultModel: CommonResponseModel?) {
                dismissLoader()

                if (resultModel == null) {
                    showErrorAlert(getString(R.string.web_response_null), null)
                    return
                }

                if (resultModel.status.equals(Constants.WEB_FAIL, false)) {
                    displayShortToast(this@BaseActivity, resultModel.msg)
                    return
                }

                // The form closes only on success; null and failed responses leave it open.
                dialog.dismiss()
                displayShortToast(this@BaseActivity, resultModel.msg)


                // A caller in the contact book is tagged Patient only when it had no mark.
                // Otherwise the local table is updated with the same rule as the No button: one
                // row is updated, and none or several lead to an insert.
                if (patientCallLog.presentInContactBook!!) {
                    if (patientCallLog.markType == "") {
                        var rawId = CM.getContactRawId(this@BaseActivity, patientCallLog.callerNumber!!)
                        CM.updateContactAdditionalDetails(this@BaseActivity, rawId, "Patient")
                    }
                } else {
                    var patientList: List<PatientType> = mDatabase.daoPatientType().getLogByNumber(patientCallLog.callerNumber!!)!!

                    if (patientList.isNotEmpty()) {
                        if (patientList.size == 1) {
                            patientList.get(0).patientType = "Patient"
                            mDatabase.daoPatientType().updateLog(patientList.get(0))
                        } else {
                            val patientTypeModel = PatientType()
                            patientTypeModel.id = null
                            patientTypeModel.patientPhoneNumber = patientCallLog.callerNumber
                            patientTypeModel.patientType = "Patient"

                            mDatabase.daoPatientType().insertLog(patientTypeModel)
                        }
                    } else {
                        val patientTypeModel = PatientType()
                        patientTypeModel.id = null
                        patientTypeModel.patientPhoneNumber = patientCallLog.callerNumber
                        patientTypeModel.patientType = "Patient"

                        mDatabase.daoPatientType().insertLog(patientTypeModel)
                    }
                }
            }
        })
    }

    /**
     * Fetches the doctor's locations, filtered by the stored location id, and stores them for the
     * patient form's location picker.
     */
    fun webCallGetLocation() {
        if (!isInternetAvailable(this)) {
            displayInternetToast(this)
            return
        }

        showLoader(this)
        val requestModel = LocationRequestModel()
        requestModel.doctorId = mDatabase.daoSecretary().getDoctorId()
        // The filter value is fixed to doctor for this request.
        requestModel.filterType = "doctor"
        requestModel.locationId = CM.getLocationDetails(this)

        patientViewModel.getDoctorLocation(requestModel).observe(this, object : Observer<LocationListModel> {
            override fun onChanged(resultModel: LocationListModel?) {
                dismissLoader()

                if (resultModel == null) {
                    showErrorAlert(getString(R.string.web_response_null), null)
                    return
                }

                // A failed status goes through showErrorAlert with the server's forceLogout flag,
                // so the user may be sent back to login.
                if (resultModel.status.equals(Constants.WEB_FAIL, false)) {
                    showErrorAlert(resultModel.msg, resultModel.forceLogout)
                    return
                }

                // Any null on this path stores null, and the location field then ignores taps.
                specialistLocationList = resultModel.data?.doctorData?.locationList
            }
        })
    }

    //endregion

    companion object {
        // The screen resumed last, shared by every screen so that one of them takes a call
        private var currentActivity: Activity? = null
    }
}
