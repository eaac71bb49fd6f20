/*
 * Runs the secretary's appointment list screen. Start-up waits for the overlay grant and the
 * runtime permissions, then registers the FCM token, loads the configuration and then the
 * appointments. The screen also opens dialogs for patient alerts, walk-in/out, check-in,
 * cancelling and fee collection. Appointment responses go through InsertAppointmentList, which
 * replaces the stored rows on a background thread and then rebuilds the list from the database.
 * The chosen location is saved to preferences by webCallGetAppointments, and requests such as
 * appointments, OPD data and alerts read it back through CM.getLocationDetails. Dialogs keep their
 * picks in shared fields such as dialogLocationId, selectedOpd and selectedMedicalOfficerId, which
 * their send buttons read when pressed.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.jvm.internal.Ref

import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.adapter.RecyclerAppointmentAdapter
import com.elsavio.appointmentmanager.adapter.RecyclerSecretaryLocationAdapter
import com.elsavio.appointmentmanager.adapter.RecyclerSecretoryOpdListAdapter
import com.elsavio.appointmentmanager.databinding.ActivityAppointmentListBinding
import com.elsavio.appointmentmanager.databinding.DialogCashcollectBinding
import com.elsavio.appointmentmanager.databinding.DialogCheckInOutBinding
import com.elsavio.appointmentmanager.databinding.DialogNotifyBinding
import com.elsavio.appointmentmanager.databinding.DialogWalkInOutBinding
import com.elsavio.appointmentmanager.models.AppointmentListModel
import com.elsavio.appointmentmanager.models.AuthenticationModel
import com.elsavio.appointmentmanager.models.LocationListModel
import com.elsavio.appointmentmanager.models.OpdListModel
import com.elsavio.appointmentmanager.models.OpdModel
import com.elsavio.appointmentmanager.models.PatientCallLog
import com.elsavio.appointmentmanager.utils.CM
import com.elsavio.appointmentmanager.utils.Constants
import com.elsavio.appointmentmanager.viewModels.PatientViewModel
import com.elsavio.appointmentmanager.webApi.BookAppointmentRequestModel
import com.elsavio.appointmentmanager.webApi.CancelAllAppointmentRequestModel
import com.elsavio.appointmentmanager.webApi.FcmTokenRequestModel
import com.elsavio.appointmentmanager.webApi.IssueTokenRequestModel
import com.elsavio.appointmentmanager.webApi.OpdDataRequestModel
import com.elsavio.appointmentmanager.webApi.OpdListRequestModel
import com.elsavio.appointmentmanager.webApi.PatientAlertRequestModel
import com.elsavio.appointmentmanager.webApi.PatientListRequestModel
import com.elsavio.appointmentmanager.webApi.SpecialistAlertRequestModel
import com.elsavio.appointmentmanager.webApi.SubscribePatientRequestModel
import com.elsavio.appointmentmanager.webApi.WalkInOutRequestModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.judemanutd.autostarter.AutoStartPermissionHelper
import com.kotlinpermissions.KotlinPermissions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Listens for pulls on refreshList. onRefresh then reloads the configuration first, and the
 * configuration callback loads the appointments.
 */
