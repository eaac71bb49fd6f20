/*
 * Holds the shared string keys, format patterns, status codes and request codes that the rest of
 * the app passes between preferences, intents, the database and helpers such as CM. Most entries
 * are compile-time const values; a group of var properties with private setters is instead filled
 * once in the init block when the object is first accessed, and can be read but not reassigned
 * from outside. Nested enums pair each constant with its string code or display label.
 */
package com.elsavio.appointmentmanager.utils

object Constants {
    const val PRIVILEGES_STRING_ARRAY = "privilegesStringArray"
    const val TIME_FORMAT_DISPLAY = "hh:mm a"

    /**
     * Server patterns use 24-hour HH while display patterns use hh with the a marker, so
     * CM.changeDateFormat from TIME_FORMAT_SERVER to TIME_FORMAT_DISPLAY turns "14:30:00" into
     * "02:30 PM".
     */
    const val TIME_FORMAT_SERVER = "HH:mm:ss"
    const val TIME_FORMAT_SERVER_WITHOUT_SECONDS = "HH:mm"
    /**
     * Built from TIME_FORMAT_DISPLAY by string templates, which const allows because the parts are
     * constants; DATE_TIME_FORMAT_DISPLAY expands to "dd/MM/yyyy hh:mm a".
     */
    const val DATE_TIME_FORMAT_DISPLAY_NOTIFICATION_ONE = "dd MMM yyyy, $TIME_FORMAT_DISPLAY"
    const val DATE_TIME_FORMAT_DISPLAY_NOTIFICATION = "$TIME_FORMAT_DISPLAY, dd MMM yyyy"
    const val DATE_TIME_FORMAT_DISPLAY = "dd/MM/yyyy $TIME_FORMAT_DISPLAY"
    const val DATE_TIME_FORMAT_SERVER = "yyyy-MM-dd HH:mm:ss"
    const val DATE_FORMAT_DISPLAY = "dd/MM/yyyy"
    const val DATE_FORMAT_DISPLAY_SHORT_MONTH = "dd MMM yyyy"
    const val DATE_FORMAT_SERVER = "yyyy-MM-dd"
    /**
     * Preference keys read by CM.getLocationDetails, which needs both values to be non-empty.
     */
    const val LOCATION_ID = "location_id"
    const val LOCATION_TYPE = "location_type"

    //Preferences Constants
    const val LAST_BOOKED_DATE = "lastBookedDate"
    const val LAST_APP_VERSION = "latest_app_version"
    const val IS_LOGGED_IN = "isLoggedIn"
    const val USER_ID = "UserId"
    const val AUTH_TOKEN = "AuthenticationToken"
    const val USER_ROLE = "UserRole"
    const val IS_AUTO_START_GRANTED_BY_USER = "IsAutoStartGrantedByUser"

    //Database Related Constants
    const val DB_NAME = "TopDoc_ApptManager"
    /**
     * Two-letter appointment status codes, separate from the numeric codes in Status.
     */
    const val AP_STATUS_ACTIVE = "AC"
    const val AP_STATUS_COMPLETED = "CD"
    const val AP_STATUS_CANCELLED = "CL"
    const val AP_STATUS_CONFIRMED = "CM"
    const val SMS_TYPE_PAYMENT = "1"
    const val SMS_TYPE_APPOINTMENT_REQ = "2"


    /**
     * Declared without initializers, so each must be assigned in the init block below; private set
     * keeps them read-only to other code.
     */
    var INTENT_APPOINTMENT_DATA: String
        private set
    var INTENT_FORCED_LOGOUT: String
        private set
    var INTENT_RESCHEDULE_DATA: String
        private set
    var APPOINTMENT_TYPE: String
        private set
    var INTENT_RESCHEDULE: String
        private set
    var INTENT_UPGRADE_LINK: String
        private set
    var INTENT_SELECTED_MO_ID: String
        private set
    var INTENT_SELECTED_LOCATION_ID: String
        private set
    var INTENT_SELECTED_OPD: String
        private set
    var INTENT_PATIENT_CALL_LOG_MODEL: String
        private set
    var INTENT_ACTION_FROM: String
        private set
    var ACTION_FROM_CALL_RECEIVER: String
        private set

    var APP_TYPE_DEMO: String
        private set
    var APP_TYPE_STAGE: String
        private set
    var APP_NAME: String
        private set
    var APP_PLATFORM: String
        private set
    const val TYPE_PATIENT = "Patient"
    const val TYPE_NON_PATIENT = "Non-Patient"

