/*
 * Declares the back end's endpoints as Retrofit methods; WebServiceClient turns them into an
 * implementation with retrofit.create. Each method returns an unexecuted Call, which the caller
 * runs with execute or enqueue. Every endpoint is a POST relative to BuildConfig.BASE_URL, and the
 * Gson converter turns each request model into the JSON body. CustomHeaderInterceptor adds the id,
 * token, location and role headers to every call.
 */
package com.elsavio.appointmentmanager.webApi

import com.elsavio.appointmentmanager.models.AppVersionModel
import com.elsavio.appointmentmanager.models.AppointmentListModel
import com.elsavio.appointmentmanager.models.AppointmentSettingOpdModel
import com.elsavio.appointmentmanager.models.AppointmentSlotModel
import com.elsavio.appointmentmanager.models.AuthenticationModel
import com.elsavio.appointmentmanager.models.CommonResponseModel
import com.elsavio.appointmentmanager.models.ConfigurationModel
import com.elsavio.appointmentmanager.models.LocationListModel
import com.elsavio.appointmentmanager.models.NotificationModel
import com.elsavio.appointmentmanager.models.OpdListModel
import com.elsavio.appointmentmanager.models.OpdModel
import com.elsavio.appointmentmanager.models.PatientAppointmentInfoModel
import com.elsavio.appointmentmanager.models.PatientCheckInModel
import com.elsavio.appointmentmanager.models.PatientInfoModel
import com.elsavio.appointmentmanager.models.ProcessedCallListModel

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface WebServiceAPI {
    @POST("doctor_walk_in_out")
    fun setWalkIn(@Body requestModel: WalkInOutRequestModel): Call<CommonResponseModel>

    @POST("send_today_notification")
    fun sendAlert(@Body requestModel: PatientAlertRequestModel): Call<CommonResponseModel>

    @POST("patient_dropdown")
    fun getDoctorLocation(@Body requestModel: LocationRequestModel): Call<LocationListModel>

    @POST("send_notification_to_specialist")
    fun sendAlertToSpecialist(@Body requestModel: SpecialistAlertRequestModel): Call<CommonResponseModel>

    @POST("get_call_records")
    fun getProcessedCallList(@Body requestModel: ProcessedCallListRequestModel): Call<ProcessedCallListModel>

    /**
     * Uses the same request model as confirmPatientAppointment but posts to add_patient.
     */
    @POST("add_patient")
    fun addNewPatient(@Body requestModel: PatientAppointmentConfirmationRequestModel): Call<CommonResponseModel>

    /**
     * Shares PatientStatusRequestModel with updateStatus; only the path differs.
     */
    @POST("send_reminder_notification")
    fun sendAlertToPatient(@Body requestModel: PatientStatusRequestModel): Call<CommonResponseModel>

    @POST("send_appt_link")
    fun sendAppointmentLink(@Body requestModel: SendSmsRequestModel): Call<CommonResponseModel>

    @POST("issue_token")
    fun issueToken(@Body requestModel: IssueTokenRequestModel): Call<CommonResponseModel>

    @POST("cancel_all_appt")
    fun cancelAllAppointmentDateWise(@Body requestModel: CancelAllAppointmentRequestModel): Call<CommonResponseModel>

    /**
     * Posts to send_otp; verifyOtp sends the same model type to verify_otp, and both parse an
     * AuthenticationModel.
     */
    @POST("send_otp")
    fun login(@Body requestModel: LoginRequestModel): Call<AuthenticationModel>

    @POST("verify_otp")
    fun verifyOtp(@Body requestModel: LoginRequestModel): Call<AuthenticationModel>

    /**
     * Overloaded with the getOpdList below; Kotlin picks one by argument type:
     * GetOpdListRequestModel calls get_appt_setting, and OpdListRequestModel calls
     * get_opd_by_specialist.
     */
    @POST("get_appt_setting")
    fun getOpdList(@Body requestModel: GetOpdListRequestModel): Call<AppointmentSettingOpdModel>

    @POST("book_appointment")
    fun bookAppointemnt(@Body requestModel: BookAppointmentRequestModel): Call<CommonResponseModel>

    @POST("get_appointment")
    fun getAppointments(@Body requestModel: PatientListRequestModel): Call<AppointmentListModel>

    @POST("get_appointment_slot")
    fun getAppointmentSlot(@Body requestModel: AppointmentSlotsRequestModel):Call<AppointmentSlotModel>


    @POST("confirm_appointment")
    fun confirmPatientAppointment(@Body requestModel: PatientAppointmentConfirmationRequestModel): Call<CommonResponseModel>

    @POST("checkin_patient_list")
    fun getCheckInPatientsList(@Body requestModel: CheckInPatientRequestModel): Call<PatientCheckInModel>

    /**
     * Posts to get_patient_detail and returns PatientInfoModel; getPatientDetailByNumber is a
     * different endpoint with a different response type.
     */
    @POST("get_patient_detail")
    fun getPatientDetailsByMobileNumber(@Body requestModel: GetPatientDetailsByNumberRequestModel):Call<PatientInfoModel>

    @POST("update_patient_status")
    fun updateStatus(@Body requestModel: PatientStatusRequestModel): Call<CommonResponseModel>

    @POST("logout")
    fun logout(@Body requestModel: LogoutRequestModel): Call<CommonResponseModel>

    /**
     * Takes no body; the doctor id travels in a doctor-id header beside the interceptor's headers.
     */
    @POST("check_configuration")
    fun getConfiguration(@Header("doctor-id") drId:String): Call<ConfigurationModel>

    @POST("get_opd_data")
    fun getOpdData(@Body requestModel: OpdDataRequestModel): Call<OpdModel>

    @POST("check_app_version")
    fun checkAppVersion(@Body requestModel: CheckAppVersionRequestModel): Call<AppVersionModel>

    @POST("get_opd_by_specialist")
    fun getOpdList(@Body requestModel: OpdListRequestModel): Call<OpdListModel>

    @POST("get_patient_appointment_info")
    fun getPatientAppointmentDetail(@Body requestModel: PatientAppointmentInfoRequestModel): Call<PatientAppointmentInfoModel>

    /**
     * Parses the same response type as getPatientAppointmentDetail, from a different endpoint.
     */
    @POST("get_patient_record")
    fun getPatientDetailByNumber(@Body requestModel: PatientDetailRequestModel): Call<PatientAppointmentInfoModel>

    @POST("update_device_token")
    fun setToken(@Body requestModel: FcmTokenRequestModel): Call<CommonResponseModel>


    @POST("subscribe_patient")
    fun subscribePatient(@Body requestModel: SubscribePatientRequestModel): Call<CommonResponseModel>

    /**
     * Has no parameters, so only the interceptor's headers go with the request.
     */
    @POST("get_all_notification")
    fun getNotification(): Call<NotificationModel>

    @POST("read_notification")
    fun readUnreadNotification(@Body requestModel: ReadUnreadNotificationRequestModel): Call<CommonResponseModel>

    @POST("delete_notification")
    fun deleteNotification(@Body requestModel: DeleteNotificationRequestModel): Call<CommonResponseModel>

    /**
     * Like getNotification, it sends no body, only the interceptor's headers.
     */
    @POST("delete_all_notification")
    fun deleteAllNotification(): Call<CommonResponseModel>
}
