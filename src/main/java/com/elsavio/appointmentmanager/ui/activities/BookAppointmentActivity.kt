/*
 * Books a new appointment, or reschedules an existing one, for the doctor id stored in the local
 * database. On create it fills the location, patient type and officer dropdowns, then fetches the
 * slot grid for the date field, the appointment type, the location and the medical officer. Each
 * change to one of these refetches through webCallGetAppointmentSlots, which reads the shared
 * slotReqModel and the hospital id and type LiveData. A mobile number lookup fills the patient
 * name, can replace the appointment types and picks a hospital, and the id change refetches slots
 * through the observer. Booking checks the form and the chosen slot, fills bookReqModel, and on
 * success finishes with RESULT_OK.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.adapter.RecyclerAppointmentSlotsAdapter
import com.elsavio.appointmentmanager.databinding.ActivityBookAppointmentBinding
import com.elsavio.appointmentmanager.models.AppointmentListModel.Appointment
import com.elsavio.appointmentmanager.models.AppointmentSlotModel.MedicalOfficer
import com.elsavio.appointmentmanager.models.AppointmentSlotModel.Slots
import com.elsavio.appointmentmanager.models.AuthenticationModel.Doctors
import com.elsavio.appointmentmanager.models.AuthenticationModel.PracticeLocation
import com.elsavio.appointmentmanager.models.PatientAppointmentInfoModel
import com.elsavio.appointmentmanager.models.PatientAppointmentInfoModel.AppointmentType
import com.elsavio.appointmentmanager.models.PatientAppointmentInfoModel.DoctorLocation
import com.elsavio.appointmentmanager.utils.CM
import com.elsavio.appointmentmanager.utils.Constants
import com.elsavio.appointmentmanager.utils.Constants.AppointmentTypeEnum
import com.elsavio.appointmentmanager.webApi.AppointmentSlotsRequestModel
import com.elsavio.appointmentmanager.webApi.BookAppointmentRequestModel
import com.elsavio.appointmentmanager.webApi.PatientDetailRequestModel
import com.google.gson.Gson

import java.util.ArrayList
import java.util.Calendar

class BookAppointmentActivity : BaseActivity<ActivityBookAppointmentBinding>(), View.OnClickListener {
    /**
     * Held in the companion object, so it is one value shared by every instance of the activity
     * and outlives any single screen.
     */
    companion object { var selectedOpd: String = "" }
    /**
     * Set only when the intent carries the reschedule extra. Booking then skips the patient field
     * checks and sends the appointment id instead of patient details.
     */
    private var isReschedule = false
    private val patientTypeList: ArrayList<String> = ArrayList()
    private var appointmentModel: Appointment = Appointment()
    /**
     * Reused across callbacks, so officer id and follow-up flags set by the dropdowns stay in
     * place for later slot fetches until something resets them.
     */
    private var slotReqModel: AppointmentSlotsRequestModel = AppointmentSlotsRequestModel()
    /**
     * isFollowUp is written by the checkbox and the officer dropdown, and a new booking overwrites
     * it again from the patient type field just before sending.
     */
    private var bookReqModel: BookAppointmentRequestModel = BookAppointmentRequestModel()
    /**
     * The last slot list from the server. selectedSlotPosition indexes into it when booking.
     */
    private var slots: ArrayList<Slots> = ArrayList()
    private var appLocation: List<PracticeLocation>? = ArrayList()
    /**
     * Index 0 holds the practice doctor added by initMedicalOfficerSpinner, so a dropdown position
     * maps straight to an index here.
     */
    var medicalOfficerList: ArrayList<MedicalOfficer>? = ArrayList()
    var appointmentTypeList: List<AppointmentType>? = ArrayList()
    private var patientInfoModel: PatientAppointmentInfoModel = PatientAppointmentInfoModel()
    /**
     * -1 means no slot chosen. It is reset on every new slot list and whenever the grid is
     * cleared, because old positions no longer match.
     */
    var selectedSlotPosition: Int = -1
    private var hospitalList: List<DoctorLocation>? = ArrayList()
    /**
     * Sent as "id|type" together with selectedHospitalType. An empty id makes requests fall back
     * to CM.getLocationDetails.
     */
    private var selectedHospitalId: MutableLiveData<String> = MutableLiveData()
    private var selectedHospitalType: MutableLiveData<String> = MutableLiveData()
    var counter = 1
    /**
     * Lets only the first officer dropdown build write the label, so later rebuilds keep the
     * user's choice on screen.
     */
    private var isFirstTime: Boolean = true
    /**
     * Taken from the last successful slot response and sent with the booking.
     */
    private var interval: String? = "0"
    /**
     * Compared against enum typeName values to set the earliest date. It starts as a clinic visit
     * until a reschedule or the type list replaces it.
     */
    private var appointmentType: String = AppointmentTypeEnum.ClinicVisit.typeName

    override fun setCurrentActivity(): Activity {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindView(R.layout.activity_book_appointment)
        init()
    }

    private fun init() {
        // Seeded before any read, because the slot and patient calls use value!! and test
        // isNotEmpty.
        selectedHospitalId.value = ""
        selectedHospitalType.value = ""
        initToolbar(mBinding.toolbar.toolbar, R.string.book_appointment, mBinding.toolbar.txtTitle, false, true, mBinding.toolbar.imgHeaderLogo)

        // Slots are laid out in three columns.
        mBinding.recyclerAppointmentSlots.layoutManager = GridLayoutManager(this, 3)
        mBinding.recyclerAppointmentSlots.setHasFixedSize(true)

        mBinding.edtAppointmentDate.setOnClickListener(this)
        mBinding.btnBookAppointment.setOnClickListener(this)

        slotReqModel = AppointmentSlotsRequestModel()
        bookReqModel = BookAppointmentRequestModel()

        // setLocationSpinner reads element 0, so the stored doctor needs at least one location
        // here.
        appLocation = mDatabase.daoDoctor().getDoctorWithLocation().locationArr
        setLocationSpinner()

        // Booking compares the field text with these exact strings to set isFollowUp.
        patientTypeList.add("New")
        patientTypeList.add("Follow Up")
        setSpinner(mBinding.edtPatientType, patientTypeList)

        mBinding.edtPatientType.setOnClickListener {
            mBinding.edtPatientType.showDropDown()
        }

        mBinding.chkUndergoneSurgery.setOnCheckedChangeListener { buttonView, isChecked ->

            bookReqModel.isFollowUp = if (isChecked) 1 else 0

            if (isChecked) {
                if (medicalOfficerList.isNullOrEmpty()) {
                    // Unchecking here runs this listener again with isChecked false. That hides
                    // the officer field, clears the officer id, sets the follow-up flag back to 0
                    // and refetches slots.
                    mBinding.chkUndergoneSurgery.isChecked = false
                    displayShortToast(this, "No Medical Officers Available")
                } else {
                    mBinding.tnlDoctor.visibility = View.VISIBLE
                    displayShortToast(this, "Select Medical Officer")
                }

            } else {
                mBinding.tnlDoctor.visibility = View.GONE
                slotReqModel.medicalOfficerId = ""
                mBinding.edtDoctor.setText(null)
                webCallGetAppointmentSlots()
            }
        }

        if (intent.hasExtra(Constants.INTENT_RESCHEDULE)) {
            isReschedule = true
            // The appointment arrives as JSON in the intent and is parsed with Gson.
            appointmentModel = Gson().fromJson(intent.getStringExtra(Constants.INTENT_RESCHEDULE_DATA), Appointment::class.java)
            appointmentType = appointmentModel.appointmentType
            // Video consultation tests start no earlier than tomorrow: 1000*60*60*24 = 86,400,000
            // ms, one day added to now. chooseDate applies the same limit.
            lastSelectedDate = if (appointmentType == AppointmentTypeEnum.VideoConsultationTest.typeName) {
                Calendar.getInstance().timeInMillis + (1000 * 60 * 60 * 24)
            } else {
                Calendar.getInstance().timeInMillis
            }

            mBinding.toolbar.txtTitle.text = getString(R.string.reschedule_appointment)

            // Patient, location, type and complaint fields are hidden, since a reschedule only
            // changes date and slot of an existing appointment.
            mBinding.tnlMobileNumber.visibility = View.GONE
            mBinding.tnlPatientName.visibility = View.GONE
            mBinding.tnlLocation.visibility = View.GONE
            mBinding.tnlPatientType.visibility = View.GONE
            mBinding.tnlChiefComplaint.visibility = View.GONE

            mBinding.tnlAppointmentType.isEnabled = false

            if (intent.hasExtra(Constants.APPOINTMENT_TYPE)) {
                mBinding.edtAppointmentType.setText(intent.getStringExtra((Constants.APPOINTMENT_TYPE)))
            } else {
                mBinding.edtAppointmentType.setText(appointmentModel.displayAppointmentType)
            }

            // The server sends yyyy-MM-dd. The field always holds dd/MM/yyyy, which the slot and
            // booking calls convert back.
            val appointDate = CM.changeDateFormat(appointmentModel.appointmentDate, "yyyy-MM-dd", "dd/MM/yyyy")
            mBinding.edtAppointmentDate.setText(appointDate)
        } else {
            mBinding.edtAppointmentDate.setText(CM.getDateTimeFromMilliseconds(lastSelectedDate, "dd/MM/yyyy"))
        }
        counter++
        webCallGetAppointmentSlots()

        // Puts the practice doctor at index 0 now. Each slot response that carries officers
        // replaces the list and calls this again, so the doctor is prepended to the new list.
        initMedicalOfficerSpinner()

        // Pressing search checks for at least 10 characters before looking up the patient.
        // Returning true consumes the action.
        mBinding.edtMobileNumber.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (mBinding.edtMobileNumber.text?.length!! < 10) {
                    displayShortToast(this, getString(R.string.validation_mobile_number))
                } else {
                    webCallGetPatientDetail()
                }
                return@OnEditorActionListener true
            }
            false
        })

        // Leaving the field runs the same length check and lookup as the search action.
        mBinding.edtMobileNumber.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                if (mBinding.edtMobileNumber.text?.length!! < 10) {
                    displayShortToast(this, getString(R.string.validation_mobile_number))
                } else {
                    webCallGetPatientDetail()
                }
            }
        }

        mBinding.edtMobileNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // A number shorter than 10 no longer matches the earlier lookup, so the filled
                // name is cleared and unlocked for typing.
                if (s?.isEmpty() == true || s!!.length < 10) {
                    mBinding.edtPatientName.setText(null)
                    mBinding.edtPatientName.isEnabled = true
                }
            }
        })

        // LiveData sends its current value once the activity starts. So this also fires for the
        // initial empty id, besides the direct call in init. After that, every id set by the
        // location pickers or setHospital refetches slots.
        selectedHospitalId.observe(this, Observer {
            webCallGetAppointmentSlots()
        })
    }

    override fun onClick(v: View) {
        // Routes clicks by view identity, for the two views registered in init.
        when (v) {
            mBinding.btnBookAppointment -> webCallBookAppointment()
            mBinding.edtAppointmentDate -> chooseDate()
        }
    }

    /**
     * The dialog can't be dismissed by tapping outside. Proceed finishes the activity, and cancel
     * just closes the dialog.
     */
    private fun showBackConfirmationDialog() {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle(resources.getString(R.string.string_title_confirmation))
        alertDialog.setMessage(resources.getString(R.string.string_msg_back_press))
                .setCancelable(false)
                .setPositiveButton(resources.getString(R.string.string_title_proceed), { dialog, which -> finish() })
                .setNegativeButton(resources.getString(R.string.string_title_cancel), { dialog, which -> dialog.cancel() })
        val dialog = alertDialog.create()
        dialog.show()
    }

    fun initMedicalOfficerSpinner() {
        val doctorList: ArrayList<String> = ArrayList()
        // With no stored doctor, an empty Doctors gives an entry with null fields and an empty
        // label.
        val doctorDetails: Doctors = mDatabase.daoDoctor().getDoctors() ?: Doctors()
        val moDetails = MedicalOfficer()
        moDetails.id = doctorDetails.id?.toString()
        moDetails.doctorTitle = doctorDetails.doctorTitle
        moDetails.doctorFirstName = doctorDetails.doctorFirstName
        moDetails.doctorLastName = doctorDetails.doctorLastName

        medicalOfficerList!!.add(0, moDetails)
        // Joins title, first and last name, adding a space after a part only when it is present.
        // With title T and first F but no last name the label is "T F " with a trailing space.
        medicalOfficerList!!.forEach {
            var tempStr = ""
            if (!it.doctorTitle.isNullOrEmpty()) {
                tempStr = tempStr.plus(it.doctorTitle).plus(" ")
            }
            if (!it.doctorFirstName.isNullOrEmpty()) {
                tempStr = tempStr.plus(it.doctorFirstName).plus(" ")
            }
            if (!it.doctorLastName.isNullOrEmpty()) {
                tempStr = tempStr.plus(it.doctorLastName)
            }
            doctorList.add(tempStr)
        }

        if (isFirstTime) {
            mBinding.edtDoctor.setText(doctorList[0])
            isFirstTime = false
        }
        this.setSpinner(mBinding.edtDoctor, doctorList)

        mBinding.edtDoctor.setOnClickListener {
            mBinding.edtDoctor.showDropDown()
        }

        // Position 0 is the practice doctor, so it clears the officer id and both follow-up flags.
        // Any other position picks the officer at that index, for example position 2 gives
        // medicalOfficerList[2], and sets follow-up to 1.
        mBinding.edtDoctor.setOnItemClickListener { parent, view, position, id ->
            if (position == 0) {
                slotReqModel.medicalOfficerId = ""
                slotReqModel.isFollowUp = 0
                bookReqModel.isFollowUp = 0
            } else {
                if (!medicalOfficerList.isNullOrEmpty()) {
                    slotReqModel.medicalOfficerId = medicalOfficerList!![position].id.toString()
                } else {
                    slotReqModel.medicalOfficerId = ""
                }
                slotReqModel.isFollowUp = 1
                bookReqModel.isFollowUp = 1
            }
            webCallGetAppointmentSlots()
        }
    }

    private fun chooseDate() {

        // The picker opens on the last chosen date.
        val currentCalendar: Calendar = Calendar.getInstance()
        currentCalendar.timeInMillis = lastSelectedDate

        val year = currentCalendar.get(Calendar.YEAR)
        val month = currentCalendar.get(Calendar.MONTH)
        val day = currentCalendar.get(Calendar.DAY_OF_MONTH)


        val dpd = DatePickerDialog(this, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->

            currentCalendar.set(year, monthOfYear, dayOfMonth)

            lastSelectedDate = currentCalendar.timeInMillis

            mBinding.edtAppointmentDate.setText(CM.getDateTimeFromMilliseconds(lastSelectedDate, "dd/MM/yyyy"))
            webCallGetAppointmentSlots()
        }, year, month, day)

        // The minimum date is set before show: tomorrow for video consultation tests, today
        // otherwise.
        if (appointmentType == AppointmentTypeEnum.VideoConsultationTest.typeName) {
            dpd.datePicker.minDate = Calendar.getInstance().timeInMillis + (1000 * 60 * 60 * 24);
        } else {
            dpd.datePicker.minDate = Calendar.getInstance().timeInMillis;
        }
        dpd.show()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // The toolbar home button asks for confirmation. The system back key, handled below,
            // does not.
            android.R.id.home -> showBackConfirmationDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Besides closing the screen, this stores an empty "lastBookedDate" through CM.setSp. The
     * toolbar route through finish doesn't.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        hideSoftKeyboard(this)
        CM.setSp(this, "lastBookedDate", "")
    }

    private fun webCallGetAppointmentSlots() {
        slotReqModel.doctorId = mDatabase.daoSecretary().getDoctorId()
        // The request takes the date from the field text, so whatever setText last wrote is what
        // gets fetched.
        slotReqModel.appointmentDate = CM.changeDateFormat(mBinding.edtAppointmentDate.text.toString(), "dd/MM/yyyy", "yyyy-MM-dd")
        slotReqModel.appointmentType = appointmentType

        // locationId is rewritten here on every call, so the value sent comes from the hospital
        // LiveData or CM.getLocationDetails. For example, id "12" with type "2" gives "12|2".
        if (selectedHospitalId.value!!.isNotEmpty()) {
            slotReqModel.locationId = selectedHospitalId.value + "|" + selectedHospitalType.value
        } else {
            slotReqModel.locationId = CM.getLocationDetails(this)
        }

        // Each call observes a new LiveData tied to this activity's lifecycle. Responses are
        // applied in the order they arrive.
        appointmentViewModel.getAppointmentSlots(slotReqModel).observe(this, Observer { resultModel ->
            if (resultModel == null) {
                // No answer empties the grid as a failure does.
                clearSlots()
                showErrorAlert(getString(R.string.web_response_null), null)
                return@Observer
            }
            // A failure empties the grid. The alert shows only once a slot request has succeeded,
            // so a failing first fetch stays silent.
            if (resultModel.status.equals(Constants.WEB_FAIL, false)) {
                clearSlots()
                if (successfulSlotRequests != 0) {
                    showErrorAlert(resultModel.msg, resultModel.forceLogout)
                }
                return@Observer
            } else {
                ++successfulSlotRequests
            }
            // A new adapter is built for each list, so the old selection is dropped along with its
            // positions.
            selectedSlotPosition = -1
            mBinding.recyclerAppointmentSlots.adapter = RecyclerAppointmentSlotsAdapter(this, resultModel.data, this)
            // The cast requires the server data to be an ArrayList.
            slots = resultModel.data as ArrayList<Slots>
            interval = resultModel.interval
            checkFirstAvailableSlot();

            // Each slot response replaces the officer list, and officers sent by the server are
            // put in the dropdown after the practice doctor. When the server sends none, the list
            // becomes empty, so the follow-up checkbox will uncheck itself.
            medicalOfficerList = ArrayList()
            if (!(resultModel.medicalOfficers.isNullOrEmpty())) {
                medicalOfficerList = resultModel.medicalOfficers
                initMedicalOfficerSpinner()
            }
        })
    }

    /**
     * True when the last slot list holds at least one bookable slot. Booking uses it to pick the
     * message when no slot is chosen.
     */
    var firstAvailableSlot = false
    /**
     * Counts successful slot responses since this activity was created.
     */
    private var successfulSlotRequests = 0

    // The emptied grid leaves no slot chosen or free, so the old date's slot can't be booked.
    private fun clearSlots() {
        mBinding.recyclerAppointmentSlots.adapter = RecyclerAppointmentSlotsAdapter(this, arrayListOf(), this)
        selectedSlotPosition = -1
        firstAvailableSlot = false
    }

    /**
     * A slot is bookable when availability isn't 0 and breaked isn't YES, ignoring case. For
     * [availability 0], [availability 1, breaked YES] and [availability 1, breaked NO], only the
     * third sets the flag. With none bookable, the user is told and the booking time is cleared.
     */
    private fun checkFirstAvailableSlot() {
        firstAvailableSlot = false
        for (item: Int in slots.indices) {
            if (slots[item].availability == 0 || slots[item].breaked.equals(Constants.YES, true)) {

            } else {
                firstAvailableSlot = true
                println(true)
                break
            }
        }
        if (!firstAvailableSlot) {
            selectedSlotPosition = -1
            displayShortToast(this, "Slot not available. Please select other date.")
            bookReqModel.appointmentTime = ""
        }
        println(bookReqModel)
    }

    private fun webCallGetPatientDetail() {
        // The loader is dismissed on every response, including a null one.
        showLoader(this)

        val requestModel = PatientDetailRequestModel()
        requestModel.mobileNumber = mBinding.edtMobileNumber.text.toString()
        requestModel.secretaryId = mDatabase.daoSecretary().getSecretaryId()
        if (selectedHospitalId.value!!.isNotEmpty()) {
            requestModel.locationId = selectedHospitalId.value + "|" + selectedHospitalType.value
        } else {
            requestModel.locationId = CM.getLocationDetails(this)
        }

        appointmentViewModel.getPatientDetails(requestModel).observe(this, Observer { resultModel ->
            dismissLoader()
            if (resultModel == null) {
                showErrorAlert(getString(R.string.web_response_null), null)
                return@Observer
            }
            // Stored before the status check, so setHospital reads the latest lookup.
            patientInfoModel = resultModel
            if (resultModel.status.equals(Constants.WEB_FAIL, false)) {
                showErrorAlert(resultModel.msg, resultModel.forceLogout)
                return@Observer
            }

            var patientFullName = ""
            if (!resultModel.patientData?.patientTitle.isNullOrBlank()) {
                patientFullName = patientFullName.plus(resultModel.patientData?.patientTitle.toString()).plus(" ")
            }
            if (!resultModel.patientData?.patientFirstName.isNullOrBlank()) {
                patientFullName = patientFullName.plus(resultModel.patientData?.patientFirstName).plus(" ")
            }
            if (!resultModel.patientData?.patientMiddleName.isNullOrBlank()) {
                patientFullName = patientFullName.plus(resultModel.patientData?.patientMiddleName).plus(" ")
            }
            if (!resultModel.patientData?.patientLastName.isNullOrBlank()) {
                patientFullName = patientFullName.plus(resultModel.patientData?.patientLastName.toString())
            }
            // The name field is locked when the server returned a name and left open for typing
            // when it did not.
            mBinding.edtPatientName.isEnabled = patientFullName.isEmpty()
            mBinding.edtPatientName.setText(patientFullName)

            // The type list is replaced only when the server sends a non-empty list, which
            // bindAppointmentType needs.
            if (!resultModel.data?.appointmentTypeList.isNullOrEmpty()) {
                appointmentTypeList = resultModel.data?.appointmentTypeList
                bindAppointmentType()
            }
            setHospital()
        })
    }

    private fun setHospital() {
        // Hospital choices come from the patient lookup, not from the locations in the local
        // database.
        hospitalList = ArrayList()
        hospitalList = patientInfoModel.data?.doctorDetail?.doctorLocation
        var hospitalArray: ArrayList<String> = ArrayList()

        // An empty list gives the range 0..-1, so neither loop runs and no hospital is posted.
        for (i in 0..hospitalList?.size!!.minus(1)) {
            hospitalArray.add(hospitalList!![i].hosClinicName!!)
        }

        var c = 1
        for (i in 0..hospitalList!!.size - 1) {
            // With no hospital chosen yet, the first location marked "1" as primary wins. If none
            // is, the loop's last pass posts index 0. With three locations and none primary, the
            // pass at i = 2 picks the first.
            if (selectedHospitalId.value!!.isEmpty()) {
                if (hospitalList!![i].isPrimary.equals("1")) {
                    // postValue is applied later on the main thread. selectedHospitalId.value
                    // keeps its old value for the rest of this loop, and the observer refetches
                    // slots once the new id lands. The type is posted first, so it is in place by
                    // then.
                    selectedHospitalType.postValue(hospitalList!![i].locationType.toString())
                    selectedHospitalId.postValue(hospitalList!![i].locationId.toString())
                    mBinding.edtLocation.setText(hospitalList!![i].hosClinicName)
                    ++c
                    break
                }
                if (i == hospitalList!!.size - 1) {
                    selectedHospitalType.postValue(hospitalList!![0].locationType.toString())
                    selectedHospitalId.postValue(hospitalList!![0].locationId.toString())
                    mBinding.edtLocation.setText(hospitalList!![0].hosClinicName)

                }
            } else {
                // With a hospital already chosen, the one matching the patient's location id is
                // posted. If none matches, nothing changes.
                if (hospitalList!![i].locationId == patientInfoModel.patientData?.locationId) {
                    selectedHospitalType.postValue(hospitalList!![i].locationType.toString())
                    selectedHospitalId.postValue(hospitalList!![i].locationId.toString())
                    mBinding.edtLocation.setText(hospitalList!![i].hosClinicName)
                    break;
                }
            }
        }

        // A view holds one item listener, so this replaces the one from setLocationSpinner.
        // Positions now index hospitalList.
        setSpinner(mBinding.edtLocation, hospitalArray)
        mBinding.edtLocation.setOnClickListener {
            mBinding.edtLocation.showDropDown()
        }

        mBinding.edtLocation.setOnItemClickListener { parent, view, position, id ->
            selectedHospitalType.value = hospitalList!![position].locationType.toString()
            selectedHospitalId.value = hospitalList!![position].locationId.toString()
            // Both are set at once, type first, so the id observer has already fetched the new
            // hospital's slots. Unchecking the box (through its own listener) or the else branch
            // fetches them once more, with the same hospital.
            if (mBinding.chkUndergoneSurgery.isChecked) {
                mBinding.chkUndergoneSurgery.isChecked = false
            } else {
                webCallGetAppointmentSlots()
            }
        }
    }

    fun bindAppointmentType() {
        val dataList: ArrayList<String> = ArrayList()
        // Every type needs a non-null name for the dropdown.
        for (data in appointmentTypeList!!) {
            dataList.add(data.appointmentTypeName!!)
        }

        // This needs at least one appointment type, so the lookup calls it only after replacing
        // the list with a non-empty server list.
        mBinding.edtAppointmentType.setText(appointmentTypeList!![0].appointmentTypeName)

        // The type id string is what gets compared with enum typeName values and sent in requests.
        appointmentType = appointmentTypeList!![0].appointmentTypeId.toString()
        lastSelectedDate = if (appointmentType == AppointmentTypeEnum.VideoConsultationTest.typeName) {
            Calendar.getInstance().timeInMillis + (1000 * 60 * 60 * 24)
        } else {
            Calendar.getInstance().timeInMillis
        }

        // No fetch here. When setHospital, which the lookup calls next, posts a hospital id, the
        // observer refetches with this date and type.
        mBinding.edtAppointmentDate.setText(CM.getDateTimeFromMilliseconds(lastSelectedDate, "dd/MM/yyyy"))
        setSpinner(mBinding.edtAppointmentType, dataList)
        mBinding.edtAppointmentType.setOnClickListener {
            mBinding.edtAppointmentType.showDropDown()
        }

        // Picking a type resets the date to the earliest day allowed for it.
        mBinding.edtAppointmentType.setOnItemClickListener { parent, view, position, id ->

            appointmentType = appointmentTypeList!![position].appointmentTypeId.toString()
            lastSelectedDate = if (appointmentType == AppointmentTypeEnum.VideoConsultationTest.typeName) {
                Calendar.getInstance().timeInMillis + (1000 * 60 * 60 * 24)
            } else {
                Calendar.getInstance().timeInMillis
            }
            mBinding.edtAppointmentDate.setText(CM.getDateTimeFromMilliseconds(lastSelectedDate, "dd/MM/yyyy"))

            // Clinic visits show the location field. Other types hide it and clear the shown
            // location and its id.
            if (appointmentType == AppointmentTypeEnum.ClinicVisit.typeName) {
                mBinding.tnlLocation.visibility = View.VISIBLE
            } else {
                mBinding.tnlLocation.visibility = View.GONE
                mBinding.edtLocation.setText(null)
                slotReqModel.locationId = ""
            }
            webCallGetAppointmentSlots()
        }
    }

    private fun webCallBookAppointment() {
        // Patient checks apply only to new bookings. Each failing check shows one message and
        // stops, in this order: name, empty number, patient type, short number, then slot.
        if (TextUtils.isEmpty(mBinding.edtPatientName.text.toString()) && !isReschedule) {
            displayShortToast(this, getString(R.string.validation_patient_name))
        } else if (TextUtils.isEmpty(mBinding.edtMobileNumber.text.toString()) && !isReschedule) {
            displayShortToast(this, getString(R.string.validation_empty_mobile_number))
        } else if (TextUtils.isEmpty(mBinding.edtPatientType.text.toString()) && !isReschedule) {
            displayShortToast(this, getString(R.string.validation_empty_patient_type))
        } else if (mBinding.edtMobileNumber.text?.length!! < 10 && !isReschedule) {
            displayShortToast(this, getString(R.string.validation_mobile_number))
        } else if (selectedSlotPosition == -1) {

            // Says "choose a slot" when the list has a bookable one and "pick another date" when
            // it doesn't.
            if (firstAvailableSlot) {
                displayShortToast(this, getString(R.string.validation_slot_selection))
                return
            }
            displayShortToast(this, "Slot not available. Please select other date.")
        } else {
            if (!isInternetAvailable(this)) {
                displayInternetToast(this)
                return
            }
            showLoader(this)

            bookReqModel.secretaryId = mDatabase.daoSecretary().getSecretaryId()
            // The doctor id is a string in the slot request but is converted to Int here.
            bookReqModel.doctorId = mDatabase.daoSecretary().getDoctorId().toInt()
            bookReqModel.appointmentType = appointmentType
            bookReqModel.interval = interval

            if (!isReschedule) {
                bookReqModel.patientName = mBinding.edtPatientName.text.toString()
                bookReqModel.phone = mBinding.edtMobileNumber.text.toString()
                bookReqModel.appointmentRequest = mBinding.edtChiefComplaint.text.toString()

                // Same location rule as the slot request, so the booking uses the location whose
                // slots were shown.
                if (selectedHospitalId.value!!.isNotEmpty()) {
                    bookReqModel.locationId = selectedHospitalId.value + "|" + selectedHospitalType.value

                } else {
                    bookReqModel.locationId = CM.getLocationDetails(this)
                }

                bookReqModel.isCancel = Constants.NO
                bookReqModel.isReschedule = Constants.NO

                // For new bookings the patient type field sets isFollowUp, overriding the checkbox
                // and the officer dropdown. Reschedules keep whatever those set.
                if (mBinding.edtPatientType.text.toString() == "New") {
                    bookReqModel.isFollowUp = 0
                } else if (mBinding.edtPatientType.text.toString() == "Follow Up") {
                    bookReqModel.isFollowUp = 1
                }
            } else {
                bookReqModel.isCancel = Constants.NO
                bookReqModel.isReschedule = Constants.YES
                bookReqModel.appointmentId = appointmentModel.id
            }
            bookReqModel.appointmentDate = CM.changeDateFormat(mBinding.edtAppointmentDate.text.toString(), "dd/MM/yyyy", "yyyy-MM-dd")

            bookReqModel.appointmentTime = CM.changeDateFormat(slots[selectedSlotPosition].slot!!, "HH:mm", "HH:mm:ss")
            // The officer id comes from the slot request, so the booking names the officer whose
            // slots were listed.
            bookReqModel.medicalOfficerId = slotReqModel.medicalOfficerId
            appointmentViewModel.bookAppointment(bookReqModel).observe(this, Observer { resultModel ->
                dismissLoader()
                if (resultModel == null) {
                    showErrorAlert(getString(R.string.web_response_null), null)
                    return@Observer
                }
                if (resultModel.status.equals(Constants.WEB_FAIL, false)) {
                    showErrorAlert(resultModel.msg, resultModel.forceLogout)
                    return@Observer
                }

                displayShortToast(this, resultModel.msg)
                // The caller receives RESULT_OK with an empty intent once the server accepts the
                // booking.
                val mIntent = Intent()
                setResult(RESULT_OK, mIntent)
                finish()
            })
        }
    }

    /**
     * Fills the location dropdown from the doctor's stored locations and preselects the first. A
     * later patient lookup replaces this dropdown through setHospital.
     */
    private fun setLocationSpinner() {
        val strLocation = ArrayList<String>()
        for (mdl in appLocation!!) {
            strLocation.add(mdl.locationName.toString());
        }
        mBinding.edtLocation.setText(appLocation?.get(0)?.locationName)
        slotReqModel.locationId = appLocation?.get(0)?.locationId?.toString()
        setSpinner(mBinding.edtLocation, strLocation)
        mBinding.edtLocation.setOnClickListener {
            mBinding.edtLocation.showDropDown()
        }

        mBinding.edtLocation.setOnItemClickListener { parent, view, position, id ->
            slotReqModel.locationId = appLocation?.get(position)?.locationId?.toString()
            Toast.makeText(this, appLocation?.get(position)?.locationId.toString(), Toast.LENGTH_SHORT).show()
            // Unchecking fetches through the checkbox listener, so either branch fetches slots
            // exactly once.
            if (mBinding.chkUndergoneSurgery.isChecked) {
                mBinding.chkUndergoneSurgery.isChecked = false
            } else {
                webCallGetAppointmentSlots()
            }
        }
    }
}