    /**
     * The request codes are distinct, 1000 to 1004, so each started request can be told apart by
     * its code.
     */
    const val REQUEST_CODE_SYSTEM_ALERT_WINDOW = 1000
    const val REQUEST_CODE_APPOINTMENT = 1001
    const val REQUEST_CODE_CONFIRM_APPOINTMENT = 1002
    const val REQUEST_CODE_COLLECT_PAYMENT = 1003
    const val REQUEST_CODE_ADD_NEW_PATIENT = 1004

    const val TYPE_MISSED_REJECTED_CALL = "1"
    const val TYPE_ANSWERED_CALL = "2"

    var NO: String
        private set
    var YES: String
        private set
    var WEB_SUCCESS: String
        private set
    var WEB_FAIL: String
        private set
    var WEB_FAIL_ERROR: String
        private set


    init {
        INTENT_APPOINTMENT_DATA = "Appointment Data"
        INTENT_FORCED_LOGOUT = "ForceLogout"
        INTENT_RESCHEDULE_DATA = "rescheduleData"
        APPOINTMENT_TYPE = "appointmentType"
        INTENT_RESCHEDULE = "isReschedule"
        INTENT_UPGRADE_LINK = "intent_upgrade_link"
        INTENT_SELECTED_MO_ID = "intent_selected_mo_id"
        INTENT_SELECTED_LOCATION_ID = "intent_selected_location_id"
        INTENT_SELECTED_OPD = "intent_selected_opd"
        INTENT_PATIENT_CALL_LOG_MODEL = "PatientCallLogModel"
        INTENT_ACTION_FROM = "ActionFrom"
        ACTION_FROM_CALL_RECEIVER = "ActionFromCallReceiver"

        APP_TYPE_DEMO = "Demo App"
        APP_TYPE_STAGE = "Stage App"
        APP_NAME = "secretary"
        APP_PLATFORM = "android"

        NO = "no"
        YES = "yes"
        WEB_SUCCESS = "success"
        WEB_FAIL = "fail"
        WEB_FAIL_ERROR = "webCallError"
    }

    /**
     * MIME type that CM.updateContactAdditionalDetails writes into the contacts Data table; the
     * vnd.android.cursor.item/ prefix is the provider's form for a single-item custom type.
     */
    const val MIME_TYPE_EXTRA_DATA = "vnd.android.cursor.item/extra_note"

    /**
     * Each entry carries its code as a string, from "0" for NO to "10" for
     * WAITING_AFTER_INVESTIGATION; the codes follow ordinal order here, so inserting an entry in
     * the middle would make them diverge.
     */
    enum class Status(val value: String) {
        NO("0"),
        WAITING("1"),
        CHECK_IN("2"),
        CONSULTATION_OPEN("3"),
        INVESTIGATION("4"),
        PRESCRIPTION("5"),
        NEXT_STEP("6"),
        CONSULTATION_CLOSE("7"),
        CHECK_OUT("8"),
        DIGITAL_UPLOAD("9"),
        WAITING_AFTER_INVESTIGATION("10")
    }

    /**
     * Shares constant names with DisplayAppointmentTypeEnum, so a type code can be mapped to its
     * label by name, e.g. VideoConsultation pairs "2" with "Video Consult".
     */
    enum class AppointmentTypeEnum(var typeName: String) {
        ClinicVisit("1"),
        VideoConsultation("2"),
        VideoConsultationTest("3")
    }

    /**
     * Pairs by name with DisplayPatientTypeEnum in the same way: FollowUp holds "follow_up" here
     * and "Follow-up" there.
     */
    enum class PatientTypeEnum(var typeName: String) {
        New("new"),
        FollowUp("follow_up"),
        Hospitalization("hospitalization"),
        Surgery("surgery")
    }

    enum class DisplayPatientTypeEnum(var typeName: String) {
        New("New"),
        FollowUp("Follow-up"),
        Hospitalization("Hospitalization"),
        Surgery("Surgery")
    }

    enum class DisplayAppointmentTypeEnum(var typeName: String) {
        ClinicVisit("Clinic Visit"),
        VideoConsultation("Video Consult"),
        VideoConsultationTest("Video Consult with Test")
    }

    enum class WeekDaysEnum(var dayName: String) {
        Sunday("Sunday"),
        Monday("Monday"),
        Tuesday("Tuesday"),
        Wednesday("Wednesday"),
        Thursday("Thursday"),
        Friday("Friday"),
        Saturday("Saturday")
    }

    enum class Privileges(var keyName: String) {
        BOOK_APPOINTMENT("add_appointment"),
        ADD_PATIENT("add_patient"),
        PAYMENT_COLLECTION("payment_collection"),
        STAFF("staff")
    }

    /**
     * Unlike the other enums it carries no string code, only the three states.
     */
    enum class AppStart {
        FIRST_TIME, FIRST_TIME_VERSION, NORMAL
    }

}
