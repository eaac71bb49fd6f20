/*
 * Registers a patient and books an appointment for them: the user enters a mobile number, or flips
 * a switch to use an "other" number, and the activity looks the patient up through
 * appointmentViewModel.getPatientDetails. A successful lookup is stored in patientInfoModel, and
 * the set* helpers read it to fill the form, rebuild the procedure, profession, location,
 * patient-type and doctor dropdowns, and record the chosen ids in the selected* fields. Pressing
 * Add runs a chain of validators, each calling the next only when its own checks pass, that ends
 * in webCallAddNewPatient, which builds the request from the form and those ids. If the server
 * reports future appointments, a dialog lets the user resend with foundFutureAppointments set;
 * otherwise the activity finishes with RESULT_OK. The continueWithOtherNumber flag, driven by the
 * switch, decides which number field is read at every step, from lookup to submit.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer

import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.databinding.ActivityAddNewPatientBinding
import com.elsavio.appointmentmanager.models.CommonResponseModel
import com.elsavio.appointmentmanager.models.PatientAppointmentInfoModel
import com.elsavio.appointmentmanager.utils.CM
import com.elsavio.appointmentmanager.utils.Constants
import com.elsavio.appointmentmanager.webApi.PatientAppointmentConfirmationRequestModel
import com.elsavio.appointmentmanager.webApi.PatientDetailRequestModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.util.ArrayList
import java.util.Calendar

/**
 * onClick below handles taps for the four views registered in init, telling them apart by
 * reference equality against the binding's views.
 */
