/*
 * Loads one appointment's patient details from the server, lets the user review and edit them, and
 * sends the confirmed form back. The appointment passed in the intent supplies the patient and
 * appointment ids for both server calls. The fetched model is bound to the layout, and then each
 * dropdown is filled and its starting choice is written into the selected-id fields. Those fields
 * change as the user picks items. On confirm, a chain of validation methods runs in a fixed order,
 * and only when every check passes does the request leave, built from the form text and those
 * selected ids.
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
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer

import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.databinding.ActivityConfirmAppointmentBinding
import com.elsavio.appointmentmanager.models.AppointmentListModel
import com.elsavio.appointmentmanager.models.CommonResponseModel
import com.elsavio.appointmentmanager.models.PatientAppointmentInfoModel
import com.elsavio.appointmentmanager.utils.CM
import com.elsavio.appointmentmanager.utils.Constants
import com.elsavio.appointmentmanager.webApi.PatientAppointmentConfirmationRequestModel
import com.elsavio.appointmentmanager.webApi.PatientAppointmentInfoRequestModel
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_confirm_appointment.*

import java.util.Calendar

/**
 * Screen that confirms an appointment. It keeps the fetched model and the ids currently chosen in
 * each dropdown, so the confirmation request can send ids rather than the labels shown on screen.
 */
class ConfirmAppointmentActivity : BaseActivity<ActivityConfirmAppointmentBinding>(), View.OnClickListener {
    /**
     * Tracks whether the advanced-details section is open, so animateLayout knows which way to
     * toggle and expandLayout can force it open on a validation error.
     */
    private var isExpanded: Boolean = false
    /**
     * Parsed from the intent in init. Only its patientId and id are read, in both server requests.
     */
    private var intentPatientData = AppointmentListModel.Appointment()
    /**
     * Replaced by the server result on a successful fetch. Every set* method reads both its
     * patientData, the saved values, and its data, the option lists.
     */
    private var patientInfoModel = PatientAppointmentInfoModel()
    /**
     * Rebuilt by setDoctor. Index 0 is the appointment's doctor, and every later index is a
     * medical officer from the server list.
     */
    private var doctorList: MutableList<PatientAppointmentInfoModel.MedicalOfficer> = arrayListOf()
    private var procedureTypeList: List<PatientAppointmentInfoModel.ProcedureType>? = arrayListOf()
    private var professionList: List<PatientAppointmentInfoModel.Profession>? = arrayListOf()
    private var hospitalList: List<PatientAppointmentInfoModel.DoctorLocation>? = arrayListOf()
    /**
     * Holds the ids sent on confirm. The set* methods preset them from the saved patient values,
     * and dropdown taps overwrite them. Each one starts empty.
     */
    private var selectedProfessionId: String = ""
    private var selectedProcedureId: String = ""
    private var selectedPatientType: String = ""
    private var selectedHospitalId: String = ""
    private var selectedDoctorId: String = ""
    private var selectedMedicalOfficeId: String = ""
    override fun setCurrentActivity(): Activity {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be bound before init, because init reads mBinding throughout.
        bindView(R.layout.activity_confirm_appointment)
        init()
    }

