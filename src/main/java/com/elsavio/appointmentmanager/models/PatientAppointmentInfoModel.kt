/*
 * Describes the JSON reply for a patient's appointment details so that Gson can turn it into
 * objects. The top-level class adds a data block and a patient record to whatever
 * CommonResponseModel holds. The data block in turn holds the doctor, appointment types, medical
 * officers, patient type, professions and procedure types. Each nested class is a plain holder
 * whose mutable nullable properties Gson fills by key through @SerializedName, so a key missing
 * from the reply leaves its property null. No method runs here; callers read the fields after
 * parsing and must check each one for null.
 */
package com.elsavio.appointmentmanager.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson also fills the properties inherited from CommonResponseModel, so one parse yields both the
 * shared reply fields and the appointment data.
 */
class PatientAppointmentInfoModel : CommonResponseModel() {

    /**
     * Null when the reply has no data key or sends JSON null for it; callers reach every list
     * below only through this object.
     */
    @SerializedName("data")
    @Expose
    var data: Data? = null

    /**
     * This sits beside data at the top level, not inside it. The value must be a JSON object, and
     * a JSON array under this key makes Gson throw while parsing.
     */
    @SerializedName("patientArr")
    @Expose
    var patientData: PatientDetail? = null

    /**
     * The lists below stay null when their key is absent and become empty when the reply sends [],
     * so callers that iterate them must handle both cases.
     */
    class Data {

        @SerializedName("docArr")
        @Expose
        var doctorDetail: DoctorDetail? = null

        @SerializedName("appt_type")
        @Expose
        var appointmentTypeList: List<AppointmentType>? = null

        @SerializedName("medical_officers")
        @Expose
        var medicalOfficerList: List<MedicalOfficer>? = null

        /**
         * Unlike its neighbours this is a single object, not a list, so the reply must send an
         * object keyed like the properties of PatientType.
         */
        @SerializedName("patient_type")
        @Expose
        var patientType: PatientType? = null

        @SerializedName("profession")
        @Expose
        var professionList: List<Profession>? = null

        @SerializedName("procedure_type")
        @Expose
        var procedureType: List<ProcedureType>? = null

    }

    /**
     * Every field is a String, so Gson's string adapter also accepts JSON numbers or booleans here
     * and stores them as text; for example, age 42 becomes "42". Any arithmetic or date handling
     * must parse these values first.
     */
    class PatientDetail {

        @SerializedName("id")
        @Expose
        var id: String? = null

        @SerializedName("patientId")
        @Expose
        var patientId: String? = null

        @SerializedName("MRN")
        @Expose
        var mRN: String? = null

        @SerializedName("patient_title")
        @Expose
        var patientTitle: String? = null

        @SerializedName("patient_type")
        @Expose
        var patientType: String? = null

        @SerializedName("patient_firstname")
        @Expose
        var patientFirstName: String? = null

        @SerializedName("patient_middlename")
        @Expose
        var patientMiddleName: String? = null

        @SerializedName("patient_lastname")
        @Expose
        var patientLastName: String? = null

        @SerializedName("patient_display_image")
        @Expose
        var patientDisplayImage: String? = null

        @SerializedName("patient_ssn")
        @Expose
        var patientSsn: String? = null

        @SerializedName("patient_race")
        @Expose
        var patientRace: String? = null

        @SerializedName("patient_gender")
        @Expose
        var patientGender: String? = null

        @SerializedName("parent_id")
        @Expose
        var parentId: String? = null

        @SerializedName("phone")
        @Expose
        var phone: String? = null

        @SerializedName("home_phone")
        @Expose
        var homePhone: String? = null

        @SerializedName("is_feature_phone")
        @Expose
        var isFeaturePhone: String? = null

        @SerializedName("virtual_status")
        @Expose
        var virtualStatus: String? = null

        @SerializedName("email")
        @Expose
        var email: String? = null

        @SerializedName("address")
        @Expose
        var address: String? = null

        @SerializedName("address_line1")
        @Expose
        var addressLine1: String? = null

        @SerializedName("address_line2")
        @Expose
        var addressLine2: String? = null

        @SerializedName("country")
        @Expose
        var country: String? = null

        @SerializedName("state")
        @Expose
        var state: String? = null

        @SerializedName("city")
        @Expose
        var city: String? = null

        @SerializedName("zip")
        @Expose
        var zip: String? = null

        @SerializedName("birthdate")
        @Expose
        var birthDate: String? = null

        @SerializedName("age")
        @Expose
        var age: String? = null

        @SerializedName("joning_date")
        @Expose
        var joningDate: String? = null

        @SerializedName("status")
        @Expose
        var status: String? = null

        @SerializedName("role")
        @Expose
        var role: String? = null

        @SerializedName("temp_code")
        @Expose
        var tempCode: String? = null

        @SerializedName("visitation")
        @Expose
        var visitation: String? = null