class AddNewPatientActivity : BaseActivity<ActivityAddNewPatientBinding>(),
    View.OnClickListener {
    /**
     * Lives in the companion object, so a single value is shared by every instance of this
     * activity for the life of the process.
     */
    companion object { var selectedOpd: String = "" }

    /**
     * Mirrors the switchOtherNumber state. It decides which field is the lookup key, which focus
     * listener may start a lookup, how hideDetails rearranges the number fields, and which values
     * go into mobileNumber and otherNumber in both requests.
     */
    private var continueWithOtherNumber: Boolean = false

    /**
     * Changed only by expandLayout and collapseLayout, so the arrow rotation and the visibility of
     * the advanced container stay in step with it.
     */
    private var isExpanded = false

    /**
     * Replaced by each successful lookup. patientData describes the patient that was found, and
     * data carries the option lists; every set* helper reads from this one object.
     */
    private var patientInfoModel = PatientAppointmentInfoModel()

    /**
     * Rebuilt by setDoctor. Index 0 is always the main doctor built from doctorDetail, and any
     * medical officers follow, in the same order as the names shown in the doctor dropdown.
     */
    private var doctorList: MutableList<PatientAppointmentInfoModel.MedicalOfficer> = ArrayList()

    /**
     * Assigned from the lookup response in setProcedureType; a dropdown position indexes straight
     * into it.
     */
    private var procedureTypeList: List<PatientAppointmentInfoModel.ProcedureType>? = ArrayList()

    /**
     * Assigned from the lookup response in setProfessionType; a dropdown position indexes straight
     * into it.
     */
    private var professionList: List<PatientAppointmentInfoModel.Profession>? = ArrayList()

    /**
     * Assigned from the main doctor's locations in setHospital; a dropdown position indexes
     * straight into it.
     */
    private var hospitalList: List<PatientAppointmentInfoModel.DoctorLocation>? = ArrayList()

    /**
     * Filled with two fixed entries by bindAppointmentType, which appends to it, so it relies on
     * being called once, from init.
     */
    var appointmentTypeList =
        ArrayList<PatientAppointmentInfoModel.AppointmentType>()

    /**
     * Starts as ClinicVisit's typeName from Constants. Picking from the dropdown replaces it with
     * the chosen entry's appointmentTypeId ("1" or "2"), and whichever value it holds is sent as
     * the request's appointmentType.
     */
    private var appointmentType = Constants.AppointmentTypeEnum.ClinicVisit.typeName

    /**
     * Empty means no existing patient is known. It is cleared on a failed or null lookup, set from
     * patientData on success, sent as the request's patientId, and checked by setDoctor to choose
     * the default doctor.
     */
    private var patientId = ""

    /**
     * These selected* ids are filled from the lookup result or from dropdown picks and sent as
     * they are in webCallAddNewPatient; empty means nothing was chosen.
     */
    private var selectedProfessionId = ""
    private var selectedProcedureId = ""
    private var selectedPatientType = ""
    private var selectedHospitalId = ""
    private var selectedDoctorId = ""
    private var selectedMedicalOfficeId = ""

    /**
     * Holds the server's future-appointments value after a submit that reported some, until the
     * user declines to cancel them; otherwise empty.
     */
    private var foundFutureAppointments = ""

    /**
     * Hands the base class this activity instance.
     */
    override fun setCurrentActivity(): Activity {
        return this@AddNewPatientActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindView(R.layout.activity_add_new_patient)
        // init reads mBinding throughout, so it runs only after the layout has been bound.
        init()
    }

    /**
     * Wires every listener and fills the two dropdowns that need no server data. The number
     * fields' editor-action and focus listeners are the only triggers for the patient lookup.
     */
    private fun init() {
        initToolbar(
            mBinding.toolbar.toolbar, R.string.string_add_patient,
            mBinding.toolbar.txtTitle, false, true,
            mBinding.toolbar.imgHeaderLogo
        )

        // These four views all route to onClick, which dispatches on the view that was tapped.
        mBinding.edtDob.setOnClickListener(this)
        mBinding.edtSurgeryDate.setOnClickListener(this)
        mBinding.btnAddPatient.setOnClickListener(this)
        mBinding.containerExpandCollapse.setOnClickListener(this)

        // Unchecking clears the chosen procedure and surgery date; checking keeps what is bound.
        mBinding.chkProcedure.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mBinding.linProcedure.visibility = View.VISIBLE
            } else {
                selectedProcedureId = ""
                mBinding.edtProcedure.setText("")
                mBinding.edtSurgeryDate.setText("")
                mBinding.linProcedure.visibility = View.GONE
            }
        }

        // Unchecking clears both address lines; checking keeps what is bound.
        mBinding.chkPurchaseMedicine.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mBinding.inlAddressLine1.visibility = View.VISIBLE
                mBinding.inlAddressLine2.visibility = View.VISIBLE
            } else {
                mBinding.edtAddressLine1.setText("")
                mBinding.edtAddressLine2.setText("")
                mBinding.inlAddressLine1.visibility = View.GONE
                mBinding.inlAddressLine2.visibility = View.GONE
            }
        }

        // Toggling the switch empties both number fields, so a number typed in one mode is never
        // looked up or sent in the other.
        mBinding.switchOtherNumber.setOnCheckedChangeListener { buttonView, isChecked ->
            continueWithOtherNumber = isChecked
            mBinding.edtMobileNumber.setText(null)
            mBinding.edtOtherNumber.setText(null)
            if (isChecked) {
                mBinding.inlMobileNumber.visibility = View.GONE
                mBinding.inlOtherNumber.visibility = View.VISIBLE
                // continueWithOtherNumber is already updated when focus moves here, so the field
                // losing focus finds the mode changed and its focus listener starts no lookup. The
                // same holds for the opposite move below.
                mBinding.edtOtherNumber.requestFocus()
            } else {
                mBinding.inlOtherNumber.visibility = View.GONE
                mBinding.inlMobileNumber.visibility = View.VISIBLE
                mBinding.edtMobileNumber.requestFocus()
            }
        }

        // Both dropdowns work before any lookup; setGenderSpinner runs again after each successful
        // lookup.
        setGenderSpinner()
        bindAppointmentType()

        // The GO key starts a lookup only when the trimmed number has exactly 10 characters; a
        // 9-character entry just shows the toast.
        mBinding.edtMobileNumber.setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (getTrimString(mBinding.edtMobileNumber).length != 10) {
                        displayShortToast(
                            this@AddNewPatientActivity,
                            getString(R.string.validation_mobile_number)
                        )
                    } else {
                        webCallGetPatientDetail()
                    }
                    // GO is consumed whether or not the lookup started; any other editor action
                    // returns false and is left to the default handling.
                    return true
                }
                return false
            }
        })

        // Leaving the mobile field looks the patient up only in mobile mode; fewer than 10 trimmed
        // characters shows the toast instead.
        mBinding.edtMobileNumber.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    if (!continueWithOtherNumber) {
                        if(getTrimString(mBinding.edtMobileNumber).length < 10){
                            displayShortToast(
                                this@AddNewPatientActivity,
                                getString(R.string.validation_mobile_number)
                            )
                        }else{
                            webCallGetPatientDetail()
                        }
                    }
                }
            }
        })

        // In other-number mode any non-empty value starts the lookup; there is no length rule for
        // this field.
        mBinding.edtOtherNumber.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (getTrimString(mBinding.edtOtherNumber).length > 0) {
                        webCallGetPatientDetail()
                    } else {
                        displayShortToast(
                            this@AddNewPatientActivity,
                            getString(R.string.validation_other_number)
                        )
                    }
                    return true
                }
                return false
            }
        })

        // Leaving this field does anything only in other-number mode, and then either warns about
        // an empty value or starts the lookup.
        mBinding.edtOtherNumber.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    if (continueWithOtherNumber) {
                        if (getTrimString(mBinding.edtOtherNumber).length == 0) {
                            displayShortToast(
                                this@AddNewPatientActivity,
                                getString(R.string.validation_other_number)
                            )
                        } else {
                            webCallGetPatientDetail()
                        }
                    }
                }
            }
        })
        
        // Age and date of birth are kept mutually exclusive: a typed age clears and hides the
        // date, and a picked date hides the age field (see chooseDate).
        val edtAge = findViewById<TextInputEditText>(R.id.edtAge);
        edtAge.addTextChangedListener(object : TextWatcher{ //TextChangedListener addkaro Edit Text pe Changes karne ke liye
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // An entered age hides the date of birth field, an empty age shows it again
                val edtAge = findViewById<TextInputEditText>(R.id.edtAge);
                // Only a lone "0" is rejected, so when digits are typed one at a time from empty
                // an age can never begin with 0. The setText("") below runs this watcher again
                // with empty text, which shows the date-of-birth field again.
                if(edtAge.text.toString().length == 1){ // validation for number 0 should not be a valid  age
                    val edtAge = findViewById<TextInputEditText>(R.id.edtAge);
                    if(edtAge.text.toString() == "0"){
                        Toast.makeText(applicationContext,"Please Enter your Age properly",
                            Toast.LENGTH_SHORT).show()
                        findViewById<TextInputEditText>(R.id.edtAge).setText("")
                    }
                }
                val edtAge2 = findViewById<TextInputEditText>(R.id.edtAge);
                // Reads the field afresh, so after the "0" reset above this branch sees the empty
                // text and leaves the date of birth enabled.
                if(edtAge2.text.toString().length == 0){
                    findViewById<TextInputEditText>(R.id.edtDob).isEnabled = true
                    findViewById<TextInputLayout>(R.id.inlDob).visibility = View.VISIBLE
                }else{
                    // Any typed age wipes a previously entered date of birth, so user input never
                    // leaves both fields filled.
                    findViewById<TextInputEditText>(R.id.edtDob).setText("")
                    findViewById<TextInputEditText>(R.id.edtDob).isEnabled = false
                    findViewById<TextInputLayout>(R.id.inlDob).visibility = View.GONE
                }
            }
        })
    }

    /**
     * Builds the two fixed appointment types, shows the first as the default, and records the id
     * of any later pick in appointmentType.
     */
    fun bindAppointmentType() {
        val apList = PatientAppointmentInfoModel.AppointmentType()
        apList.appointmentTypeId = "1"
        apList.appointmentTypeName = "Clinic Visit"

        val apList2 = PatientAppointmentInfoModel.AppointmentType()
        apList2.appointmentTypeId = "2"
        apList2.appointmentTypeName = "Video Consult"
        appointmentTypeList.add(apList)
        appointmentTypeList.add(apList2)

        val dataList = ArrayList<String>()
        for (data in appointmentTypeList) {
            // The names used here are set just above, so the non-null assertion holds for both
            // entries.
            dataList.add(data.appointmentTypeName!!)
        }

        // Shows the first entry, Clinic Visit, as the default text; appointmentType already starts
        // as ClinicVisit's typeName.
        mBinding.edtAppointmentType.setText(appointmentTypeList.get(0).appointmentTypeName)
        setSpinner(mBinding.edtAppointmentType, dataList)

        mBinding.edtAppointmentType.setOnClickListener {
            mBinding.edtAppointmentType.showDropDown()
        }

        // dataList was built by walking appointmentTypeList in order, so the picked position
        // indexes the matching entry; for example, position 1 stores "2".
        mBinding.edtAppointmentType.setOnItemClickListener { parent, view, position, id ->
            appointmentType = appointmentTypeList.get(position).appointmentTypeId.toString()
        }
    }

    /**
     * Dispatches by identity: the two date fields open the picker, the expand container toggles
     * the advanced section, and the add button starts validation.
     */
    override fun onClick(v: View?) {
        if (v == mBinding.edtDob) {
            chooseDate(mBinding.edtDob)
        } else if (v == mBinding.edtSurgeryDate) {
            chooseDate(mBinding.edtSurgeryDate)
        } else if (v == mBinding.containerExpandCollapse) {
            animateLayout()
        } else if (v == mBinding.btnAddPatient) {
            checkNumberValidation()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // The toolbar's home arrow goes through onBackPressed, so it also shows the
            // leave-confirmation dialog rather than closing at once.
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Toggles the advanced section by reading isExpanded.
     */
    private fun animateLayout() {
        if (isExpanded) {
            collapseLayout()
        } else {
            expandLayout()
        }
    }

    /**
     * The validators also call this to reveal the advanced section when they point the user at a
     * field. When the section is already open, the visibility stays the same and the rotation is
     * already at 180.
     */
    private fun expandLayout() {
        isExpanded = true
        // Rotates the arrow to 180 degrees over 500 ms; collapseLayout turns it back to 0.
        mBinding.imgCollapseExpand.animate().rotation(180f).setDuration(500).start()
        mBinding.containerAdvancedDetails.visibility = View.VISIBLE
    }

    private fun collapseLayout() {
        isExpanded = false
        mBinding.imgCollapseExpand.animate().rotation(0f).setDuration(500).start()
        mBinding.containerAdvancedDetails.visibility = View.GONE
    }

    /**
     * One picker serves both the date of birth and the surgery date: editText is both the field to
     * fill and the test for the date-of-birth extras. The dialog opens on today.
     */
    private fun chooseDate(editText: TextInputEditText) {
        // Get Current Date
        val c: Calendar = Calendar.getInstance()
        // Calendar months are zero-based, just as the picker's months are, so month and
        // monthOfYear pass between them unchanged.
        val year: Int = c.get(Calendar.YEAR)
        val month: Int = c.get(Calendar.MONTH)
        val day: Int = c.get(Calendar.DAY_OF_MONTH)


        val dpd1 = DatePickerDialog(
            this,
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth -> // Display Selected date in text box
                c.set(year, monthOfYear, dayOfMonth)
                // Picking a date of birth locks and hides the age field. The neutral Clear button
                // below brings it back.
                if (editText == mBinding.edtDob) {
                    findViewById<TextInputEditText>(R.id.edtAge).isEnabled = false
                    findViewById<TextInputLayout>(R.id.inlAge).visibility = View.GONE
                }
                // The picked day is written into c, then formatted as two-digit day, two-digit
                // month and four-digit year, separated by slashes. This is the text that
                // checkFormValidation tests and webCallAddNewPatient sends.
                editText.setText(CM.getDateTimeFromMilliseconds(c.timeInMillis, "dd/MM/yyyy"))
            },
            year,
            month,
            day
        )

        // Neutral button clears the date that opened the picker; for the date of birth it also
        // brings the age field back.
        dpd1.setButton(
            DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.clear),
            DialogInterface.OnClickListener { dialogInterface, i ->
                editText.setText("")
                // Clearing the date of birth restores the age field that picking a date had
                // hidden, so the user can again choose between age and date.
                if (editText == mBinding.edtDob) {
                    findViewById<TextInputLayout>(R.id.inlDob).visibility = View.VISIBLE
                    findViewById<TextInputLayout>(R.id.inlAge).visibility = View.VISIBLE
                    findViewById<TextInputEditText>(R.id.edtAge).isEnabled = true
                    //i am enabling age edit text field and Inl age field based on validation again
                }
            });

        // No date after today can be picked, for either the date of birth or the surgery date.
        dpd1.datePicker.maxDate = Calendar.getInstance().timeInMillis
        dpd1.show()
    }

    /**
     * Looks the patient up by the number for the current mode. On success it fills the form; on
     * failure or a null result it clears patientId, so the next submit is sent as a new patient.
     */
    private fun webCallGetPatientDetail() {

        // Without a connection it only shows the toast and returns, before the loader is shown, so
        // there is no loader left to dismiss.
        if (!isInternetAvailable(this)) {
            displayInternetToast(this@AddNewPatientActivity)
            return
        }

        showLoader(this@AddNewPatientActivity)
        val requestModel = PatientDetailRequestModel()
        requestModel.secretaryId = mDatabase.daoSecretary().getSecretaryId()
        requestModel.locationId = CM.getLocationDetails(this)
        // Only one number is used as the key: the field for the current mode is sent and the other
        // is sent empty.
        if (continueWithOtherNumber) {
            requestModel.otherNumber = getTrimString(mBinding.edtOtherNumber)
            requestModel.mobileNumber = ""
        } else {
            requestModel.mobileNumber = getTrimString(mBinding.edtMobileNumber)
            requestModel.otherNumber = ""
        }
        // A new observer is attached to the returned LiveData on every call, tied to this
        // activity's lifecycle, and the loader is dismissed on the first result it delivers.
        appointmentViewModel.getPatientDetails(requestModel)
            .observe(this, object : Observer<PatientAppointmentInfoModel?> {
                override fun onChanged(resultModel: PatientAppointmentInfoModel?) {
                    dismissLoader()
                    if (resultModel == null) {
                        patientId = ""
                        showErrorAlert(getString(R.string.web_response_null), null)
                    } else {
                        // A WEB_FAIL status (matched case-sensitively) shows the server message,
                        // passing forceLogout on to the alert, and still locks the number mode
                        // through hideDetails.
                        if (resultModel.status.equals(Constants.WEB_FAIL, false)) {
                            patientId = ""
                            showErrorAlert(resultModel.msg, resultModel.forceLogout)
                            hideDetails()
                        } else {
                            // Stored before setAppointmentDetails runs, because every set* helper
                            // reads patientInfoModel rather than resultModel.
                            patientInfoModel = resultModel
                            hideDetails()
                            // executePendingBindings applies any values the layout binds from
                            // patientData right away, before the explicit setText and isChecked
                            // calls in setAppointmentDetails run.
                            mBinding.data = patientInfoModel.patientData
                            mBinding.executePendingBindings()
                            setAppointmentDetails()
                        }
                    }
                }
            })
    }

    /**
     * After any lookup that got a reply, the mode switch is hidden, so the number mode can no
     * longer change. In other-number mode a separate optional mobile field appears, which
     * checkFormValidation checks and webCallAddNewPatient sends as mobileNumber.
     */
    private fun hideDetails() {
        mBinding.switchOtherNumber.visibility = View.GONE
        // The mobile-number field is already hidden in other-number mode, and its text is cleared
        // so that no leftover value remains.
        if (continueWithOtherNumber) {
            mBinding.inlMobileNumber.visibility = View.GONE
            mBinding.inlMobile.visibility = View.VISIBLE
            mBinding.edtMobileNumber.setText(null)
            mBinding.edtMobile.setText(null)
        } else {
            mBinding.inlMobileNumber.visibility = View.VISIBLE
            mBinding.inlMobile.visibility = View.GONE
            mBinding.edtMobile.setText(null)
        }
    }

    /**
     * Fills the form from patientInfoModel after a successful lookup. The order matters:
     * checkboxes are set before the dropdown helpers, and patientId is set before setDoctor reads
     * it.
     */
    private fun setAppointmentDetails() {
        // Each successful lookup takes the id from the returned patient data, or empty when it
        // found no patient.
        patientId = patientInfoModel.patientData?.id ?: ""

        // In mobile mode the number that was just looked up becomes read-only; in other-number
        // mode the field stays enabled but is hidden by hideDetails.
        mBinding.edtMobileNumber.isEnabled = continueWithOtherNumber

        // Gender codes are matched ignoring case, so "M" and "m" both show the male string; any
        // other value, or no patient data, empties the field.
        if (patientInfoModel.patientData?.patientGender.equals("m", true)) {
            mBinding.edtGender.setText(getString(R.string.male))
        } else if (patientInfoModel.patientData?.patientGender.equals("f", true)) {
            mBinding.edtGender.setText(getString(R.string.female))
        } else if (patientInfoModel.patientData?.patientGender.equals("o", true)) {
            mBinding.edtGender.setText(getString(R.string.other))
        }else {
            mBinding.edtGender.setText(null)
        }

        // The verification id is shown only when verificationType is exactly "aadhar_id"
        // (case-sensitive); any other type leaves the field empty.
        if (patientInfoModel.patientData?.verificationType.equals("aadhar_id", false)) {
            mBinding.edtAadhar.setText(patientInfoModel.patientData?.verificationId)
        } else {
            mBinding.edtAadhar.setText("")
        }

        // Unchecking this checkbox runs its listener, which clears selectedProcedureId and the
        // procedure and surgery-date text. setProcedureType runs afterwards so the patient's
        // procedure is filled in. The listener fires only when the checked state actually
        // changes.
        mBinding.chkProcedure.isChecked = !(patientInfoModel.patientData?.procedureType == null ||
                patientInfoModel.patientData?.procedureType!!.isEmpty())

        // Checked only when isFeaturePhone is "1"; null, empty or any other value, such as "0",
        // leaves it unchecked.
        mBinding.chkFeaturePhone.isChecked =
            if (patientInfoModel.patientData?.isFeaturePhone == null ||
                patientInfoModel.patientData?.isFeaturePhone!!.isEmpty()
            ) {
                false
            } else {
                patientInfoModel.patientData?.isFeaturePhone.equals("1", false)
            }

        // Same rule as above. If this changes the box from checked to unchecked, the listener in
        // init clears both address lines.
        mBinding.chkPurchaseMedicine.isChecked =
            if (patientInfoModel.patientData?.purchaseMedicine == null ||
                patientInfoModel.patientData?.purchaseMedicine!!.isEmpty()
            ) {
                false
            } else {
                patientInfoModel.patientData?.purchaseMedicine.equals("1", false)
            }

        // Rebuilt after each lookup; the dropdown helpers then refill their lists from the new
        // data.
        setGenderSpinner()
        setProcedureType()
        setProfessionType()
        setHospital()
        setPatientType()
        setDoctor()
        webCallGetLocation()
    }

    /**
     * Lists the procedure names and preselects the patient's procedure. The patient's
     * procedureType is matched against either an entry's id or its name, so the server may send
     * either form.
     */
    private fun setProcedureType() {
        procedureTypeList = ArrayList()
        procedureTypeList = patientInfoModel.data?.procedureType
        val procedureTypeArray = ArrayList<String>()
        // The loop has no break, so when several entries match, the last one decides the text and
        // selectedProcedureId.
        for (i in 0 until procedureTypeList!!.size) {
            procedureTypeArray.add(procedureTypeList!![i].procedureTypeName!!)
            // For example, a patient procedureType of "3" matches the entry whose id is "3"; a
            // value equal to an entry's name is matched by the branch below.
            if (procedureTypeList!![i].procedureTypeId == patientInfoModel.patientData?.procedureType) {
                selectedProcedureId = procedureTypeList!![i].procedureTypeId.toString()
                mBinding.edtProcedure.setText(procedureTypeList!![i].procedureTypeName)
            } else if (procedureTypeList!![i].procedureTypeName == patientInfoModel.patientData?.procedureType) {
                selectedProcedureId = procedureTypeList!![i].procedureTypeId.toString()
                mBinding.edtProcedure.setText(procedureTypeList!![i].procedureTypeName)
            }
        }

        // The dropdown shows procedureTypeArray, which was built in the same order as
        // procedureTypeList.
        setSpinner(mBinding.edtProcedure, procedureTypeArray)

        mBinding.edtProcedure.setOnClickListener {
            mBinding.edtProcedure.showDropDown()
        }

        // A pick stores the id of the entry at that position, since the dropdown text was built in
        // the same order.
        mBinding.edtProcedure.setOnItemClickListener { parent, view, position, id ->
            selectedProcedureId = procedureTypeList!![position].procedureTypeId.toString()
        }
    }

    /**
     * Lists the professions and preselects the one whose id equals the patient's profession. When
     * nothing matches, the field text and selectedProfessionId are left as they were.
     */
    private fun setProfessionType() {
        professionList = ArrayList()
        professionList = patientInfoModel.data?.professionList
        val professionArray = ArrayList<String>()
        // The list and each professionName are asserted non-null, so the response is expected to
        // carry a profession list with names.
        for (i in 0 until (professionList!!.size)) {
            professionArray.add(professionList!![i].professionName!!)
            if (professionList!![i].professionId == patientInfoModel.patientData?.profession) {
                selectedProfessionId = professionList!![i].professionId.toString()
                mBinding.edtProfession.setText(professionList!![i].professionName)
            }
        }

        setSpinner(mBinding.edtProfession, professionArray)

        mBinding.edtProfession.setOnClickListener {
            mBinding.edtProfession.showDropDown()
        }

        // A pick maps its position back to professionList, which the text list mirrors index by
        // index.
        mBinding.edtProfession.setOnItemClickListener { parent, view, position, id ->
            selectedProfessionId = professionList!![position].professionId.toString()
        }
    }

    /**
     * Lists the main doctor's locations and chooses one to show. The choice depends on whether
     * selectedHospitalId already holds an id from an earlier lookup or pick.
     */
    private fun setHospital() {
        hospitalList = ArrayList()
        hospitalList = patientInfoModel.data?.doctorDetail?.doctorLocation

        val hospitalArray = ArrayList<String>()
        for (i in 0 until hospitalList!!.size) {
            hospitalArray.add(hospitalList!![i].hosClinicName!!)
        }

        // selectedHospitalId changes only just before a break, so one branch applies for the whole
        // loop.
        for (i in 0 until hospitalList!!.size) {
            if (selectedHospitalId.length == 0) {
                // While no hospital is chosen yet, the first location whose isPrimary is "1" is
                // preselected; for example, with flags "0","1","1" the second entry wins.
                if (hospitalList!![i].isPrimary.equals("1", false)) {
                    selectedHospitalId = hospitalList!![i].locationId.toString()
                    mBinding.edtLocation.setText(hospitalList!![i].hosClinicName)
                    break
                }
            } else {
                // Once a hospital id has been set, the patient's own locationId is looked for
                // instead; when no entry matches, the previous choice stays.
                if (hospitalList!![i].locationId == patientInfoModel.patientData?.locationId) {
                    selectedHospitalId = hospitalList!![i].locationId.toString()
                    mBinding.edtLocation.setText(hospitalList!![i].hosClinicName)
                    break
                }
            }
        }

        setSpinner(mBinding.edtLocation, hospitalArray)

        mBinding.edtLocation.setOnClickListener {
            mBinding.edtLocation.showDropDown()
        }

        // A pick stores that position's locationId, which webCallAddNewPatient sends as the
        // request's locationId.
        mBinding.edtLocation.setOnItemClickListener { parent, view, position, id ->
            selectedHospitalId = hospitalList!![position].locationId.toString()
        }
    }

    /**
     * Builds the patient-type labels from the server and preselects one from the patient's stored
     * type, or infers a type when the stored one is not recognised.
     */
    private fun setPatientType() {
        val patientTypeArray = ArrayList<String>()
        // Labels are added only when present and non-empty, in the fixed order new, followUp,
        // hospitalization, surgery.
        if (patientInfoModel.data?.patientType != null) {
            if (patientInfoModel.data?.patientType?.new != null &&
                patientInfoModel.data?.patientType?.new?.isNotEmpty()!!
            ) {
                patientTypeArray.add(patientInfoModel.data?.patientType?.new.toString())
            }
            if (patientInfoModel.data?.patientType?.followUp != null &&
                patientInfoModel.data?.patientType?.followUp?.isNotEmpty()!!
            ) {
                patientTypeArray.add(patientInfoModel.data?.patientType?.followUp.toString())
            }

            if (patientInfoModel.data?.patientType?.hospitalization != null &&
                patientInfoModel.data?.patientType?.hospitalization?.isNotEmpty()!!
            ) {
                patientTypeArray.add(patientInfoModel.data?.patientType?.hospitalization.toString())
            }

            if (patientInfoModel.data?.patientType?.surgery != null &&
                patientInfoModel.data?.patientType?.surgery?.isNotEmpty()!!
            ) {
                patientTypeArray.add(patientInfoModel.data?.patientType?.surgery.toString())
            }
        }

        // The stored type is compared case-sensitively with each enum typeName, and the matching
        // server label is shown.
        if (patientInfoModel.patientData?.patientType.equals(
                Constants.PatientTypeEnum.New.typeName,
                false
            )
        ) {
            mBinding.edtPatientType.setText(patientInfoModel.data?.patientType?.new)
            selectedPatientType = Constants.PatientTypeEnum.New.typeName
        } else if (patientInfoModel.patientData?.patientType.equals(
                Constants.PatientTypeEnum.FollowUp.typeName,
                false
            )
        ) {
            mBinding.edtPatientType.setText(patientInfoModel.data?.patientType?.followUp)
            selectedPatientType = Constants.PatientTypeEnum.FollowUp.typeName
        } else if (patientInfoModel.patientData?.patientType.equals(
                Constants.PatientTypeEnum.Hospitalization.typeName,
                false
            )
        ) {
            mBinding.edtPatientType.setText(patientInfoModel.data?.patientType?.hospitalization)
            selectedPatientType = Constants.PatientTypeEnum.Hospitalization.typeName
        } else if (patientInfoModel.patientData?.patientType.equals(
                Constants.PatientTypeEnum.Surgery.typeName,
                false
            )
        ) {
            mBinding.edtPatientType.setText(patientInfoModel.data?.patientType?.surgery)
            selectedPatientType = Constants.PatientTypeEnum.Surgery.typeName
        } else {
            // With no recognised type, a patient without a medicalOfficerId is treated as New,
            // otherwise as FollowUp. A lookup that found no patient has null patientData and so
            // defaults to New.
            if (patientInfoModel.patientData?.medicalOfficerId == null ||
                patientInfoModel.patientData?.medicalOfficerId!!.isEmpty()
            ) {
                mBinding.edtPatientType.setText(patientInfoModel.data?.patientType?.new)
                selectedPatientType = Constants.PatientTypeEnum.New.typeName
            } else {
                mBinding.edtPatientType.setText(patientInfoModel.data?.patientType?.followUp)
                selectedPatientType = Constants.PatientTypeEnum.FollowUp.typeName
            }
        }

        setSpinner(mBinding.edtPatientType, patientTypeArray)

        mBinding.edtPatientType.setOnClickListener {
            mBinding.edtPatientType.showDropDown()
        }

        // The position is mapped straight to a type: 0 New, 1 FollowUp, 2 Hospitalization, 3
        // Surgery. Any other position leaves selectedPatientType unchanged.
        mBinding.edtPatientType.setOnItemClickListener { parent, view, position, id ->
            when (position) {
                0 -> selectedPatientType = Constants.PatientTypeEnum.New.typeName
                1 -> selectedPatientType = Constants.PatientTypeEnum.FollowUp.typeName
                2 -> selectedPatientType = Constants.PatientTypeEnum.Hospitalization.typeName
                3 -> selectedPatientType = Constants.PatientTypeEnum.Surgery.typeName
            }
        }
    }

    /**
     * Builds the doctor dropdown: the main doctor first, then any medical officers. The main
     * doctor is always sent as doctorId, and a medical officer, if chosen, goes separately in
     * selectedMedicalOfficeId.
     */
    private fun setDoctor() {
        doctorList = ArrayList()
        val doctorDetail = PatientAppointmentInfoModel.MedicalOfficer()
        doctorDetail.id = patientInfoModel.data?.doctorDetail?.id
        doctorDetail.doctorTitle = patientInfoModel.data?.doctorDetail?.doctorTitle
        doctorDetail.doctorFirstName = patientInfoModel.data?.doctorDetail?.doctorFirstName
        doctorDetail.doctorLastName = patientInfoModel.data?.doctorDetail?.doctorLastName
        // doctorType "D" marks the main doctor's entry, and the item-click handler below reads
        // that to tell the main doctor apart.
        doctorDetail.doctorType = "D"
        doctorList.add(doctorDetail)
        if (!patientInfoModel.data?.medicalOfficerList.isNullOrEmpty()) {
            doctorList.addAll(patientInfoModel.data?.medicalOfficerList!!)
        }

        // Each name joins title, first name and last name, each followed by a space when present
        // except the last. For example, title T and first name F with no last name give "T F "
        // with a trailing space.
        val doctorArray = ArrayList<String>()
        for (i in 0 until doctorList.size) {
            var doctorName = ""
            if (!doctorList[i].doctorTitle.isNullOrEmpty()) {
                doctorName += doctorList[i].doctorTitle
                doctorName += " "
            }

            if (!doctorList[i].doctorFirstName.isNullOrEmpty()) {
                doctorName += doctorList[i].doctorFirstName
                doctorName += " "
            }

            if (!doctorList[i].doctorLastName.isNullOrEmpty()) {
                doctorName += doctorList[i].doctorLastName
            }

            doctorArray.add(doctorName)
        }

        // With no known patient, the first pass selects the main doctor and stops.
        for (i in 0 until doctorList.size) {
            if (patientId.isEmpty()) {
                selectedMedicalOfficeId = ""
                selectedDoctorId = doctorList[0].id.toString()
                mBinding.edtDoctor.setText(doctorArray[0])
                break
            } else {
                // For a known patient, the entry whose id equals the patient's medicalOfficerId
                // (case-sensitive) is shown and stored as the medical officer, ending the loop.
                // Until a match is found, each pass resets the selection to the main doctor, so
                // when nothing matches, the main doctor remains selected.
                if (!patientInfoModel.patientData?.medicalOfficerId.isNullOrEmpty()
                    && patientInfoModel.patientData?.medicalOfficerId.equals(doctorList[i].id, false)
                ) {
                    selectedMedicalOfficeId = doctorList[i].id.toString()
                    selectedDoctorId = doctorList[0].id.toString()
                    mBinding.edtDoctor.setText(doctorArray[i])
                    break
                } else {
                    selectedMedicalOfficeId = ""
                    selectedDoctorId = doctorList[0].id.toString()
                    mBinding.edtDoctor.setText(doctorArray[0])
                }
            }
        }

        setSpinner(mBinding.edtDoctor, doctorArray)

        mBinding.edtDoctor.setOnClickListener {
            mBinding.edtDoctor.showDropDown()
        }

        // An entry with a non-empty doctorType, such as the first one built above with "D", counts
        // as the main doctor and clears the officer id. Any other entry becomes the medical
        // officer, while doctorId stays the main doctor's id.
        mBinding.edtDoctor.setOnItemClickListener { parent, view, position, id ->
            if (!doctorList[position].doctorType.isNullOrEmpty()) {
                selectedDoctorId = doctorList[0].id.toString()
                selectedMedicalOfficeId = ""
            } else {
                selectedDoctorId = doctorList[0].id.toString()
                selectedMedicalOfficeId = doctorList[position].id.toString()
            }
        }
    }

    /**
     * The first link of the submit chain checks the number for the current mode and then hands
     * over to checkFormValidation. Each failure focuses the field, shows a toast and stops the
     * chain.
     */
    private fun checkNumberValidation() {
        // In other-number mode only emptiness is checked; any non-empty value passes.
        if (continueWithOtherNumber) {
            if (getTrimString(mBinding.edtOtherNumber).length == 0) {
                mBinding.edtOtherNumber.requestFocus()
                displayShortToast(
                    this@AddNewPatientActivity,
                    resources.getString(R.string.validation_other_number)
                )
                return
            } else {
                checkFormValidation()
            }
        } else {
            // In mobile mode the number must be present and exactly 10 trimmed characters long. An
            // empty field and a wrong length get different messages.
            if (getTrimString(mBinding.edtMobileNumber).length == 0) {
                mBinding.edtMobileNumber.requestFocus()
                displayShortToast(
                    this@AddNewPatientActivity,
                    resources.getString(R.string.validation_empty_mobile_number)
                )
                return
            } else if (getTrimString(mBinding.edtMobileNumber).length != 10) {
                mBinding.edtMobileNumber.requestFocus()
                displayShortToast(
                    this@AddNewPatientActivity,
                    resources.getString(R.string.validation_mobile_number)
                )
                return
            } else {
                checkFormValidation()
            }
        }
    }

    /**
     * Checks, in order: first name, then age or date of birth, then gender, then patient type, and
     * in other-number mode the optional extra mobile. The first failure focuses its field and
     * stops the chain.
     */
    private fun checkFormValidation() {
        if (getTrimString(mBinding.edtFirstName).length > 0) {
            // Either one is enough: an age of "30" with no date passes, and so does a picked date
            // with no age.
            if (getTrimString(mBinding.edtAge).length == 0 && getTrimString(mBinding.edtDob).length == 0) {
                mBinding.edtAge.requestFocus()
                displayShortToast(this@AddNewPatientActivity, "Enter Age or Date of Birth")
                return
            }

            // Gender and patient type are tested on their raw text, not trimmed, so any text in
            // the field passes.
            if (mBinding.edtGender.text.toString().length > 0) {
                if (mBinding.edtPatientType.text.toString().length > 0) {
                    if (continueWithOtherNumber) {
                        // The extra mobile is optional in other-number mode, but when it is filled
                        // it must have exactly 10 characters.
                        if (getTrimString(mBinding.edtMobile).length > 0) {
                            if (getTrimString(mBinding.edtMobile).length != 10) {
                                mBinding.edtMobile.requestFocus()
                                displayShortToast(
                                    this@AddNewPatientActivity,
                                    resources.getString(R.string.validation_mobile_number)
                                )
                                return
                            }
                        }
                        checkEmailValidation()
                    } else {
                        checkEmailValidation()
                    }
                } else {
                    mBinding.edtPatientType.requestFocus()
                    displayShortToast(this@AddNewPatientActivity, "Select Patient Type")
                    return
                }
            } else {
                mBinding.edtGender.requestFocus()
                displayShortToast(this@AddNewPatientActivity, "Select Gender")
                return
            }
        } else {
            mBinding.edtFirstName.requestFocus()
            displayShortToast(this@AddNewPatientActivity, "Enter First Name")
            return
        }
    }

    /**
     * An empty email is allowed. A non-empty one must match Android's Patterns.EMAIL_ADDRESS, and
     * on a mismatch the advanced section is opened before the toast.
     */
    private fun checkEmailValidation() {
        if (getTrimString(mBinding.edtEmail).length > 0) {
            if (Patterns.EMAIL_ADDRESS.matcher(getTrimString(mBinding.edtEmail)).matches()) {
                checkAdvancedDataValidation()
            } else {
                mBinding.edtEmail.requestFocus()
                expandLayout()
                displayShortToast(this@AddNewPatientActivity, "Enter Valid Email")
                return
            }
        } else {
            checkAdvancedDataValidation()
        }
    }

    /**
     * When the procedure box is checked, both a procedure and a surgery date are required; when it
     * is unchecked, this step passes straight on.
     */
    private fun checkAdvancedDataValidation() {
        if (mBinding.chkProcedure.isChecked) {
            if (mBinding.edtProcedure.text.toString().length > 0) {
                if (mBinding.edtSurgeryDate.text.toString().length > 0) {
                    checkDoctorLocationValidation()
                } else {
                    mBinding.edtSurgeryDate.requestFocus()
                    expandLayout()
                    displayShortToast(this@AddNewPatientActivity, "Enter Surgery Date")
                    return
                }
            } else {
                expandLayout()
                displayShortToast(this@AddNewPatientActivity, "Select Procedure")
                return
            }
        } else {
            checkDoctorLocationValidation()
        }
    }

    /**
     * The last check before submitting: the doctor field must hold text, which setDoctor normally
     * fills after a lookup.
     */
    private fun checkDoctorLocationValidation() {
        if (mBinding.edtDoctor.text.toString().length > 0) {
            webCallAddNewPatient()
        } else {
            mBinding.edtDoctor.requestFocus()
            expandLayout()
            displayShortToast(this@AddNewPatientActivity, "Select Doctor")
            return
        }
    }

    /**
     * Sends the new patient and appointment. patientId decides whether this is treated as an
     * existing patient, and foundFutureAppointments carries the user's answer on a repeated
     * submit.
     */
    private fun webCallAddNewPatient() {
        if (!isInternetAvailable(this)) {
            displayInternetToast(this@AddNewPatientActivity)
            return
        }

        showLoader(this@AddNewPatientActivity)
        val requestModel = PatientAppointmentConfirmationRequestModel()
        // In other-number mode the optional extra mobile is sent as mobileNumber, together with
        // the other number; in mobile mode the looked-up number is sent and otherNumber is empty.
        if (continueWithOtherNumber) {
            requestModel.mobileNumber = getTrimString(mBinding.edtMobile)
            requestModel.otherNumber = getTrimString(mBinding.edtOtherNumber)
        } else {
            requestModel.mobileNumber = getTrimString(mBinding.edtMobileNumber)
            requestModel.otherNumber = ""
        }
        // The same secretary id from the local database that the lookup sent as secretaryId goes
        // here as the request id.
        requestModel.id = mDatabase.daoSecretary().getSecretaryId()
        requestModel.patientId = patientId
        requestModel.patientFirstName = getTrimString(mBinding.edtFirstName)
        requestModel.patientLastName = getTrimString(mBinding.edtLastName)
        requestModel.age = getTrimString(mBinding.edtAge)
        requestModel.email = getTrimString(mBinding.edtEmail)
        requestModel.birthDate = getTrimString(mBinding.edtDob)
        requestModel.zip = getTrimString(mBinding.edtPincode)
        requestModel.verificationId = getTrimString(mBinding.edtAadhar)
        requestModel.appointmentType = appointmentType
        requestModel.locationId = CM.getLocationDetails(this)
        // Converts the shown gender text back into the single-letter code that
        // setAppointmentDetails reads. The comparison is case-sensitive against the localized
        // strings, so any other text is sent as an empty code.
        requestModel.patientGender =
            if (mBinding.edtGender.text.toString().equals(resources.getString(R.string.male), false)) {
                "m"
            } else if (mBinding.edtGender.text.toString()
                    .equals(resources.getString(R.string.female), false)
            ) {
                "f"
            } else if (mBinding.edtGender.text.toString()
                    .equals(resources.getString(R.string.other), false)
            ) {
                "o"
            } else {
                ""
            }
        requestModel.profession = selectedProfessionId
        // The checkboxes are sent as "1" or empty, the same values setAppointmentDetails treats as
        // checked or unchecked.
        requestModel.isFeaturePhone = if (mBinding.chkFeaturePhone.isChecked) "1" else ""
        requestModel.patientType = selectedPatientType
        requestModel.chiefComplaint = getTrimString(mBinding.edtChiefComplain)
        requestModel.procedureType = selectedProcedureId
        requestModel.pastSurgeryDate = getTrimString(mBinding.edtSurgeryDate)
        requestModel.purchaseMedicine = if (mBinding.chkPurchaseMedicine.isChecked) "1" else ""
        requestModel.addressLine1 = getTrimString(mBinding.edtAddressLine1)
        requestModel.addressLine2 = getTrimString(mBinding.edtAddressLine2)
        requestModel.doctorId = selectedDoctorId
        requestModel.medicalOfficerId = selectedMedicalOfficeId
        // This replaces the locationId set from CM.getLocationDetails a few lines above, so the
        // value sent is the hospital id chosen in setHospital or the location dropdown.
        requestModel.locationId = selectedHospitalId
        // Empty on a first submit. After the server reports future appointments and the user
        // chooses to proceed, it holds the server's value.
        requestModel.cancelAllFutureAppointments = foundFutureAppointments

        appointmentViewModel.addNewPatient(requestModel)
            .observe(this, object : Observer<CommonResponseModel?> {
                override fun onChanged(resultModel: CommonResponseModel?) {
                    dismissLoader()
                    if (resultModel == null) {
                        showErrorAlert(getString(R.string.web_response_null), null)
                    } else {
                        // On a WEB_FAIL status the form stays open with the entered data, so the
                        // user can correct it and submit again.
                        if (resultModel.status.equals(Constants.WEB_FAIL, false)) {
                            showErrorAlert(resultModel.msg, resultModel.forceLogout)
                        } else {
                            // A success that reports future appointments, matched to Constants.YES
                            // ignoring case, does not finish the activity. It stores the value and
                            // asks whether to proceed.
                            if (!resultModel.foundFutureAppointments.isNullOrEmpty() &&
                                resultModel.foundFutureAppointments.equals(Constants.YES, true)
                            ) {
                                foundFutureAppointments = resultModel.foundFutureAppointments!!
                                showFutureAppointmentCancellationDialog()
                            } else {
                                // A plain success clears the flag, returns RESULT_OK with an empty
                                // Intent to the caller, and closes the screen.
                                foundFutureAppointments = ""
                                displayShortToast(
                                    this@AddNewPatientActivity,
                                    resources.getString(R.string.string_msg_patient_added)
                                )
                                val mIntent = Intent()
                                setResult(RESULT_OK, mIntent)
                                finish()
                            }
                        }
                    }
                }
            })
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. Proceed finishes without calling
     * setResult, so the caller gets the default canceled result; Cancel keeps the form.
     */
    private fun showBackConfirmationDialog() {
        val alertDialog: AlertDialog.Builder = AlertDialog.Builder(this)
        alertDialog.setTitle(resources.getString(R.string.string_title_confirmation))
        alertDialog.setMessage(resources.getString(R.string.string_msg_back_press))
            .setCancelable(false)
            .setPositiveButton(
                resources.getString(R.string.string_title_proceed),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        finish()
                    }
                })
            .setNegativeButton(resources.getString(R.string.string_title_cancel),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        dialog!!.cancel()
                    }
                })
        alertDialog.create().show()
    }

    /**
     * Shown after a successful submit that reported future appointments; the user must choose one
     * of the two buttons because the dialog cannot be cancelled by tapping outside it.
     */
    private fun showFutureAppointmentCancellationDialog() {
        val alertDialog: AlertDialog.Builder = AlertDialog.Builder(this)
        alertDialog.setTitle(resources.getString(R.string.string_title_appointment_found))
        alertDialog.setMessage(resources.getString(R.string.string_msg_cancel_future_appointment))
            .setCancelable(false)
            .setPositiveButton(
                resources.getString(R.string.string_title_proceed),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        // Proceeding repeats the whole submit with foundFutureAppointments now
                        // set. Cancelling leaves the form open and clears the flag, so the next
                        // Add tap asks again.
                        webCallAddNewPatient()
                    }
                })
            .setNegativeButton(resources.getString(R.string.string_title_cancel),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        // Clearing the flag here means the next submit starts without it and so
                        // can be asked about again.
                        foundFutureAppointments = ""
                        dialog!!.cancel()
                    }
                })
        alertDialog.create().show()
    }

    /**
     * Every back press, and the toolbar home arrow routed through onOptionsItemSelected, asks for
     * confirmation before leaving.
     */
    override fun onBackPressed() {
        showBackConfirmationDialog()
    }

    /**
     * Rebuilds the gender adapter from R.array.gender and opens the list on tap.
     * webCallAddNewPatient maps a picked entry to a code only when its text equals R.string.male,
     * female or other.
     */
    private fun setGenderSpinner() {
        val genderAdapter = ArrayAdapter<String>(
            this,
            android.R.layout.simple_spinner_dropdown_item, resources.getStringArray(R.array.gender)
        )
        // A threshold of 0 lets the dropdown show without any typed text.
        mBinding.edtGender.threshold = 0
        mBinding.edtGender.setAdapter(genderAdapter)

        mBinding.edtGender.setOnClickListener {
            mBinding.edtGender.showDropDown()
        }
    }
}