    fun init() {
        initToolbar(toolbar = mBinding.toolbar.toolbar, title = R.string.confirm_appointment, txtTitle = mBinding.toolbar.txtTitle, showHeaderLogo = false, showBackButton = true, imgHeaderLogo = mBinding.toolbar.imgHeaderLogo)
        // Gson maps the JSON string extra to an Appointment, and this replaces the empty default
        // object.
        intentPatientData = Gson().fromJson(intent.getStringExtra(Constants.INTENT_APPOINTMENT_DATA), AppointmentListModel.Appointment().javaClass)
        mBinding.edtDob.setOnClickListener(this)
        mBinding.edtSurgeryDate.setOnClickListener(this)
        mBinding.btnConfirm.setOnClickListener(this)
        mBinding.containerExpandCollapse.setOnClickListener(this)

        // Unchecking clears the procedure id, name and surgery date. Checking keeps them, so the
        // check made in setAppointmentDetails leaves the patient's bound surgery date in place.
        mBinding.chkProcedure.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    mBinding.linProcedure.visibility = View.VISIBLE
                } else {
                    selectedProcedureId = ""
                    mBinding.edtProcedure.setText("")
                    mBinding.edtSurgeryDate.setText("")
                    mBinding.linProcedure.visibility = View.GONE
                }
            }
        })

        // Unchecking empties both address lines. Checking keeps them, so the check made in
        // setAppointmentDetails leaves the patient's bound address in place.
        mBinding.chkPurchaseMedicine.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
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
        })
        // Age and date of birth are kept mutually exclusive. Typing any age clears and hides the
        // date of birth, and emptying the age shows it again.
        edtAge.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // A lone "0" is rejected with a toast and cleared. Because clearing makes the text
                // empty, the check below then re-enables the date of birth. A longer value such as
                // "05" is not caught here.
                if (edtAge.text.toString().length == 1) {
                    if (edtAge.text.toString() == "0") {
                        Toast.makeText(applicationContext, "Please Enter your Age properly", Toast.LENGTH_SHORT).show();
                        edtAge.setText("")
                    }
                }
                if (edtAge.text.toString().length == 0) {
                    edtDob.isEnabled = true
                    inlDob.visibility = View.VISIBLE
                } else {
                    edtDob.setText("")
                    edtDob.isEnabled = false
                    inlDob.visibility = View.GONE
                }
            }

        })
        setGenderSpinner()
        // Without this fetch the form stays unbound and the dropdowns stay empty. The request is
        // sent once, when the screen is created.
        webCallGetPatientAppointmentDetails()
    }

    /**
     * Routes taps on the two date fields, the expand/collapse header and the confirm button. The
     * dropdown fields get their own listeners in the set* methods.
     */
    override fun onClick(v: View?) {
        if (v == mBinding.edtDob) {
            chooseDate(mBinding.edtDob)
        } else if (v == mBinding.edtSurgeryDate) {
            chooseDate(mBinding.edtSurgeryDate)
        } else if (v == mBinding.containerExpandCollapse) {
            animateLayout()
        } else if (v == mBinding.btnConfirm) {
            checkFormValidation()
        }
    }

    /**
     * The toolbar home arrow goes through onBackPressed, so it shows the same leave-confirmation
     * dialog as the hardware back key.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Toggles between the two states, using isExpanded as the only source of truth.
     */
    private fun animateLayout() {
        if (isExpanded) {
            collapseLayout()
        } else {
            expandLayout()
        }
    }

    private fun expandLayout() {
        isExpanded = true
        // The arrow turns to 180 degrees over 500 ms. collapseLayout turns it back to 0, so the
        // arrow points to the open or closed state.
        mBinding.imgCollapseExpand.animate().rotation(180f).setDuration(500).start()
        mBinding.containerAdvancedDetails.visibility = View.VISIBLE
    }

    private fun collapseLayout() {
        isExpanded = false
        mBinding.imgCollapseExpand.animate().rotation(0f).setDuration(500).start()
        mBinding.containerAdvancedDetails.visibility = View.GONE
    }

    /**
     * Opens a date picker for the given field. It starts on today and cannot go past today, and
     * the chosen date is written back as dd/MM/yyyy text. For example, picking 5 March 2001 writes
     * "05/03/2001".
     */
    private fun chooseDate(editText: TextInputEditText) {

        // The same Calendar is reused in the callback. c.set overwrites the date fields, and
        // timeInMillis is then formatted.
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        val dpd = DatePickerDialog(this, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            c.set(year, monthOfYear, dayOfMonth)
            // Picking a date of birth disables and hides the age field.
            if (editText == mBinding.edtDob) {
                edtAge.isEnabled = false
                inlAge.visibility=View.GONE
            }
            editText.setText(CM.getDateTimeFromMilliseconds(c.timeInMillis, "dd/MM/yyyy"))
        }, year, month, day)
        // Clear empties the field that opened the picker. For the date of birth it also brings
        // age and date of birth back.
        dpd.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.clear), object : DialogInterface.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface?, sequence: Int) {
                editText.setText("")
                if (editText == mBinding.edtDob) {
                    inlDob.visibility = View.VISIBLE
                    inlAge.visibility = View.VISIBLE
                    edtAge.isEnabled = true
                }
            }
        })
        val datePicker = dpd.datePicker
        val currDate = Calendar.getInstance()
        // The maximum is the current moment, so future dates cannot be chosen for either the date
        // of birth or the surgery date.
        datePicker.maxDate = currDate.timeInMillis
        dpd.show()
    }

    /**
     * Fetches the saved patient and option lists for this appointment. If there is no connection,
     * it shows a toast and returns, leaving the form unbound. A null result or a WEB_FAIL status
     * shows an error alert instead of filling the form.
     */
    private fun webCallGetPatientAppointmentDetails() {
        if (!isInternetAvailable(this)) {
            displayInternetToast(this)
            return
        }
        showLoader(this)
        var requestModel = PatientAppointmentInfoRequestModel()
        // The request carries the stored secretary id, the patient and appointment ids from the
        // intent, and the current location from CM.
        requestModel.secretaryId = mDatabase.daoSecretary().getSecretaryId()
        requestModel.patientId = intentPatientData.patientId
        requestModel.appointmentId = intentPatientData.id
        requestModel.locationId= CM.getLocationDetails(this)

        // The observer is tied to this activity's lifecycle, so it is not called once the screen
        // is destroyed. The loader is dismissed on every outcome.
        appointmentViewModel.getPatientAppointmentDetail(requestModel).observe(this, object : Observer<PatientAppointmentInfoModel?> {
            override fun onChanged(resultModel: PatientAppointmentInfoModel?) {
                dismissLoader()
                if (resultModel == null) {
                    showErrorAlert(getString(R.string.web_response_null), null)
                } else {
                    if (resultModel.status.equals(Constants.WEB_FAIL)) {
                        showErrorAlert(resultModel.msg, resultModel.forceLogout)
                    } else {
                        patientInfoModel = resultModel
                        // Bindings are executed right away so the bound texts are in place before
                        // setAppointmentDetails changes the checkboxes. The listeners of those
                        // checkboxes clear fields when they are unchecked.
                        mBinding.setData(patientInfoModel.patientData)
                        mBinding.executePendingBindings()
                        setAppointmentDetails()
                    }
                }

            }
        })

    }

    /**
     * Turns the saved patient values into widget state, then fills every dropdown. The mobile
     * number is shown but locked.
     */
    private fun setAppointmentDetails() {
        mBinding.edtMobile.isEnabled = false
        // The gender code is compared ignoring case. "m", "f" and "o" map to the localized labels,
        // and any other value, including null, leaves the field empty. webCallConfirmAppointment
        // reverses this mapping.
        if (patientInfoModel.patientData?.patientGender.equals("m", true)) {
            mBinding.edtGender.setText(getString(R.string.male))
        } else if (patientInfoModel.patientData?.patientGender.equals("f", true)) {
            mBinding.edtGender.setText(getString(R.string.female))
        } else if (patientInfoModel.patientData?.patientGender.equals("o", true)) {
            mBinding.edtGender.setText(getString(R.string.other))
        } else {
            mBinding.edtGender.setText(null)
        }
        // The verification id is shown only when its type is the literal "aadhar_id". Otherwise
        // the field is blanked.
        if (patientInfoModel.patientData?.verificationType.equals("aadhar_id")) {
            mBinding.edtAadhar.setText(patientInfoModel.patientData?.verificationId)
        } else {
            mBinding.edtAadhar.setText("")
        }
        // The box is ticked whenever a procedure type was saved. Unticking through the listener
        // clears the procedure and surgery date, so a patient with no procedure starts with both
        // blank.
        mBinding.chkProcedure.isChecked = !patientInfoModel.patientData?.procedureType.isNullOrEmpty()
        // Only the exact string "1" ticks the box. An empty, null or any other value leaves it
        // unticked. The purchase-medicine box below follows the same rule.
        mBinding.chkFeaturePhone.isChecked = if (!patientInfoModel.patientData?.isFeaturePhone.isNullOrEmpty()) {
            patientInfoModel.patientData?.isFeaturePhone.equals("1")
        } else {
            false
        }
        mBinding.chkPurchaseMedicine.isChecked = if (!patientInfoModel.patientData?.purchaseMedicine.isNullOrEmpty()) {
            patientInfoModel.patientData?.purchaseMedicine.equals("1")
        } else {
            false
        }
        setGenderSpinner()
        setProcedureType()
        setProfessionType()
        setHospital()
        setPatientType()
        setDoctor()

    }

    /**
     * Builds the procedure dropdown from the server list. It preselects the entry whose id or name
     * equals the saved procedure value, so both forms of the saved value are recognized.
     */
    private fun setProcedureType() {
        procedureTypeList = arrayListOf()
        procedureTypeList = patientInfoModel.data?.procedureType
        val procedureTypeArray = arrayListOf<String>()
        for (i in procedureTypeList!!.indices) {
            procedureTypeArray.add(procedureTypeList!![i].procedureTypeName!!)
            // There is no break, so if several entries match, the last matching one wins.
            if (procedureTypeList!![i].procedureTypeId == patientInfoModel.patientData?.procedureType || procedureTypeList!![i].procedureTypeName == patientInfoModel.patientData?.procedureType) {
                selectedProcedureId = procedureTypeList!![i].procedureTypeId.toString()
                mBinding.edtProcedure.setText(procedureTypeList!![i].procedureTypeName)
            }
        }
        setSpinner(mBinding.edtProcedure, procedureTypeArray)
        mBinding.edtProcedure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(vId: View?) {
                mBinding.edtProcedure.showDropDown()
            }
        })
        // The position indexes procedureTypeList directly, because the label array was built in
        // the same order.
        mBinding.edtProcedure.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedProcedureId = procedureTypeList!![position].procedureTypeId.toString()
            }

        })
    }

    /**
     * Same pattern as the procedure dropdown, but only the profession id is matched against the
     * saved value.
     */
    private fun setProfessionType() {
        professionList = arrayListOf()
        professionList = patientInfoModel.data?.professionList
        val professionArray = arrayListOf<String>()
        for (i in professionList!!.indices) {
            professionArray.add(professionList!![i].professionName!!)
            if (professionList!![i].professionId == patientInfoModel.patientData?.profession) {
                selectedProfessionId = professionList!![i].professionId.toString()
                mBinding.edtProfession.setText(professionList!![i].professionName)
            }
        }
        setSpinner(mBinding.edtProfession, professionArray)
        mBinding.edtProfession.setOnClickListener(object : View.OnClickListener {
            override fun onClick(vId: View?) {
                mBinding.edtProfession.showDropDown()
            }
        })
        mBinding.edtProfession.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedProfessionId = professionList!![position].professionId.toString()
            }

        })
    }

    /**
     * Fills the location dropdown and picks a starting location. The saved locationId is matched
     * exactly when present. When it is absent, the primary location is chosen, or the first one if
     * none is primary.
     */
    private fun setHospital() {
        hospitalList = arrayListOf()
        hospitalList = patientInfoModel.data?.doctorDetail?.doctorLocation
        val hospitalArray = arrayListOf<String>()
        for (i in hospitalList!!.indices) {
            hospitalArray.add(hospitalList!![i].hosClinicName!!)

        }
        // Worked case with no saved location and entries [A isPrimary "0", B isPrimary "1"]. At
        // i=0, A is set as a fallback. At i=1, B is primary, so B is set and the loop breaks. With
        // no primary entry, A stays selected.
        for (i in hospitalList!!.indices) {
            // When a saved locationId is present but matches no entry, nothing is written here,
            // and selectedHospitalId keeps its previous value.
            if (!patientInfoModel.patientData?.locationId.isNullOrEmpty()) {
                if (hospitalList!![i].locationId == patientInfoModel.patientData?.locationId) {
                    selectedHospitalId = hospitalList!![i].locationId.toString()
                    mBinding.edtLocation.setText(hospitalList!![i].hosClinicName)
                    break
                }
            }else{
                if(hospitalList!![i].isPrimary.equals("1")){
                    selectedHospitalId = hospitalList!![i].locationId.toString()
                    mBinding.edtLocation.setText(hospitalList!![i].hosClinicName)
                    break
                }else{
                    selectedHospitalId = hospitalList!![0].locationId.toString()
                    mBinding.edtLocation.setText(hospitalList!![0].hosClinicName)
                }
            }
        }
        setSpinner(mBinding.edtLocation, hospitalArray)
        mBinding.edtLocation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(vId: View?) {
                mBinding.edtLocation.showDropDown()
            }
        })
        mBinding.edtLocation.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedHospitalId = hospitalList!![position].locationId.toString()
            }

        })
    }

    /**
     * Builds the patient-type labels from whichever of the four server labels are non-empty, in
     * the order new, follow-up, hospitalization, surgery. It then preselects one from the saved
     * type code.
     */
    private fun setPatientType() {
        val patientTypeArray = arrayListOf<String>()
        patientInfoModel.data?.patientType?.let {
            if (!it.new.isNullOrEmpty()) {
                patientTypeArray.add(it.new.toString())
            }
            if (!it.followUp.isNullOrEmpty()) {
                patientTypeArray.add(it.followUp.toString())
            }
            if (!it.hospitalization.isNullOrEmpty()) {
                patientTypeArray.add(it.hospitalization.toString())

            }
            if (!it.surgery.isNullOrEmpty()) {
                patientTypeArray.add(it.surgery.toString())

            }
        }
        if (patientInfoModel.patientData?.patientType.equals(Constants.PatientTypeEnum.New.typeName)) {
            mBinding.edtPatientType.setText(patientInfoModel.data?.patientType?.new)
            selectedPatientType = Constants.PatientTypeEnum.New.typeName
        } else if (patientInfoModel.patientData?.patientType.equals(Constants.PatientTypeEnum.FollowUp.typeName)) {
            mBinding.edtPatientType.setText(patientInfoModel.data?.patientType?.followUp)
            selectedPatientType = Constants.PatientTypeEnum.FollowUp.typeName
        } else if (patientInfoModel.patientData?.patientType.equals(Constants.PatientTypeEnum.Hospitalization.typeName)) {
            mBinding.edtPatientType.setText(patientInfoModel.data?.patientType?.hospitalization)
            selectedPatientType = Constants.PatientTypeEnum.Hospitalization.typeName
        } else if (patientInfoModel.patientData?.patientType.equals(Constants.PatientTypeEnum.Surgery.typeName)) {
            mBinding.edtPatientType.setText(patientInfoModel.data?.patientType?.surgery)
            selectedPatientType = Constants.PatientTypeEnum.Surgery.typeName
        } else {
            if(patientInfoModel.patientData?.medicalOfficerId.isNullOrEmpty()){
                mBinding.edtPatientType.setText(patientInfoModel.data?.patientType?.new)
                selectedPatientType = Constants.PatientTypeEnum.New.typeName
            }else {
                mBinding.edtPatientType.setText(patientInfoModel.data?.patientType?.followUp)
                selectedPatientType = Constants.PatientTypeEnum.FollowUp.typeName
            }
        }
        setSpinner(mBinding.edtPatientType, patientTypeArray)
        mBinding.edtPatientType.setOnClickListener(object : View.OnClickListener {
            override fun onClick(vId: View?) {
                mBinding.edtPatientType.showDropDown()
            }
        })
        // Taps are mapped by position in the fixed order New, FollowUp, Hospitalization, Surgery,
        // and the enum's typeName code is stored rather than the label.
        mBinding.edtPatientType.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position == 0) {
                    selectedPatientType = Constants.PatientTypeEnum.New.typeName
                } else if (position == 1) {
                    selectedPatientType = Constants.PatientTypeEnum.FollowUp.typeName
                } else if (position == 2) {
                    selectedPatientType = Constants.PatientTypeEnum.Hospitalization.typeName
                } else if (position == 3) {
                    selectedPatientType = Constants.PatientTypeEnum.Surgery.typeName
                }
            }

        })
    }

    /**
     * Builds the doctor dropdown and preselects the saved medical officer, or otherwise the
     * appointment's doctor. It also sets the doctor and medical-officer ids that the request will
     * send.
     */
    private fun setDoctor() {
        doctorList = arrayListOf()
        // The appointment's doctor comes first (type "D"), followed by the medical officers
        val doctor = PatientAppointmentInfoModel.MedicalOfficer()
        doctor.id = patientInfoModel.data?.doctorDetail?.id
        doctor.doctorTitle = patientInfoModel.data?.doctorDetail?.doctorTitle
        doctor.doctorFirstName = patientInfoModel.data?.doctorDetail?.doctorFirstName
        doctor.doctorLastName = patientInfoModel.data?.doctorDetail?.doctorLastName
        doctor.doctorType = "D"
        doctorList.add(doctor)
        if (!patientInfoModel.data?.medicalOfficerList.isNullOrEmpty()) {
            doctorList.addAll(patientInfoModel.data?.medicalOfficerList!!)
        }
        val doctorArray = arrayListOf<String>()
        for (i in doctorList.indices) {
            // The display name joins title, first name and last name with single spaces, skipping
            // empty parts. For example, "Dr", "Asha" and an empty last name give "Dr Asha ".
            var name = ""
            if (!doctorList[i].doctorTitle.isNullOrEmpty()) {
                name = name + doctorList[i].doctorTitle
                name = "$name "
            }
            if (!doctorList[i].doctorFirstName.isNullOrEmpty()) {
                name = name + doctorList[i].doctorFirstName
                name = "$name "
            }
            if (!doctorList[i].doctorLastName.isNullOrEmpty()) {
                name = name + doctorList[i].doctorLastName
            }
            doctorArray.add(name)
        }
        // Each pass that does not match resets the selection to entry 0. Only a match breaks out
        // early, so the end result is either the matched officer or the appointment's doctor. For
        // example, a match at index 2 overwrites the defaults written at i=0 and i=1.
        for (i in doctorList.indices) {
            if (!patientInfoModel.patientData?.medicalOfficerId.isNullOrEmpty()) {
                if (patientInfoModel.patientData?.medicalOfficerId.equals(doctorList[i].id)) {
                    selectedMedicalOfficeId = doctorList[i].id.toString()
                    // Selecting a medical officer still keeps the patient's saved doctorId as the
                    // doctor id, so both ids are sent.
                    selectedDoctorId = patientInfoModel.patientData?.doctorId.toString()
                    mBinding.edtDoctor.setText(doctorArray[i])
                    break
                }
            }
            selectedMedicalOfficeId = ""
            selectedDoctorId = patientInfoModel.patientData?.doctorId.toString()
            mBinding.edtDoctor.setText(doctorArray[0])
        }
        setSpinner(mBinding.edtDoctor, doctorArray)
        mBinding.edtDoctor.setOnClickListener(object : View.OnClickListener {
            override fun onClick(vId: View?) {
                mBinding.edtDoctor.showDropDown()
            }
        })
        mBinding.edtDoctor.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // An entry that has a doctorType, such as the "D" entry built at index 0, is sent
                // as the doctor with no medical officer. Any other entry is sent as the medical
                // officer, alongside the patient's saved doctor id.
                if (!doctorList[position].doctorType.isNullOrEmpty()) {
                    selectedDoctorId = doctorList[position].id.toString()
                    selectedMedicalOfficeId = ""
                } else {
                    selectedDoctorId = patientInfoModel.patientData?.doctorId.toString()
                    selectedMedicalOfficeId = doctorList[position].id.toString()
                }
            }

        })
    }


    /**
     * First link of the validation chain. Its order is first name, then age or date of birth, then
     * gender, patient type and mobile number, followed by the email check. Each failure focuses
     * the field where one is given, shows a toast and stops the chain.
     */
    private fun checkFormValidation() {

        if (getTrimString(mBinding.edtFirstName).length > 0) {
            // At least one of age or date of birth must be filled. The age watcher and the date
            // picker keep them from both being set.
            if (getTrimString(mBinding.edtAge).length <= 0) {
                if (getTrimString(mBinding.edtDob).length <= 0) {
                    mBinding.edtAge.requestFocus()
                    displayShortToast(this, "Enter Age or Date of Birth")
                    return
                }
            }
            if (mBinding.edtGender.text.toString().length > 0) {
                if (mBinding.edtPatientType.text.toString().length > 0) {

                    // The mobile number is optional, but a non-empty value must be exactly 10
                    // characters after trimming. For example, "98765 4321" trims to 10 characters
                    // and passes.
                    if (getTrimString(mBinding.edtMobile).length>0) {
                        if (getTrimString(mBinding.edtMobile).length != 10) {
                            displayShortToast(this, resources.getString(R.string.validation_mobile_number))
                            return
                        }
                    }
                    checkEmailValidation()
                } else {
                    mBinding.edtPatientType.requestFocus()
                    displayShortToast(this, "Select Patient Type")
                    return
                }
            } else {
                mBinding.edtGender.requestFocus()
                displayShortToast(this, "Select Gender")
                return
            }
        } else {
            mBinding.edtFirstName.requestFocus()
            displayShortToast(this, "Enter First Name")
            return
        }
    }

    /**
     * The email is optional. A non-empty value must match Android's EMAIL_ADDRESS pattern, and the
     * advanced section is expanded so the user sees the field being flagged.
     */
    private fun checkEmailValidation() {
        if (getTrimString(mBinding.edtEmail).length > 0) {
            if (!Patterns.EMAIL_ADDRESS.matcher(getTrimString(mBinding.edtEmail)).matches()) {
                mBinding.edtEmail.requestFocus()
                expandLayout()
                displayShortToast(this, "Enter Valid Email")
                return
            }
            checkAdvancedDataValidation()
        } else {

            checkAdvancedDataValidation()
        }
    }

    /**
     * The procedure and surgery date are required only while the procedure box is ticked. Both
     * failures open the advanced section, because these fields live there.
     */
    private fun checkAdvancedDataValidation() {
        if (mBinding.chkProcedure.isChecked) {
            if (mBinding.edtProcedure.text.toString().length > 0) {
                if (mBinding.edtSurgeryDate.text.toString().length > 0) {
                    checkDoctorLocationValidation()
                } else {
                    mBinding.edtSurgeryDate.requestFocus()
                    expandLayout()
                    displayShortToast(this, "Enter Surgery Date")

                }
            } else {
                expandLayout()
                displayShortToast(this, "Select Procedure")
            }
        } else {
            checkDoctorLocationValidation()
        }
    }

    /**
     * The last check before sending. The doctor field is normally preset by setDoctor, so this
     * fails only if it is empty.
     */
    private fun checkDoctorLocationValidation() {
        if (mBinding.edtDoctor.text.toString().length > 0) {
            webCallConfirmAppointment()
        } else {
            mBinding.edtDoctor.requestFocus()
            expandLayout()
            displayShortToast(this, "Select Doctor")
        }
    }

    /**
     * Sends the confirmation. It checks the connection first and shows the loader, then builds the
     * request from trimmed field text and the selected ids.
     */
    private fun webCallConfirmAppointment() {
        if (!isInternetAvailable(this)) {
            displayInternetToast(this)
            return
        }
        showLoader(this)
        var requestModel = PatientAppointmentConfirmationRequestModel()
        // For this request the secretary id goes into the id field, not a secretaryId field.
        requestModel.id = mDatabase.daoSecretary().getSecretaryId()
        requestModel.patientId = intentPatientData.patientId
        requestModel.appointmentId = intentPatientData.id
        requestModel.patientFirstName = getTrimString(mBinding.edtFirstName)
        requestModel.patientLastName = getTrimString(mBinding.edtLastName)
        requestModel.age = getTrimString(mBinding.edtAge)
        requestModel.email = getTrimString(mBinding.edtEmail)
        requestModel.birthDate = getTrimString(mBinding.edtDob)
        requestModel.zip = getTrimString(mBinding.edtPincode)
        requestModel.verificationId = getTrimString(mBinding.edtAadhar)
        requestModel.locationId=CM.getLocationDetails(this)
        // Converts the localized label shown in the field back to the "m", "f" or "o" code. Any
        // other text is sent as an empty string.
        requestModel.patientGender = if (mBinding.edtGender.text.toString().equals(resources.getString(R.string.male), false)) {
            "m"
        } else if (mBinding.edtGender.text.toString().equals(resources.getString(R.string.female), false)) {
            "f"
        } else if (mBinding.edtGender.text.toString().equals(resources.getString(R.string.other), false)) {
            "o"
        } else {
            ""
        }
        requestModel.profession = selectedProfessionId
        // Checkboxes are sent as "1" when ticked and an empty string when not, which is the same
        // encoding setAppointmentDetails reads.
        requestModel.isFeaturePhone = if (mBinding.chkFeaturePhone.isChecked) {
            "1"
        } else {
            ""
        }
        requestModel.patientType = selectedPatientType
        requestModel.chiefComplaint = getTrimString(mBinding.edtChiefComplain)
        requestModel.procedureType = selectedProcedureId
        requestModel.pastSurgeryDate = getTrimString(mBinding.edtSurgeryDate)
        requestModel.purchaseMedicine = if (mBinding.chkPurchaseMedicine.isChecked) {
            "1"
        } else {
            ""
        }
        requestModel.addressLine1 = getTrimString(mBinding.edtAddressLine1)
        requestModel.addressLine2 = getTrimString(mBinding.edtAddressLine2)
        requestModel.doctorId = selectedDoctorId
        requestModel.medicalOfficerId = selectedMedicalOfficeId
        // This second assignment overwrites the CM location set earlier, so the location actually
        // sent is the one chosen in the dropdown.
        requestModel.locationId = selectedHospitalId
        // On success the user gets a toast, and the screen finishes with RESULT_OK and an empty
        // Intent, so the caller can tell a confirmed appointment from a plain back navigation.
        appointmentViewModel.confirmPatientAppointment(requestModel).observe(this, object : Observer<CommonResponseModel?> {
            override fun onChanged(resultModel: CommonResponseModel?) {
                dismissLoader()
                if (resultModel == null) {
                    showErrorAlert(getString(R.string.web_response_null), null)
                } else {
                    if (resultModel.status.equals(Constants.WEB_FAIL)) {
                        showErrorAlert(resultModel.msg, resultModel.forceLogout)
                    } else {
                        displayShortToast(this@ConfirmAppointmentActivity, resources.getString(R.string.string_msg_appointment_confirmed))
                        val mIntent = Intent()
                        setResult(RESULT_OK, mIntent)
                        finish()
                    }
                }

            }
        })

    }

    /**
     * Back never leaves directly. It opens a dialog, and the screen finishes only when Proceed is
     * chosen, discarding any edits.
     */
    override fun onBackPressed() {
        showBackConfirmationDialog()
    }

    /**
     * The dialog cannot be cancelled by touching outside it or pressing back, so the user must
     * choose Proceed or Cancel.
     */
    private fun showBackConfirmationDialog() {
        val alertDialog = AlertDialog.Builder(this)
        // Setting Dialog Title
        alertDialog.setTitle(resources.getString(R.string.string_title_confirmation))
        // Setting Dialog Message
        alertDialog.setMessage(resources.getString(R.string.string_msg_back_press))
            .setCancelable(false)
            .setPositiveButton(resources.getString(R.string.string_title_proceed), object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    finish()
                }
            })
            .setNegativeButton(resources.getString(R.string.string_title_cancel), DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            })

        alertDialog.create().show()
    }

    /**
     * Fills the gender dropdown from the gender string array. A threshold of 0 together with
     * showDropDown on tap lets the full list open without typing.
     */
    private fun setGenderSpinner() {
        val genderAdapter = ArrayAdapter<String>(
            this, // Context
            android.R.layout.simple_spinner_dropdown_item, // Layout
            this.resources.getStringArray(R.array.gender)
        )
        // Threshold 0 means no typed characters are needed before suggestions appear.
        mBinding.edtGender.threshold = 0
        mBinding.edtGender.setAdapter(genderAdapter)
        mBinding.edtGender.setOnClickListener(object : View.OnClickListener {
            override fun onClick(vId: View?) {
                mBinding.edtGender.showDropDown()
            }
        })
    }
}