        @SerializedName("barcode_sticker")
        @Expose
        var barcodeSticker: String? = null

        @SerializedName("medical_officer_id")
        @Expose
        var medicalOfficerId: String? = null

        @SerializedName("amt")
        @Expose
        var amt: String? = null

        @SerializedName("doctor_id")
        @Expose
        var doctorId: String? = null

        @SerializedName("follow_up_date")
        @Expose
        var followUpDate: String? = null

        @SerializedName("follow_up_count")
        @Expose
        var followUpCount: String? = null

        @SerializedName("insurance")
        @Expose
        var insurance: String? = null

        @SerializedName("past_surgery_date")
        @Expose
        var pastSurgeryDate: String? = null

        @SerializedName("languages")
        @Expose
        var languages: String? = null

        @SerializedName("reason")
        @Expose
        var reason: String? = null

        @SerializedName("people_like_me")
        @Expose
        var peopleLikeMe: String? = null

        @SerializedName("purchase_medicine")
        @Expose
        var purchaseMedicine: String? = null

        @SerializedName("chief_complaint")
        @Expose
        var chiefComplaint: String? = null

        @SerializedName("profession")
        @Expose
        var profession: String? = null

        @SerializedName("marital_status")
        @Expose
        var maritalStatus: String? = null

        @SerializedName("location_id")
        @Expose
        var locationId: String? = null

        @SerializedName("relationship")
        @Expose
        var relationship: String? = null

        @SerializedName("entry_date")
        @Expose
        var entryDate: String? = null

        @SerializedName("password")
        @Expose
        var password: String? = null

        @SerializedName("procedure_type")
        @Expose
        var procedureType: String? = null

        @SerializedName("verification_type")
        @Expose
        var verificationType: String? = null

        @SerializedName("verification_id")
        @Expose
        var verificationId: String? = null

    }

    /**
     * The JSON key id is bound to professionId, so code and JSON use different names for the same
     * value; ProcedureType and AppointmentType follow the same pattern.
     */
    class Profession {

        @SerializedName("id")
        @Expose
        var professionId: String? = null

        @SerializedName("profession_name")
        @Expose
        var professionName: String? = null

    }

    class ProcedureType {

        @SerializedName("id")
        @Expose
        var procedureTypeId: String? = null

        @SerializedName("name")
        @Expose
        var procedureTypeName: String? = null

    }

    /**
     * Gson reads the four values by their keys from one object, and each is left null if its key
     * is missing.
     */
    class PatientType {

        @SerializedName("new")
        @Expose
        var new: String? = null

        @SerializedName("follow_up")
        @Expose
        var followUp: String? = null

        @SerializedName("hospitalization")
        @Expose
        var hospitalization: String? = null

        @SerializedName("surgery")
        @Expose
        var surgery: String? = null
    }

    class DoctorDetail {

        @SerializedName("doctor_title")
        @Expose
        var doctorTitle: String? = null

        @SerializedName("doctor_firstname")
        @Expose
        var doctorFirstName: String? = null

        @SerializedName("doctor_lastname")
        @Expose
        var doctorLastName: String? = null

        @SerializedName("id")
        @Expose
        var id: String? = null

        /**
         * Gson fills this from the nested locationArr array, building one DoctorLocation per
         * element.
         */
        @SerializedName("locationArr")
        @Expose
        var doctorLocation: List<DoctorLocation>? = null

    }

    class DoctorLocation {

        @SerializedName("location_id")
        @Expose
        var locationId: String? = null

        @SerializedName("hos_clinic_name")
        @Expose
        var hosClinicName: String? = null

        @SerializedName("postcode")
        @Expose
        var postcode: String? = null

        @SerializedName("address")
        @Expose
        var address: String? = null

        @SerializedName("location_type")
        @Expose
        var locationType: String? = null

        /**
         * Kept as text rather than a Boolean, so callers compare against the raw string the server
         * sends.
         */
        @SerializedName("is_primary")
        @Expose
        var isPrimary: String? = null

    }

    /**
     * Shares the doctor name keys with DoctorDetail but is a separate class, so a change to one is
     * not reflected in the other.
     */
    class MedicalOfficer {

        @SerializedName("id")
        @Expose
        var id: String? = null

        @SerializedName("doctor_title")
        @Expose
        var doctorTitle: String? = null

        @SerializedName("doctor_firstname")
        @Expose
        var doctorFirstName: String? = null

        @SerializedName("doctor_lastname")
        @Expose
        var doctorLastName: String? = null

        @SerializedName("is_walk")
        @Expose
        var isWalk: String? = null

        var doctorType: String? = ""
    }

    class AppointmentType {

        @SerializedName("id")
        @Expose
        var appointmentTypeId: String? = null

        @SerializedName("name")
        @Expose
        var appointmentTypeName: String? = null

    }

}