class AppointmentListActivity : BaseActivity<ActivityAppointmentListBinding>(),
    SwipeRefreshLayout.OnRefreshListener {
    override fun setCurrentActivity(): Activity {
        return this
    }

    /**
     * Built again from the database rows each time InsertAppointmentList finishes, then set on
     * rvAppointments.
     */
    private lateinit var appointmentAdapter: RecyclerAppointmentAdapter
    private lateinit var patientViewModel: PatientViewModel
    /**
     * The same request object is reused across appointment loads, so a filterDate set by
     * chooseDate stays in force until onRefresh replaces the model with a fresh one.
     */
    private lateinit var patientListRequestModel: PatientListRequestModel
    /**
     * Set by handleIntent once it has acted on a call-receiver launch, so later appointment loads
     * on this instance skip the intent.
     */
    private var isHandleIntentInvoked: Boolean = false
    /**
     * The three menu items are null until onCreateOptionsMenu runs. Until then the safe calls in
     * showHideMenu change nothing.
     */
    private var menuItemNotify: MenuItem? = null
    private var menuItemCancelAll: MenuItem? = null
    private var menuWalkInOut: MenuItem? = null
    private lateinit var appointmentList: List<AppointmentListModel.Appointment>
    /**
     * Filled first from the "ARRAY" launch extra. After that, any appointment response with
     * non-empty masterData replaces the whole list.
     */
    var practiceLocationList: ArrayList<AppointmentListModel.Master>? = ArrayList()
    /**
     * Written only by webCallGetOpdListData when a successful response has data;
     * showSecretaryOpdListDialog shows a copy of it.
     */
    private var opdListData: List<OpdListModel.OpdListModelData> = ArrayList()

    /**
     * Rebuilt only in setConfiguration from the stored comma-joined string. showActionMenu and
     * hideActionMenu check it on every toggle.
     */
    private var privilegesList: ArrayList<String> = ArrayList()

    /**
     * Holds the most recently built location or OPD dialog. showFilterLocation builds a new dialog
     * only while this is null, so menuFilterLocation and clickLocation clear it first.
     */
    var mAlertDialog: AlertDialog? = null

    /**
     * Empty until the user picks a location or webCallGetAppointments takes the first practice
     * location. Non-empty values are written to preferences at the start of each load.
     */
    var selectedLocationId: String = ""
    var selectedLocationType: String = ""
    // The location picked in the alert, walk-in and check-in dialogs; the list's own location
    // stays in selectedLocationId
    var dialogLocationId: String = ""
    /**
     * Cleared whenever a dialog's location or officer checkbox changes. The send and check-in
     * buttons read it as it stands when pressed.
     */
    var selectedMedicalOfficerId: String = ""
    var selectedOpd: String = ""
    var selectedOpdId: String = ""
    /**
     * Holds the OPD names behind the current dialog's OPD spinner. The spinner's item handler
     * indexes it by position, so it has to be rebuilt together with each setSpinner call.
     */
    lateinit var opdArray: ArrayList<String>
    /**
     * Reset to false when the walk dialog opens and whenever its location or officer choice
     * changes. With false, the positive button shows the walk-in label.
     */
    var isWalkIn: Boolean = false

    /**
     * A yyyy-MM-dd string set by cancelAllAppointmentAlert's picker. clickedOpd compares it with
     * today's date.
     */
    var cancelAppointmentDate: String = ""

    /**
     * handleIntent replaces this with the PatientCallLog parcel when the screen is launched from
     * the call receiver.
     */
    override var patientCallLog: PatientCallLog = PatientCallLog()

    private lateinit var tempList: List<AppointmentListModel.Appointment>

    /**
     * The layout has to be bound before init, because init reads mBinding straight away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindView(R.layout.activity_appointment_list)
        init()
    }

    private fun init() {


        // Both lateinit lists start empty so they are set before any callback can read them.
        appointmentList = ArrayList()
        tempList = ArrayList()
        initToolbar(
            mBinding.toolbarAppointmentList.toolbar,
            R.string.app_name,
            mBinding.toolbarAppointmentList.txtTitle,
            false,
            false,
            mBinding.toolbarAppointmentList.imgHeaderLogo
        )

        // Only check-in's OPD request uses patientViewModel. The other calls go through
        // appointmentViewModel and authenticationViewModel.
        patientViewModel = ViewModelProviders.of(this).get(PatientViewModel::class.java)
        patientListRequestModel = PatientListRequestModel()

        // The four animations load before the FAB click listeners below can fire, because
        // show/hideActionMenu start them unconditionally.
        animFabOpen = AnimationUtils.loadAnimation(this, R.anim.fab_open)
        animFabClose = AnimationUtils.loadAnimation(this, R.anim.fab_close)
        animFabClock = AnimationUtils.loadAnimation(this, R.anim.fab_rotate_clock)
        animFabAntiClock = AnimationUtils.loadAnimation(this, R.anim.fab_rotate_anticlock)

        mBinding.toolbarAppointmentList.txtTitle.setPadding(40, 0, 0, 0)
        mBinding.refreshList.setOnRefreshListener(this)

        // isOpen records which state the menu is in. Each tap flips it through showActionMenu or
        // hideActionMenu.
        mBinding.fabActions.setOnClickListener {
            if (isOpen) {
                hideActionMenu()
            } else {
                showActionMenu()
            }
        }
        mBinding.fabAddPatient.setOnClickListener {
            hideActionMenu()
            // A RESULT_OK return with REQUEST_CODE_ADD_NEW_PATIENT makes onActivityResult call
            // onRefresh. The booking button below works the same way with
            // REQUEST_CODE_APPOINTMENT.
            startActivityForResult(
                Intent(this@AppointmentListActivity, AddNewPatientActivity::class.java),
                Constants.REQUEST_CODE_ADD_NEW_PATIENT
            )
        }
        mBinding.fabBookAppointment.setOnClickListener {
            hideActionMenu()
            startActivityForResult(
                Intent(this@AppointmentListActivity, BookAppointmentActivity::class.java),
                Constants.REQUEST_CODE_APPOINTMENT
            )
        }

        // The extra is optional. Without it practiceLocationList stays empty until an appointment
        // response brings masterData.
        var json = intent.getStringExtra("ARRAY")
        if (json != null) {
            // The anonymous TypeToken subclass keeps the generic list type, so Gson builds Master
            // objects instead of plain maps.
            val token: TypeToken<ArrayList<AppointmentListModel.Master>> =
                object : TypeToken<ArrayList<AppointmentListModel.Master>>() {}

            var practiceLocList: ArrayList<AppointmentListModel.Master> = Gson().fromJson(
                json,
                token.type
            )

            var i = 0
            // Each parsed entry is copied into a new Master that keeps only the id, the type and a
            // name. The name is taken from hos_clinic_name and stored as locationName, the field
            // the dialogs' spinners show.
            while (i < practiceLocList.size) {
                var dataModel = AppointmentListModel.Master()
                dataModel.locationId = practiceLocList[i].locationId
                dataModel.locationName = practiceLocList[i].hos_clinic_name
                dataModel.locationType = practiceLocList[i].locationType
                practiceLocationList!!.add(dataModel)
                i++
            }
        }

        // On M and later the overlay grant gates everything. Without it, the settings screen
        // returns through REQUEST_CODE_SYSTEM_ALERT_WINDOW before permissions and web calls run. Below M, the web
        // calls start at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                requestSystemWindowPermission()
            } else {
                askSpecialPermissions()
            }
        } else {
            performWebCalls()
        }


    }

    /**
     * Runs every time the screen comes back, including right after onCreate. This first load can
     * therefore start before the configuration call from performWebCalls has answered.
     */
    override fun onResume() {
        super.onResume()
        webCallGetAppointments()
    }

    /**
     * Reached from askSpecialPermissions once permissions are accepted or denied forever, or
     * directly below Android M. It starts the token registration and the configuration load side
     * by side.
     */
    private fun performWebCalls() {

        // The flag is set true only by requestAutoStartPermission. On devices with no auto-start
        // screen it stays false, so the check repeats on every run.
        val isAutoStartPermissionGrantedByUser =
            CM.getSp(
                this@AppointmentListActivity,
                "IsAutoStartGrantedByUser",
                false
            ) as Boolean

        if (!isAutoStartPermissionGrantedByUser) {
            requestAutoStartPermission()
        }


        /**
         * set FCM token to secretary for sending notifications
         */
        FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // A failed instance-id lookup only logs. No token is sent, and the
                    // configuration call below still runs.
                    Log.w(
                        "FCM",
                        "getInstanceId failed",
                        task.exception
                    )
                    return@OnCompleteListener
                }

                // Get new Instance ID token
                val token: String? = task.result?.token

                val request = FcmTokenRequestModel()
                request.deviceToken = token
                // The secretary id comes from the local database. It is sent together with the
                // possibly null token, and webCallSetToken ignores the reply.
                request.secretaryId = mDatabase.daoSecretary().getSecretaryId()

                webCallSetToken(request)
            })


        /**
         * get configuration -> get appointments
         */
        webCallGetConfiguration()
    }

    /**
     * True while the FAB sub-menu is expanded. Only showActionMenu and hideActionMenu change it.
     */
    private var isOpen = false

    private lateinit var animFabOpen: Animation
    private lateinit var animFabClose: Animation
    private lateinit var animFabClock: Animation
    private lateinit var animFabAntiClock: Animation

    /**
     * Until setConfiguration has run (offline, or configuration not yet answered) privilegesList
     * is empty, so the menu opens with no actions.
     */
    private fun showActionMenu() {
        isOpen = true
        mBinding.fabActions.startAnimation(animFabClock)
        // Each sub-button is animated and made clickable only when its privilege key is in
        // privilegesList. The main FAB rotates either way.
        if (privilegesList.contains(Constants.Privileges.ADD_PATIENT.keyName)) {
            mBinding.txtLblAddPatient.visibility = View.VISIBLE
            mBinding.fabAddPatient.startAnimation(animFabOpen)
            mBinding.fabAddPatient.isClickable = true
        }
        if (privilegesList.contains(Constants.Privileges.BOOK_APPOINTMENT.keyName)) {
            mBinding.txtLblBookAppointment.visibility = View.VISIBLE
            mBinding.fabBookAppointment.startAnimation(animFabOpen)
            mBinding.fabBookAppointment.isClickable = true
        }
    }

    /**
     * Mirrors showActionMenu. It hides and disables only the sub-buttons the privileges allowed,
     * so an unprivileged button is never animated.
     */
    private fun hideActionMenu() {
        isOpen = false
        mBinding.fabActions.startAnimation(animFabAntiClock)
        if (privilegesList.contains(Constants.Privileges.ADD_PATIENT.keyName)) {
            mBinding.txtLblAddPatient.visibility = View.INVISIBLE
            mBinding.fabAddPatient.startAnimation(animFabClose)
            mBinding.fabAddPatient.isClickable = false
        }
        if (privilegesList.contains(Constants.Privileges.BOOK_APPOINTMENT.keyName)) {
            mBinding.txtLblBookAppointment.visibility = View.INVISIBLE
            mBinding.fabBookAppointment.startAnimation(animFabClose)
            mBinding.fabBookAppointment.isClickable = false
        }
    }

    /**
     * A fresh request model drops any filterDate from chooseDate. Resetting lastSelectedDate makes
     * the next date picker open on today.
     */
    override fun onRefresh() {
        mBinding.refreshList.isRefreshing = true
        patientListRequestModel = PatientListRequestModel()
        lastSelectedDate = Calendar.getInstance().timeInMillis
        // Reloads the configuration before the appointments. The configuration callback calls
        // webCallGetAppointments once setConfiguration has applied the privileges.
        webCallGetConfiguration()
    }

    /**
     * Offline, this only shows a toast. The refresh spinner is not stopped here, unlike
     * webCallGetConfiguration.
     */
    private fun webCallGetAppointments() {
        if (!isInternetAvailable(this@AppointmentListActivity)) {
            displayInternetToast(this@AppointmentListActivity)
            return
        }
        // Saves the current selection before the request, so CM.getLocationDetails below can
        // return it.
        if (selectedLocationId.isNotEmpty()) {
            CM.setSp(
                this@AppointmentListActivity,
                "location_id",
                selectedLocationId
            )
        }

        if (selectedLocationType.isNotEmpty()) {
            CM.setSp(
                this@AppointmentListActivity,
                "location_type",
                selectedLocationType
            )
        }

        // With no saved location and several practice locations the user has to pick one,
        // otherwise the first location is taken when none is selected yet
        if (CM.getLocationDetails(this@AppointmentListActivity).isEmpty()
            && !practiceLocationList.isNullOrEmpty() && practiceLocationList!!.size > 1
        ) {
            // The dialog is not cancelable, which forces a pick. The request below still goes out
            // with whatever location is stored, and clickLocation loads again after the pick.
            showFilterLocation(false)
        } else if (!practiceLocationList.isNullOrEmpty() && selectedLocationId.isEmpty() && selectedLocationType.isEmpty()) {
            // Taken only when nothing is selected yet. The !! operators require the first
            // location's id and type to be non-null.
            selectedLocationId = practiceLocationList?.get(0)!!.locationId!!
            selectedLocationType = practiceLocationList?.get(0)!!.locationType!!

            if (selectedLocationId.isNotEmpty()) {
                CM.setSp(
                    this@AppointmentListActivity,
                    "location_id",
                    selectedLocationId
                )
            }
            if (selectedLocationType.isNotEmpty()) {
                CM.setSp(
                    this@AppointmentListActivity,
                    "location_type",
                    selectedLocationType
                )
            }
        }

        patientListRequestModel.secretaryId = mDatabase.daoSecretary().getSecretaryId()
        // Any locationId that clickLocation set on the request is replaced here by the stored
        // location details.
        patientListRequestModel.locationId = CM.getLocationDetails(this@AppointmentListActivity)

        // A new observer is attached on every call. Each emission for this call is handled by the
        // block below.
        appointmentViewModel.getAppointmentList(patientListRequestModel).observe(this@AppointmentListActivity,
            Observer { resultModel ->
                if (resultModel == null) {
                    mBinding.refreshList.isRefreshing = false
                    dismissLoader()
                    showHideMenu(false)
                    showErrorAlert(getString(R.string.web_response_null), null)
                    showNoData(
                        mBinding.rvAppointments,
                        mBinding.noData,
                        true,
                        ""
                    )
                    return@Observer
                }
                // An empty or missing masterData keeps the current location list rather than
                // clearing it.
                if (!resultModel.masterData.isNullOrEmpty()) {
                    practiceLocationList = resultModel.masterData
                }
                // Runs for every non-null result, including WEB_FAIL. The stored rows are deleted
                // and replaced with resultModel.data, and onPostExecute then shows the menu items
                // again.
                InsertAppointmentList(resultModel).execute()
                // Only the failure path stops the loader and spinner here. On success,
                // InsertAppointmentList.onPostExecute does both once the rows are stored.
                if (resultModel.status.equals(Constants.WEB_FAIL, ignoreCase = false)) {
                    mBinding.refreshList.isRefreshing = false
                    dismissLoader()
                    showHideMenu(false)
                    showNoData(
                        mBinding.rvAppointments,
                        mBinding.noData,
                        resultModel.data.isNullOrEmpty(),
                        ""
                    )
                    // The call-receiver intent is handled on the first finished load only, whether
                    // that load failed or succeeded.
                    if (!isHandleIntentInvoked) {
                        handleIntent()
                    }
                }
            })
    }

    /**
     * appDate receives whatever cancelAllAppointmentAlert passes, which is the weekday name of the
     * picked day.
     */
    private fun webCallGetOpdListData(doctorId: String, appDate: String) {
        if (!isInternetAvailable(this@AppointmentListActivity)) {
            displayInternetToast(this@AppointmentListActivity)
            return
        }

        val opdListRequestModel = OpdListRequestModel()
        opdListRequestModel.appointmentDate = appDate
        opdListRequestModel.doctorId = doctorId
        opdListRequestModel.locationId = CM.getLocationDetails(this@AppointmentListActivity)

        appointmentViewModel.getOpdListData(opdListRequestModel).observe(
            this@AppointmentListActivity,
            Observer { resultModel ->
                if (resultModel == null) {
                    dismissLoader()
                    showErrorAlert(getString(R.string.web_response_null), null)
                    return@Observer
                }
                // A WEB_FAIL here updates the appointment list's no-data view from this response's
                // data.
                if (resultModel.status.equals(Constants.WEB_FAIL, ignoreCase = false)) {
                    dismissLoader()
                    showNoData(
                        mBinding.rvAppointments,
                        mBinding.noData,
                        resultModel.data.isNullOrEmpty(),
                        ""
                    )
                    return@Observer
                }
                // The OPD picker opens only for a successful, non-empty response. An empty success
                // leaves opdListData unchanged and shows nothing.
                if (!resultModel.data.isNullOrEmpty()) {
                    opdListData = resultModel.data
                    showSecretaryOpdListDialog()
                }
            }
        )
    }

    /**
     * Hides the notify, cancel-all and walk-in/out items after a failed load. They are shown again
     * when InsertAppointmentList finishes.
     */
    private fun showHideMenu(isShow: Boolean) {
        menuItemCancelAll?.isVisible = isShow
        menuItemNotify?.isVisible = isShow
        menuWalkInOut?.isVisible = isShow
    }

    /**
     * Offline, this stops the refresh spinner and returns without loading appointments.
     */
    private fun webCallGetConfiguration() {
        if (!isInternetAvailable(this@AppointmentListActivity)) {
            mBinding.refreshList.isRefreshing = false
            displayInternetToast(this@AppointmentListActivity)
            return
        }
        // On success the loader stays up. It is dismissed later by the appointment observer's
        // failure branches or by InsertAppointmentList.onPostExecute.
        showLoader(this@AppointmentListActivity)
        authenticationViewModel.getConfiguration(mDatabase.daoSecretary().getDoctorId()
        ).observe(
            this@AppointmentListActivity,
            Observer { resultModel ->
                if (resultModel == null) {
                    dismissLoader()
                    showErrorAlert(getString(R.string.web_response_null), null)
                    return@Observer
                }
                if (resultModel.status.equals(Constants.WEB_FAIL, ignoreCase = false)) {
                    dismissLoader()
                    // The failure message must be non-null for the !! to pass. Its dialog offers
                    // only OK, which ends the task.
                    showConfigurationAlertDialog(resultModel.msg!!)
                    return@Observer
                }
                // Privileges are stored only when the list is non-empty, so an empty list keeps
                // the previously stored string in force. For example, ["A","B"] is saved as
                // "A,B,".
                if (!resultModel.privilegesList.isNullOrEmpty()) {
                    var privilegeArrayString = StringBuilder()
                    for (i in resultModel.privilegesList!!.indices) {
                        privilegeArrayString.append(resultModel.privilegesList!![i])
                        privilegeArrayString.append(",")
                    }
                    CM.setSp(
                        this@AppointmentListActivity,
                        "privilegesStringArray",
                        privilegeArrayString.toString()
                    )
                }

                /**
                 * set configuration after web-call
                 */
                setConfiguration()
                // The order matters: setConfiguration applies the privileges before the
                // appointment load starts.
                webCallGetAppointments()
            })
    }

    /**
     * Works from preferences, not from the response, so it reflects the last non-empty list ever
     * saved. "A,B," splits into "A", "B" and a final empty entry.
     */
    private fun setConfiguration() {
        privilegesList = ArrayList()
        val perArray =
            CM.getSp(this@AppointmentListActivity, "privilegesStringArray", "").toString()
        if (perArray.isNotEmpty()) {
            privilegesList =
                perArray.split(",") as ArrayList<String>
        }

        // With neither the booking nor the add-patient privilege, the main FAB, both sub-buttons
        // and their labels are hidden.
        if (!privilegesList.contains(Constants.Privileges.BOOK_APPOINTMENT.keyName)
            && !privilegesList.contains(Constants.Privileges.ADD_PATIENT.keyName)
        ) {
            mBinding.fabActions.hideView()
            mBinding.fabBookAppointment.hideView()
            mBinding.fabAddPatient.hideView()
            mBinding.txtLblAddPatient.hideView()
            mBinding.txtLblBookAppointment.hideView()
        }
    }

    /**
     * Keeps references to the three items that showHideMenu toggles after each appointment load.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_dashboard, menu)
        menuItemNotify = menu?.findItem(R.id.menuAlert)
        menuItemCancelAll = menu?.findItem(R.id.menuCancelAll)
        menuWalkInOut = menu?.findItem(R.id.menuWalkInOut)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.menuFilterLocation -> {
                // Clearing the reference lets showFilterLocation build a new dialog, because it
                // only builds one while mAlertDialog is null.
                if (mAlertDialog != null) {
                    mAlertDialog = null
                }
                // true makes this dialog cancelable, unlike the forced first-run pick from
                // webCallGetAppointments.
                showFilterLocation(true)
            }
            // The patient alert opened from the menu is always for today's date.
            R.id.menuAlert -> sendAlert(CM.getCurrentDate("yyyy-MM-dd"))
            // Opens the location list without a click callback. The cancel-all date flow starts
            // from cancelAllAppointmentAlert.
            R.id.menuCancelAll -> showSecretaryLocationDialog()
            R.id.menuWalkInOut -> manageWalkInWalkOut()
            // The check-in dialog opens only after OPD data arrives from webCallGetOpdData.
            R.id.menuCheckInOut -> webCallGetOpdData()
            R.id.menuDate -> chooseDate()
            R.id.menuNotifySpecialist -> sendAlertToSpecialist()
            R.id.menuNotifications -> startActivity(
                Intent(
                    applicationContext,
                    NotificationActivity::class.java
                )
            )
            R.id.menuInProcessCalls -> startActivity(
                Intent(
                    applicationContext,
                    InProcessedCallListActivity::class.java
                )
            )
            R.id.menuProcessCalls -> startActivity(
                Intent(
                    applicationContext,
                    ProcessedCallListActivity::class.java
                )
            )
            R.id.menuLogout -> showLogoutConfirmationDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showFilterLocation(isCancel: Boolean) {
        // Does nothing with no practice locations or while a dialog is still held. A tap in the
        // list goes to clickLocation, which reloads the appointments.
        if (!practiceLocationList.isNullOrEmpty() && mAlertDialog == null) {
            val mDialogView =
                LayoutInflater.from(this).inflate(R.layout.dialog_secretary_location, null)
            val mBuilder = AlertDialog.Builder(this).setView(mDialogView)
                .setTitle("Filter Location wise Appointment")
            mAlertDialog = mBuilder.create()
            mDialogView.findViewById<RecyclerView>(R.id.rvLocationList).layoutManager =
                LinearLayoutManager(
                    this@AppointmentListActivity
                )
            mDialogView.findViewById<RecyclerView>(R.id.rvLocationList).adapter =
                RecyclerSecretaryLocationAdapter(
                    this@AppointmentListActivity,
                    practiceLocationList,
                    clickLocation
                )
            mAlertDialog!!.setCancelable(isCancel)
            mAlertDialog!!.show()
        }
    }

    /**
     * Builds the patient alert dialog for apptDate, given as yyyy-MM-dd. The title shows the same
     * date as dd/MM/yyyy.
     */
    private fun sendAlert(apptDate: String) {

        // Captured by the listeners below. It stays -1 until a location is picked, and the
        // checkbox handler refills OPDs only when it is 0 or more.
        var selectedLocationPosition = -1
        var selectedMedicalOfficerPosition = -1
        val notificationRequestModel = PatientAlertRequestModel()
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Inform Patients for ${CM.changeDateFormat(
            apptDate,
            "yyyy-MM-dd",
            "dd/MM/yyyy"
        )}")

        var binding: DialogNotifyBinding = DialogNotifyBinding.inflate(
            layoutInflater,
            null,
            false
        )
        builder.setView(binding.root)

        var locationArray: ArrayList<String> = ArrayList()

        // The spinner shows practice locations in list order, so a spinner position is also an
        // index into practiceLocationList.
        if (!practiceLocationList.isNullOrEmpty()) {
            for (item in practiceLocationList!!) {
                locationArray.add(item.locationName)
            }
        }

        binding.edtLocation.setSpinner(locationArray)
        binding.edtLocation.setOnClickListener { binding.edtLocation.showDropDown() }

        // Picking a location clears the officer and OPD choices. The OPD list is filled from the
        // location's specialistOpdList only while the medical-officer box is unchecked.
        binding.edtLocation.setOnItemClickListener { _, _, position, _ ->
            selectedLocationPosition = position
            // The pick is kept in dialogLocationId, not selectedLocationId, so the appointment
            // list's own location is unchanged.
            dialogLocationId = practiceLocationList!![position].locationId.toString()
            selectedMedicalOfficerId = ""
            selectedMedicalOfficerPosition = -1
            selectedOpd = ""
            binding.edtMedicalOfficer.setText(null)
            binding.edtOpd.setText(null)
            opdArray = ArrayList()
            if (!binding.chkIsMedicalOfficer.isChecked) {
                for (item in practiceLocationList!![position].specialistOpdList) {
                    opdArray.add(item.opdName)
                }
            }
            binding.edtOpd.setSpinner(opdArray)
            // The OPD handler is registered again on every location pick. It reads opdArray by
            // position, so it always maps to the most recently built list.
            binding.edtOpd.setOnItemClickListener { _, _, opdPosition, _ ->
                selectedOpd = opdArray[opdPosition]
            }
            // The listener is called directly with the picked position and fresh Ref.IntRef
            // holders, as though its spinner had been tapped.
            LocationSpinnerItemClickListener(this, Ref.IntRef(), binding, Ref.IntRef()).onItemClick(null, null, position, 0)
            // If the arrival time row is hidden, the medical-officer checkbox is hidden too, so
            // the two stay in step.
            if (binding.inlArrivalTime.visibility == View.GONE) binding.chkIsMedicalOfficer.visibility = View.GONE
        }

        // The arrival time row and the checkbox appear only when now lies between apptDate
        // 00:00:01 and 23:59:00. Today's date at 10:00 qualifies; tomorrow does not, because its
        // start is still in the future.
        val millSecFromDateEnd: Long = CM.getMillisecond(
            "$apptDate 23:59:00",
            "yyyy-MM-dd HH:mm:ss"
        )
        if (millSecFromDateEnd >= Calendar.getInstance().timeInMillis && CM.getMillisecond(
                "$apptDate 00:00:01",
                "yyyy-MM-dd HH:mm:ss"
            ) <= Calendar.getInstance().timeInMillis
        ) {
            binding.inlArrivalTime.visibility = View.VISIBLE
            binding.chkIsMedicalOfficer.visibility = View.VISIBLE
        } else {
            binding.inlArrivalTime.visibility = View.GONE
            binding.chkIsMedicalOfficer.visibility = View.GONE
        }

        // Checking the box shows the officer field and leaves OPDs empty. Unchecking hides it and
        // refills OPDs from the picked location, if there is one.
        binding.chkIsMedicalOfficer.setOnCheckedChangeListener { buttonView, isChecked ->
            selectedMedicalOfficerId = ""
            selectedMedicalOfficerPosition = -1
            selectedOpd = ""
            binding.edtMedicalOfficer.setText(null)
            binding.edtOpd.setText(null)
            opdArray = ArrayList()
            if (isChecked) {
                binding.inlMedicalOfficer.visibility = View.VISIBLE
            } else {
                binding.inlMedicalOfficer.visibility = View.GONE
                if (selectedLocationPosition >= 0) {
                    for (item in this@AppointmentListActivity.practiceLocationList!![selectedLocationPosition].specialistOpdList) {
                        opdArray.add(item.opdName)
                    }
                }
            }

            binding.edtOpd.setSpinner(opdArray)
        }

        binding.edtArrivalTime.setOnClickListener {
            val c = Calendar.getInstance()
            // The picker starts at the current time and uses 12-hour mode (false). The chosen time
            // is written as "hh:mm a", which the send button parses back.
            TimePickerDialog(
                this,
                TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                    c.set(Calendar.HOUR_OF_DAY, hourOfDay)
                    c.set(Calendar.MINUTE, minute)
                    binding.edtArrivalTime.setText(
                        CM.getDateTimeFromMilliseconds(c.timeInMillis, "hh:mm a")
                    )
                },
                c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE),
                false
            ).show()
        }

        // The empty handler only makes the button exist. The real listener is set after show(),
        // because getButton returns null before then, and a listener set that way keeps the dialog
        // open when a check fails.
        builder.setPositiveButton(getString(R.string.string_send)) { _, _ -> }

        builder.setNegativeButton(getString(R.string.string_cancel)) { dialog, _ -> dialog.dismiss() }

        val dialog = builder.create()
        dialog.show()
        val button: Button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        button.text = getString(R.string.string_send)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            // Arrival time is optional. It stays empty unless the field has text.
            var arrivalTime: String = ""
            notificationRequestModel.doctorId = mDatabase.daoSecretary().getDoctorId()
            notificationRequestModel.notificationDate = apptDate
            // Checks run in this order: location, message, then officer and OPD if the box is
            // checked, otherwise OPD only. The first missing field shows its toast and the dialog
            // stays open.
            if (!TextUtils.isEmpty(binding.edtLocation.text.toString())) {

                if (!TextUtils.isEmpty(binding.edtMessage.text.toString())) {

                    if (binding.chkIsMedicalOfficer.isChecked) {

                        if (!TextUtils.isEmpty(binding.edtMedicalOfficer.text.toString())) {

                            if (!TextUtils.isEmpty(binding.edtOpd.text.toString())) {
                                if (!TextUtils.isEmpty(binding.edtArrivalTime.text.toString())) {
                                    // Turns the picked display time into 24-hour form, for example
                                    // "02:30 PM" into "14:30:00".
                                    arrivalTime = CM.changeDateFormat(
                                        binding.edtArrivalTime.text.toString(),
                                        "hh:mm a",
                                        "HH:mm:ss"
                                    )
                                }


                                notificationRequestModel.locationId = dialogLocationId
                                notificationRequestModel.msg =
                                    binding.edtMessage.text.toString()
                                notificationRequestModel.medicalOfficerId =
                                    selectedMedicalOfficerId
                                notificationRequestModel.opd = selectedOpd
                                notificationRequestModel.doctorTime = arrivalTime
                                // This second assignment overrides dialogLocationId set above,
                                // so the alert always carries the location from
                                // CM.getLocationDetails.
                                notificationRequestModel.locationId =
                                    CM.getLocationDetails(this@AppointmentListActivity)

                                webCallSendAlert(notificationRequestModel)
                                // Dismissed by hand because the overriding click listener stops
                                // AlertDialog from closing on its own.
                                dialog.dismiss()
                            } else {
                                displayShortToast("Select OPD")
                            }
                        } else {
                            displayShortToast("Select Medical Officer")
                        }

                    } else {
                        if (!TextUtils.isEmpty(binding.edtOpd.text.toString())) {
                            if (!TextUtils.isEmpty(binding.edtArrivalTime.text.toString())) {
                                arrivalTime = CM.changeDateFormat(
                                    binding.edtArrivalTime.text.toString(),
                                    "hh:mm a",
                                    "HH:mm:ss"
                                )
                            }

                            notificationRequestModel.locationId = dialogLocationId
                            notificationRequestModel.msg =
                                binding.edtMessage.text.toString()
                            notificationRequestModel.medicalOfficerId =
                                selectedMedicalOfficerId
                            notificationRequestModel.opd = selectedOpd
                            notificationRequestModel.doctorTime = arrivalTime
                            // As in the other branch, CM.getLocationDetails replaces
                            // dialogLocationId as the location sent.
                            notificationRequestModel.locationId =
                                CM.getLocationDetails(this@AppointmentListActivity)

                            webCallSendAlert(notificationRequestModel)
                            dialog.dismiss()
                        } else {
                            displayShortToast("Select OPD")
                        }
                    }
                } else {
                    displayShortToast(getString(R.string.validation_message_empty))
                }
            } else {
                displayShortToast("Select Location")
            }
        }
    }

    /**
     * Builds the walk-in/walk-out dialog. Its location and checkbox handlers reset the officer,
     * OPD and direction before a new pick. The direction sent is read from the positive button's
     * text when it is pressed.
     */
    fun manageWalkInWalkOut() {

        isWalkIn = false

        val walkInOutModel = WalkInOutRequestModel()

        var selectedLocationPosition = -1
        var selectedMedicalOfficerPosition = -1

        // Assigned only after dialog.show(). The handlers that use it can fire only after the
        // dialog is on screen, so it is set by then.
        lateinit var positiveButton: Button
        // Holders shared with WalkInOutLocationItemListener: walkButton receives the positive
        // button once the dialog is shown, and walkMoPosition is reset to -1 whenever the checkbox
        // changes.
        val walkButton = Ref.ObjectRef<Button?>()
        val walkMoPosition = Ref.IntRef()
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Walk-In / Walk-Out")

        var binding: DialogWalkInOutBinding = DialogWalkInOutBinding.inflate(
            layoutInflater,
            null,
            false
        )
        builder.setView(binding.root)

        var locationArray: ArrayList<String> = ArrayList()

        if (!practiceLocationList.isNullOrEmpty()) {
            for (i in 0 until practiceLocationList?.size!!) {
                locationArray.add(practiceLocationList!![i].locationName)
            }
        }
        binding.edtLocation.setSpinner(locationArray)

        binding.edtLocation.setOnClickListener { binding.edtLocation.showDropDown() }

        // Each location pick clears the officer, OPD and direction and sets the button back to the
        // walk-in label before the OPD list is rebuilt.
        binding.edtLocation.setOnItemClickListener { _, _, position, _ ->
            selectedLocationPosition = position
            dialogLocationId = practiceLocationList!![position].locationId.toString()
            selectedMedicalOfficerId = ""
            selectedMedicalOfficerPosition = -1
            selectedOpd = ""
            binding.edtMedicalOfficer.setText(null)
            binding.edtOpd.setText(null)
            isWalkIn = false
            positiveButton.text = if (isWalkIn) getString(R.string.walkout) else getString(R.string.walkin)
            opdArray = ArrayList()
            if (!binding.chkIsMedicalOfficer.isChecked) {
                for (item in practiceLocationList!![position].specialistOpdList) {
                    opdArray.add(item.opdName)
                }
            }
            binding.edtOpd.setSpinner(opdArray)
            binding.edtOpd.setOnItemClickListener { _, _, opdPosition, _ ->
                selectedOpd = opdArray[opdPosition]
            }
            // Called directly with the picked position, passing the shared officer position and
            // button holders.
            WalkInOutLocationItemListener(this, walkMoPosition, binding, walkButton, Ref.IntRef()).onItemClick(null, null, position, 0)
        }

        binding.chkIsMedicalOfficer.setOnCheckedChangeListener { buttonView, isChecked ->
            selectedMedicalOfficerId = ""
            selectedMedicalOfficerPosition = -1
            walkMoPosition.element = -1
            selectedOpd = ""
            binding.edtMedicalOfficer.setText(null)
            binding.edtOpd.setText(null)
            isWalkIn = false
            positiveButton.text = if (isWalkIn) getString(R.string.walkout) else getString(R.string.walkin)
            opdArray = ArrayList()
            if (isChecked) {
                binding.inlMedicalOfficer.visibility = View.VISIBLE
            } else {
                binding.inlMedicalOfficer.visibility = View.GONE
                if (selectedLocationPosition >= 0) {
                    for (item in this@AppointmentListActivity.practiceLocationList!![selectedLocationPosition].specialistOpdList) {
                        opdArray.add(item.opdName)
                    }
                }
            }

            binding.edtOpd.setSpinner(opdArray)
        }

        // The listener here is empty. The validating listener is set after show() so that failed
        // checks keep the dialog open.
        builder.setPositiveButton(getString(R.string.walkin)) { _, _ -> }

        builder.setNegativeButton(getString(R.string.string_cancel)) { dialog, _ -> dialog.dismiss() }

        val dialog = builder.create()
        dialog.show()
        positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        walkButton.element = positiveButton
        positiveButton.text = if (isWalkIn) getString(R.string.walkout) else getString(R.string.walkin)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {

            walkInOutModel.doctorId = mDatabase.daoSecretary().getDoctorId()

            // Location is required. With the officer box checked, an officer and an OPD are
            // required; otherwise only an OPD is.
            if (!TextUtils.isEmpty(binding.edtLocation.text.toString())) {
                if (binding.chkIsMedicalOfficer.isChecked) {

                    if (!TextUtils.isEmpty(binding.edtMedicalOfficer.text.toString())) {
                        if (!TextUtils.isEmpty(binding.edtOpd.text.toString())) {
                            walkInOutModel.locationId = dialogLocationId
                            walkInOutModel.medicalOfficerId = selectedMedicalOfficerId
                            walkInOutModel.opd = selectedOpd
                            // The button text decides the direction. Text equal to the walk-in
                            // string, ignoring case, sends "IN"; any other label sends "OUT".
                            walkInOutModel.isWalkIn =
                                if (positiveButton.text.toString().equals(getString(R.string.walkin), ignoreCase = true)) "IN" else "OUT"
                            webCallWalkInOut(walkInOutModel)
                            dialog.dismiss()
                        } else {
                            displayShortToast("Select OPD")
                        }
                    } else {
                        displayShortToast("Select Medical Officer")
                    }
                } else {
                    if (!TextUtils.isEmpty(binding.edtOpd.text.toString())) {
                        walkInOutModel.locationId = dialogLocationId
                        walkInOutModel.medicalOfficerId = selectedMedicalOfficerId
                        walkInOutModel.opd = selectedOpd
                        walkInOutModel.isWalkIn =
                            if (positiveButton.text.toString().equals(getString(R.string.walkin), ignoreCase = true)) "IN" else "OUT"
                        webCallWalkInOut(walkInOutModel)
                        dialog.dismiss()
                    } else {
                        displayShortToast("Select OPD")
                    }
                }
            } else {
                displayShortToast("Select Location")
            }
        }
    }

    /**
     * Fetches OPD data for the stored location and hands the response's data list to
     * manageCheckInWalkOut. No loader is shown for this call.
     */
    private fun webCallGetOpdData() {
        if (!isInternetAvailable(this)) {
            displayInternetToast(this)
            return
        }

        val opdRequestModel = OpdDataRequestModel()
        opdRequestModel.secretaryId = mDatabase.daoSecretary().getSecretaryId()
        opdRequestModel.locationId = CM.getLocationDetails(this@AppointmentListActivity)
        patientViewModel.getOpdData(opdRequestModel).observe(
            this,
            Observer { resultModel ->
                if (resultModel == null) {
                    showErrorAlert(getString(R.string.web_response_null), null)
                    return@Observer
                }
                if (resultModel.status.equals(Constants.WEB_FAIL, ignoreCase = false)) {
                    showErrorAlert(resultModel.msg, resultModel.forceLogout)
                    return@Observer
                }

                manageCheckInWalkOut(resultModel.data)
            }
        )
    }

    /**
     * Builds the check-in dialog from the OPD data. The stored doctor becomes a MedicalOfficer
     * entry for LocationItemClickListener. Check In opens CheckInPatientListActivity with the
     * current location, officer and OPD picks.
     */
    fun manageCheckInWalkOut(opdData: List<OpdModel.OpdData>?) {

        // Starts at -1 and is shared with LocationItemClickListener. The Check In handler reads it
        // to decide whether to send the officer id.
        val selectedMedicalOfficerPosition = Ref.IntRef().apply { element = -1 }

        // Without a stored doctor, an empty Doctors object is used and the name stays empty.
        val doctorDetails = mDatabase.daoDoctor().getDoctors() ?: AuthenticationModel.Doctors()
        val medicalOfficer = OpdModel.MedicalOfficer()

        // Name parts are joined with a space after each present title and first name. Title "Dr",
        // first "A" and last "B" give "Dr A B"; without a last name the result is "Dr A ".
        var fullName = ""
        if (!doctorDetails.doctorTitle.isNullOrEmpty()) {
            fullName = fullName.plus(doctorDetails.doctorTitle)
            fullName = fullName.plus(" ")
        }
        if (!doctorDetails.doctorFirstName.isNullOrEmpty()) {
            fullName = fullName.plus(doctorDetails.doctorFirstName)
            fullName = fullName.plus(" ")
        }
        if (!doctorDetails.doctorLastName.isNullOrEmpty()) {
            fullName = fullName.plus(doctorDetails.doctorLastName)
        }
        medicalOfficer.id = doctorDetails.id.toString()
        medicalOfficer.name = fullName

        val builder = AlertDialog.Builder(this)
        builder.setTitle(resources.getString(R.string.string_title_check_in_check_out))

        val binding: DialogCheckInOutBinding = DialogCheckInOutBinding.inflate(
            layoutInflater,
            null,
            false
        )
        builder.setView(binding.root)

        val locationArray: ArrayList<String> = ArrayList()

        if (!opdData.isNullOrEmpty()) {
            for (item in opdData) {
                // Each OPD data entry must carry a locationName, or the !! throws. Spinner
                // positions follow opdData order.
                locationArray.add(item.locationName!!)
            }
        }
        binding.edtLocation.setSpinner(locationArray)
        binding.edtLocation.setOnClickListener { binding.edtLocation.showDropDown() }
        binding.edtLocation.onItemClickListener = LocationItemClickListener(this, Ref.IntRef(), opdData, binding,
            Ref.ObjectRef(), Ref.ObjectRef(), Ref.ObjectRef(), medicalOfficer, selectedMedicalOfficerPosition)
        builder.setPositiveButton(getString(R.string.check_in)) { _, _ -> }

        builder.setNegativeButton(
            getString(R.string.string_cancel)
        ) { dialog, _ -> dialog.dismiss() }

        val dialog = builder.create()
        dialog.show()
        val positiveButton: Button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveButton.text = getString(R.string.check_in)
        // Validates location, doctor and OPD in that order. Only when all three are filled does
        // the dialog close and the check-in screen start.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            if (!TextUtils.isEmpty(binding.edtLocation.text.toString())) {
                if (!TextUtils.isEmpty(binding.edtMedicalOfficer.text.toString())) {
                    if (!TextUtils.isEmpty(binding.edtOpd.text.toString())) {
                        dialog.dismiss()
                        val mIntent = Intent(
                            this@AppointmentListActivity,
                            CheckInPatientListActivity::class.java
                        )
                        mIntent.putExtra(
                            Constants.INTENT_SELECTED_LOCATION_ID,
                            dialogLocationId
                        )
                        // The officer id extra is added only when the holder is above 0. Both -1
                        // and position 0 leave it out.
                        if (selectedMedicalOfficerPosition.element > 0) {
                            mIntent.putExtra(
                                Constants.INTENT_SELECTED_MO_ID,
                                selectedMedicalOfficerId
                            )
                        }
                        mIntent.putExtra(
                            Constants.INTENT_SELECTED_OPD,
                            selectedOpd
                        )
                        startActivity(mIntent)
                    } else {
                        displayShortToast("Select OPD")
                    }
                } else {
                    displayShortToast("Select Doctor")
                }
            } else {
                displayShortToast("Select Location")
            }
        }
    }

    /**
     * Builds a one-field message dialog in code. Send passes the stored location and the secretary
     * id to webCallSendAlertToSpecialist.
     */
    private fun sendAlertToSpecialist() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.string_inform_specialist))
        val v = RelativeLayout(this)
        val input = EditText(this)

        val lParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        input.layoutParams = lParams

        input.inputType = InputType.TYPE_CLASS_TEXT
        input.setSingleLine(false)
        input.hint = getString(R.string.string_write_message)
        v.addView(input)

        val params = input.layoutParams as RelativeLayout.LayoutParams
        // Margins of 70 are in pixels, not dp, because setMargins takes raw pixel values.
        params.setMargins(70, 0, 70, 0)

        input.layoutParams = params
        builder.setView(v)
        // This uses the builder's own handler, so the dialog closes on any press. An empty message
        // only shows a toast and sends nothing.
        builder.setPositiveButton(
            getString(R.string.string_send)
        ) { dialog: DialogInterface?, which: Int ->

            val alertModel = SpecialistAlertRequestModel()
            alertModel.secretaryId = mDatabase.daoSecretary().getSecretaryId()
            alertModel.locationId = CM.getLocationDetails(this@AppointmentListActivity)

            if (TextUtils.isEmpty(input.text.toString())) {
                displayShortToast(getString(R.string.validation_message_empty))
                return@setPositiveButton
            }

            alertModel.msg = input.text.toString()

            webCallSendAlertToSpecialist(alertModel)
        }
        builder.setNegativeButton(
            getString(R.string.string_cancel)
        ) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    /**
     * Starts the cancel-all flow: pick a day no earlier than now, then load that weekday's OPDs
     * for the stored doctor.
     */
    fun cancelAllAppointmentAlert() {
        val c = Calendar.getInstance()
        var dbDate = c.timeInMillis
        var year = c.get(Calendar.YEAR)
        var month = c.get(Calendar.MONTH)
        var day = c.get(Calendar.DAY_OF_MONTH)


        val dpd1 = DatePickerDialog(
            this,
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                c.set(year, monthOfYear, dayOfMonth)
                // Stores the picked day as yyyy-MM-dd for clickedOpd.
                cancelAppointmentDate =
                    CM.getDateTimeFromMilliseconds(
                        c.timeInMillis,
                        "yyyy-MM-dd"
                    )

                val simpledateformat = SimpleDateFormat("EEEE")
                val date =
                    Date(year, monthOfYear, dayOfMonth - 1)
                var dayOfWeek = simpledateformat.format(date)

                // The weekday name, not the stored date, goes to webCallGetOpdListData as appDate.
                // A successful non-empty reply opens the OPD picker.
                webCallGetOpdListData(mDatabase.daoSecretary().getDoctorId(), dayOfWeek)

            }
            , year, month, day
        )
        // Days before today cannot be picked.
        dpd1.datePicker.minDate = Calendar.getInstance().timeInMillis

        dpd1.show()
    }

    /**
     * Sends the patient alert and shows the server's message. Failures show an alert that passes
     * forceLogout along.
     */
    private fun webCallSendAlert(notificationRequestModel: PatientAlertRequestModel) {
        if (!isInternetAvailable(this)) {
            displayInternetToast(this)
            return
        }

        showLoader(this@AppointmentListActivity)
        appointmentViewModel.sendAlert(notificationRequestModel)
            .observe(
                this,
                Observer { resultModel ->
                    dismissLoader()
                    if (resultModel == null) {
                        showErrorAlert(getString(R.string.web_response_null), null)
                        return@Observer
                    }
                    if (resultModel.status.equals(Constants.WEB_FAIL, ignoreCase = false)) {
                        showErrorAlert(resultModel.msg, resultModel.forceLogout)
                        return@Observer
                    }
                    displayShortToast(resultModel.msg)
                })
    }

    /**
     * Same flow as webCallSendAlert, for the specialist message.
     */
    private fun webCallSendAlertToSpecialist(alertModel: SpecialistAlertRequestModel) {
        if (!isInternetAvailable(this)) {
            displayInternetToast(this)
            return
        }

        showLoader(this@AppointmentListActivity)
        appointmentViewModel.sendAlertToSpecialist(alertModel)
            .observe(
                this,
                Observer { resultModel ->
                    dismissLoader()
                    if (resultModel == null) {
                        showErrorAlert(getString(R.string.web_response_null), null)
                        return@Observer
                    }
                    if (resultModel.status.equals(Constants.WEB_FAIL, ignoreCase = false)) {
                        showErrorAlert(resultModel.msg, resultModel.forceLogout)
                        return@Observer
                    }
                    displayShortToast(resultModel.msg)
                })
    }

    /**
     * Cancels a single appointment by sending a booking request with isCancel set to
     * Constants.YES. On success the list reloads.
     */
    fun webCallCancelAppointment(mdl: AppointmentListModel.Appointment) {
        if (!isInternetAvailable(this)) {
            displayInternetToast(this)
            return
        }

        val bookAppointmentRequestModel = BookAppointmentRequestModel()
        bookAppointmentRequestModel.isCancel = Constants.YES
        bookAppointmentRequestModel.appointmentId = (mdl.id)
        bookAppointmentRequestModel.secretaryId = mDatabase.daoSecretary().getSecretaryId()
        // mdl.doctorId must hold an integer string; otherwise toInt throws before the request is
        // built.
        bookAppointmentRequestModel.doctorId = mdl.doctorId.toInt()
        showLoader(this@AppointmentListActivity)
        appointmentViewModel.bookAppointment(bookAppointmentRequestModel).observe(
            this@AppointmentListActivity,
            Observer { resultModel ->
                //dismiss loader
                dismissLoader()
                if (resultModel == null) {
                    showErrorAlert(getString(R.string.web_response_null), null)
                    return@Observer
                }
                if (resultModel.status.equals(
                        Constants.WEB_FAIL,
                        ignoreCase = false
                    )
                ) {
                    showErrorAlert(resultModel.msg, resultModel.forceLogout)
                    return@Observer
                }
                webCallGetAppointments()
            })
    }

    /**
     * Sends the prepared cancel-all request and reloads the appointments on success. Failures show
     * the server message.
     */
    fun webCallCancelAllAppointment(cancelAllModel: CancelAllAppointmentRequestModel) {
        if (!isInternetAvailable(this)) {
            displayInternetToast(this)
            return
        }

        showLoader(this@AppointmentListActivity)
        appointmentViewModel.cancelAllAppointments(cancelAllModel).observe(
            this@AppointmentListActivity,
            Observer { resultModel ->
                //dismiss loader
                dismissLoader()
                if (resultModel == null) {
                    showErrorAlert(getString(R.string.web_response_null), null)
                    return@Observer
                }
                if (resultModel.status.equals(Constants.WEB_FAIL, ignoreCase = false)) {
                    showErrorAlert(resultModel.msg, resultModel.forceLogout)
                    return@Observer
                }
                webCallGetAppointments()
            })
    }

    /**
     * Fire-and-forget: the observer is empty, so neither failures nor the reply are shown.
     */
    private fun webCallSetToken(request: FcmTokenRequestModel) {
        if (!isInternetAvailable(this@AppointmentListActivity)) {
            displayInternetToast(this@AppointmentListActivity)
            return
        }

        authenticationViewModel.setFcmToken(request)
            .observe(this@AppointmentListActivity, Observer { })
    }

    /**
     * Records a walk-in or walk-out. On success it toasts the message and reloads the
     * appointments. No loader is shown.
     */
    private fun webCallWalkInOut(request: WalkInOutRequestModel) {
        if (!isInternetAvailable(this@AppointmentListActivity)) {
            displayInternetToast(this@AppointmentListActivity)
            return
        }

        appointmentViewModel.setWalkInOut(request).observe(
            this@AppointmentListActivity,
            Observer { resultModel ->
                if (resultModel == null) {
                    showErrorAlert(getString(R.string.web_response_null), null)
                    return@Observer
                }
                if (resultModel.status.equals(Constants.WEB_FAIL, ignoreCase = false)) {
                    showErrorAlert(resultModel.msg, resultModel.forceLogout)
                    return@Observer
                }
                displayShortToast(resultModel.msg)
                webCallGetAppointments()
            }
        )
    }

    /**
     * The picker opens on lastSelectedDate, which is now after onRefresh or the last picked day.
     */
    private fun chooseDate() {
        val c = Calendar.getInstance()
        c.timeInMillis = lastSelectedDate
        var year = c.get(Calendar.YEAR)
        var month = c.get(Calendar.MONTH)
        var day = c.get(Calendar.DAY_OF_MONTH)

        DatePickerDialog(
            this,
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                c.set(year, monthOfYear, dayOfMonth)
                lastSelectedDate = c.timeInMillis
                // The filter is kept on the shared request model, so later reloads from onResume
                // or other actions keep this date until onRefresh.
                patientListRequestModel.filterDate =
                    CM.getDateTimeFromMilliseconds(lastSelectedDate, "yyyy-MM-dd")

                webCallGetAppointments()
            }
            , year, month, day
        ).show()
    }

    /**
     * Proceed clears the app's task stack and opens LoginActivity with the forced-logout flag.
     * Cancel leaves everything as it is.
     */
    private fun showLogoutConfirmationDialog() {
        val alertDialog =
            AlertDialog.Builder(this)
        alertDialog.setTitle(resources.getString(R.string.string_title_confirmation))
        alertDialog
            .setMessage(resources.getString(R.string.string_msg_logout_confirmation))
            .setCancelable(false)
            .setPositiveButton(
                getString(R.string.string_title_proceed)
            ) { dialogInterface: DialogInterface?, i: Int ->
                val mIntent = Intent(this@AppointmentListActivity, LoginActivity::class.java)
                mIntent.putExtra(Constants.INTENT_FORCED_LOGOUT, true)
                // finishAffinity comes first so that this activity and those below it in the task
                // are finished before login starts.
                finishAffinity()
                startActivity(mIntent)
            }
            .setNegativeButton(
                getString(R.string.string_title_cancel)
            ) { dialog, _ -> dialog.dismiss() }

        alertDialog.create().show()
    }

    /**
     * The request codes pair with the startActivityForResult calls. REQUEST_CODE_SYSTEM_ALERT_WINDOW
     * is the overlay settings screen. The other codes refresh the list only when the started screen
     * returns RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            Constants.REQUEST_CODE_SYSTEM_ALERT_WINDOW -> {
                // Below M this code does nothing, because start-up never opens the overlay screen
                // there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(
                            applicationContext
                        )
                    ) {
                        // Still denied leads to a non-cancelable dialog whose only button reopens
                        // the settings, so start-up repeats until the overlay is granted.
                        showPermissionAlertDialog()
                    } else {
                        askSpecialPermissions()
                    }
                }
            }
            Constants.REQUEST_CODE_APPOINTMENT -> {
                if (resultCode == Activity.RESULT_OK) {
                    onRefresh()
                }
            }
            Constants.REQUEST_CODE_CONFIRM_APPOINTMENT -> {
                if (resultCode == Activity.RESULT_OK) {
                    onRefresh()
                }
            }
            Constants.REQUEST_CODE_COLLECT_PAYMENT -> {
                if (resultCode == Activity.RESULT_OK) {
                    onRefresh()
                }
            }
            Constants.REQUEST_CODE_ADD_NEW_PATIENT -> {
                if (resultCode == Activity.RESULT_OK) {
                    onRefresh()
                }
            }
        }
    }

    /**
     * Click handler for the filter dialog. It stores the picked location and clears mAlertDialog
     * so a later filter can build a new dialog. It then reloads, and the reload saves the pick to
     * preferences first.
     */
    private val clickLocation = { masterData: AppointmentListModel.Master ->
        patientListRequestModel.locationId = masterData.locationId
        selectedLocationId = masterData.locationId
        selectedLocationType = masterData.locationType

        if (mAlertDialog != null) {
            mAlertDialog = null
        }
        webCallGetAppointments()
    }

    /**
     * Shows the practice locations with a null click callback. mAlertDialog is replaced, which
     * changes what showFilterLocation's null check sees.
     */
    private fun showSecretaryLocationDialog() {
        val mDialogView =
            LayoutInflater.from(this).inflate(R.layout.dialog_secretary_location, null)
        val mBuilder = AlertDialog.Builder(this).setView(mDialogView)
            .setTitle(resources.getString(R.string.string_location))
        mAlertDialog = mBuilder.create()
        mDialogView.findViewById<RecyclerView>(R.id.rvLocationList).layoutManager =
            LinearLayoutManager(this@AppointmentListActivity)
        mDialogView.findViewById<RecyclerView>(R.id.rvLocationList).adapter =
            RecyclerSecretaryLocationAdapter(
                this@AppointmentListActivity,
                practiceLocationList,
                null
            )
        mAlertDialog!!.show()
    }

    /**
     * Lists the OPDs loaded for the cancel-all day. A tap goes to clickedOpd.
     */
    private fun showSecretaryOpdListDialog() {
        val mDialogView =
            LayoutInflater.from(this).inflate(R.layout.dialog_secretary_location, null)
        val mBuilder = AlertDialog.Builder(this).setView(mDialogView)
            .setTitle(getString(R.string.select_opd))
        mAlertDialog = mBuilder.create()
        mDialogView.findViewById<RecyclerView>(R.id.rvLocationList).layoutManager =
            LinearLayoutManager(this@AppointmentListActivity)
        mDialogView.findViewById<RecyclerView>(R.id.rvLocationList).adapter =
            RecyclerSecretoryOpdListAdapter(
                this@AppointmentListActivity,
                opdListData.toMutableList(),
                clickedOpd
            )
        mAlertDialog!!.show()
    }

    /**
     * When the chosen date equals today's "yyyy-MM-dd" string, the cancel dialog opens. Any other
     * date opens the patient alert for that date. Either way, the picked OPD text is stored on
     * both companion selectedOpd fields for those activities to read.
     */
    private val clickedOpd = { opdText: String ->
        opdArray = ArrayList()
        if (CM.getCurrentDate("yyyy-MM-dd") == cancelAppointmentDate) {
            BookAppointmentActivity.selectedOpd = opdText
            AddNewPatientActivity.selectedOpd = opdText
            // Builds a handler for this activity and calls it with the picked OPD text.
            ClickedOpdHandler(this)(opdText)
        } else {
            // Opens the patient alert for the picked day instead, before the companion fields are
            // set.
            sendAlert(cancelAppointmentDate)
            BookAppointmentActivity.selectedOpd = opdText
            AddNewPatientActivity.selectedOpd = opdText
        }
    }

    /**
     * Asks before issuing a token for an appointment, when the switch is turned on. Proceed calls
     * webCallIssueToken.
     */
    fun showConsultationConfirmation(
        appointmentData: AppointmentListModel.Appointment,
        compoundButton: CompoundButton
    ) {
        val alertDialog =
            AlertDialog.Builder(this)
        alertDialog.setTitle(resources.getString(R.string.string_title_confirmation))
        alertDialog
            .setMessage(resources.getString(R.string.string_msg_consultation_fee_confirmation))
            .setCancelable(false)
            .setPositiveButton(
                getString(R.string.string_title_proceed)
            ) { dialogInterface: DialogInterface?, i: Int ->
                webCallIssueToken(appointmentData)
            }
            .setNegativeButton(
                getString(R.string.string_title_cancel)
            ) { dialog, _ ->
                compoundButton.isChecked = false
                dialog.dismiss()
            }

        alertDialog.create().show()
    }

    /**
     * Issues a patient token for the appointment id. Success toasts the message and reloads the
     * list.
     */
    private fun webCallIssueToken(appointmentData: AppointmentListModel.Appointment) {
        if (!isInternetAvailable(this@AppointmentListActivity)) {
            displayInternetToast(this@AppointmentListActivity)
            return
        }

        val issueTokenRequestModel = IssueTokenRequestModel()
        issueTokenRequestModel.appointmentId = appointmentData.id

        appointmentViewModel.issuePatientToken(issueTokenRequestModel).observe(
            this@AppointmentListActivity,
            Observer { resultModel ->
                if (resultModel == null) {
                    showErrorAlert(getString(R.string.web_response_null), null)
                    return@Observer
                }
                if (resultModel.status.equals(Constants.WEB_FAIL, ignoreCase = false)) {
                    showErrorAlert(resultModel.msg, resultModel.forceLogout)
                    return@Observer
                }
                displayShortToast(resultModel.msg)
                webCallGetAppointments()
            })
    }

    /**
     * Shown when configuration fails. It cannot be cancelled, and OK calls finishAffinity, closing
     * every activity in this task.
     */
    private fun showConfigurationAlertDialog(errorMessage: String) {
        val alertDialog =
            AlertDialog.Builder(this)
        alertDialog.setTitle(resources.getString(R.string.string_title_alert))
            .setMessage(errorMessage)
            .setCancelable(false)
            .setPositiveButton(
                getString(R.string.string_title_okay)
            ) { dialogInterface: DialogInterface?, i: Int ->
                finishAffinity()
            }

        alertDialog.create().show()
    }

    fun showSubscribePatientConfirmationDialog(appointmentData: AppointmentListModel.Appointment) {
        val alertDialog =
            AlertDialog.Builder(this)
        alertDialog.setTitle(resources.getString(R.string.string_title_confirmation))
        alertDialog
            .setMessage(resources.getString(R.string.string_msg_subscribe_patient_confirmation))
            .setCancelable(false)
            .setPositiveButton(
                getString(R.string.string_title_proceed)
            ) { dialog, _ -> dialog.dismiss() }
            .setNegativeButton(
                getString(R.string.string_title_cancel)
            ) { dialog, _ -> dialog.dismiss() }

        alertDialog.create().show()
    }

    /**
     * Shows the fee dialog for an appointment. The editable field starts at consultation plus
     * subscription fee. Collect splits the edited total back into the two fees and sends them to
     * webCallSubscribePatient.
     */
    fun showCollectionDialog(appointmentData: AppointmentListModel.Appointment) {

        var finalTotal: Double = 0.0

        val builder = AlertDialog.Builder(this)
        builder.setTitle(resources.getString(R.string.string_title_cash_collect))

        val binding: DialogCashcollectBinding = DialogCashcollectBinding.inflate(
            layoutInflater,
            null,
            false
        )
        builder.setView(binding.root)

        binding.edtSubscriptionFees.setText(appointmentData.subscription_fee)
        binding.edtSubscriptionFees.isEnabled = false

        // Both fee strings must parse as doubles. For example, 300 and 200 give 500.0, shown as
        // "500.0" with the label "Total: 500.0".
        var consultationFees =
            appointmentData.conusltation_fee.toDouble() + appointmentData.subscription_fee.toDouble()
        binding.edtConsulatationFees.setText(consultationFees.toString())

        if (binding.edtConsulatationFees.text.toString().isNotEmpty()) {
            finalTotal = binding.edtConsulatationFees.text.toString().toDouble()
            binding.edttotal.text = "Total: $finalTotal"
        }

        Log.e("TAG", "showCollectionDialogBefore++: " + appointmentData.subscription_fee)

        // Keeps finalTotal in step with the field. When the field is emptied, the last total
        // stays, but Collect then rejects the empty field.
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (binding.edtConsulatationFees.text.toString().isNotEmpty()) {
                    var total: Double = 0.0
                    // A fee that is not yet a number, such as a lone "." or "-", counts as 0.
                    total += binding.edtConsulatationFees.text.toString().toDoubleOrNull() ?: 0.0
                    binding.edttotal.text = "Total: $total"
                    finalTotal = total
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }

        binding.edtConsulatationFees.addTextChangedListener(watcher)

        builder.setPositiveButton(
            getString(R.string.collect)
        ) { dialog: DialogInterface?, which: Int ->
            hideSoftKeyboard(this@AppointmentListActivity)

            // Collect uses the builder's handler, so the dialog closes on any press. An empty
            // field only shows a toast.
            if (binding.edtConsulatationFees.text.toString().isNotEmpty()) {
                // The consultation fee becomes the total minus the subscription fee. Editing the
                // total to 600 with a 200 subscription gives 400.0.
                appointmentData.total = finalTotal.toString()
                if (appointmentData.total.toDouble() > appointmentData.subscription_fee.toDouble()) {
                    appointmentData.conusltation_fee = (appointmentData.total.toDouble() - appointmentData.subscription_fee.toDouble()).toString()
                } else {
                    appointmentData.conusltation_fee = (appointmentData.total.toDouble() - appointmentData.subscription_fee.toDouble()).toString()
                }

                Log.e("TAG", "showCollectionDialogConsult: " + appointmentData.conusltation_fee)
                Log.e("TAG", "showCollectionDialog++: " + appointmentData.subscription_fee)

                webCallSubscribePatient(appointmentData)
            } else {
                Toast.makeText(this, "Please Enter consultation fees", Toast.LENGTH_SHORT).show()
            }
        }

        builder.setNegativeButton(
            getString(R.string.string_cancel)
        ) { dialog, _ -> dialog.dismiss() }

        val dialog = builder.create()
        dialog.show()

        val button: Button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        button.text = getString(R.string.collect)

    }

    /**
     * Sends the three fee strings with the patient, appointment and secretary ids and the role
     * saved under "UserRole". Success runs a full onRefresh.
     */
    private fun webCallSubscribePatient(appointmentData: AppointmentListModel.Appointment) {
        if (!isInternetAvailable(this@AppointmentListActivity)) {
            displayInternetToast(this@AppointmentListActivity)
            return
        }

        val subscribePatientRequestModel = SubscribePatientRequestModel()
        subscribePatientRequestModel.patientId = appointmentData.patientId
        subscribePatientRequestModel.secretaryId = mDatabase.daoSecretary().getSecretaryId()
        subscribePatientRequestModel.role =
            CM.getSp(this@AppointmentListActivity, "UserRole", "") as String
        subscribePatientRequestModel.apptId = appointmentData.apptId
        subscribePatientRequestModel.subscription_fees = appointmentData.subscription_fee
        subscribePatientRequestModel.consultation_fees = appointmentData.conusltation_fee
        subscribePatientRequestModel.total = appointmentData.total

        appointmentViewModel.subscribePatient(subscribePatientRequestModel).observe(
            this@AppointmentListActivity,
            Observer { resultModel ->
                if (resultModel == null) {
                    showErrorAlert(getString(R.string.web_response_null), null)
                    return@Observer
                }
                if (resultModel.status.equals(Constants.WEB_FAIL, ignoreCase = false)) {
                    showErrorAlert(resultModel.msg, resultModel.forceLogout)
                    return@Observer
                }
                onRefresh()
            })
    }

    /**
     * The package URI opens this app's own overlay page. The result comes back through
     * onActivityResult under REQUEST_CODE_SYSTEM_ALERT_WINDOW.
     */
    private fun requestSystemWindowPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val intent =
                Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:$packageName")
                )
            startActivityForResult(intent, Constants.REQUEST_CODE_SYSTEM_ALERT_WINDOW)
        }
    }

    private fun showPermissionAlertDialog() {
        val alertDialog =
            AlertDialog.Builder(this)
        alertDialog.setTitle("Permission Required")
        alertDialog
            .setMessage("This app will required this permission. Kindly grant it from the settings.")
            .setCancelable(false)
            .setPositiveButton(
                "Go To Settings"
            ) { _, _ ->
                requestSystemWindowPermission()
            }

        alertDialog.create().show()
    }

    /**
     * Opens the device's auto-start screen only where the helper reports one. The flag is set
     * before the screen opens, whatever the user then chooses.
     */
    private fun requestAutoStartPermission() {
        if (AutoStartPermissionHelper.getInstance()
                .isAutoStartPermissionAvailable(this@AppointmentListActivity)
        ) {
            CM.setSp(this@AppointmentListActivity, "IsAutoStartGrantedByUser", true)
            AutoStartPermissionHelper.getInstance()
                .getAutoStartPermission(this@AppointmentListActivity)
        }
    }

    /**
     * Holds the last permission request built by askSpecialPermissions.
     */
    lateinit var askPermission: KotlinPermissions.PermissionCore
    /**
     * Asks for phone state, call log and contacts. Acceptance, or a permanent denial with a toast,
     * goes on to performWebCalls. A plain denial asks again, so start-up waits until one of those
     * happens.
     */
    private fun askSpecialPermissions() {

        KotlinPermissions
            .with(this)
            .permissions(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_CONTACTS
            )
            .onAccepted { performWebCalls() }
            .onDenied { askSpecialPermissions() }
            .onForeverDenied {
                displayShortToast(getString(R.string.msg_permission_denied_forever))
                performWebCalls()
            }
            .also { askPermission = it }
            .ask()
    }

    /**
     * Acts only on a launch whose INTENT_ACTION_FROM is ACTION_FROM_CALL_RECEIVER. The flag is set
     * before the OPD list call, so this runs at most once per instance.
     */
    private fun handleIntent() {
        if (intent.hasExtra(Constants.INTENT_ACTION_FROM) && intent.getStringExtra(
                Constants.INTENT_ACTION_FROM
            ) == Constants.ACTION_FROM_CALL_RECEIVER
        ) {
            isHandleIntentInvoked = true
            patientCallLog = PatientCallLog()
            // The launch must carry INTENT_PATIENT_CALL_LOG_MODEL, because casting a missing extra
            // to the non-null PatientCallLog throws.
            patientCallLog =
                intent.getParcelableExtra<Parcelable>(Constants.INTENT_PATIENT_CALL_LOG_MODEL) as PatientCallLog

            webCallGetOpdList()
        }
    }

    /**
     * Replaces the stored appointments off the main thread and then refreshes the screen from the
     * database. The caller always passes a non-null response.
     */
    inner class InsertAppointmentList(private val mData: AppointmentListModel?) :
        AsyncTask<Void, Void?, Void?>() {
        override fun doInBackground(vararg p0: Void): Void? {
            if (mData != null) {
                // All old rows are deleted before the new ones are inserted, so the table holds
                // only this response's appointments.
                mDatabase.daoAppointment().delete()
                mDatabase.daoAppointment().insertAppointmentList(mData.data)
            }
            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            dismissLoader()
            showHideMenu(true)
            mBinding.refreshList.isRefreshing = false
            // The adapter is fed from the database in its date-wise order, not from the raw
            // response list.
            appointmentList = mDatabase.daoAppointment().getAllAppointmentsDateWise()
            appointmentAdapter =
                RecyclerAppointmentAdapter(
                    this@AppointmentListActivity,
                    appointmentList
                )
            mBinding.rvAppointments.adapter = appointmentAdapter
            showNoData(
                mBinding.rvAppointments,
                mBinding.noData,
                mDatabase.daoAppointment().getAllAppointmentsDateWise().isNullOrEmpty(),
                ""
            )
            // Reaching here with the flag still clear lets a call-receiver launch act after a
            // successful load.
            if (!isHandleIntentInvoked) handleIntent()
        }
    }
}
