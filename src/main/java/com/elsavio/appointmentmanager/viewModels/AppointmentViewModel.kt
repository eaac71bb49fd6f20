/*
 * Wraps each backend request in a method that starts an asynchronous call and hands back a new
 * MutableLiveData for its single result. Every method follows the same path. It takes the request
 * model, asks WebServiceClient.service for the matching call, and enqueues that call with a
 * CustomApiCallback. The callback writes either the decoded response or null into the LiveData.
 * Null means the request failed and its error text was logged under Constants.WEB_FAIL_ERROR. The
 * only state kept between calls is the SlotRequests counter, which getAppointmentSlots increments
 * on every invocation.
 */
package com.elsavio.appointmentmanager.viewModels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elsavio.appointmentmanager.models.AppointmentListModel
import com.elsavio.appointmentmanager.models.AppointmentSettingOpdModel
import com.elsavio.appointmentmanager.models.AppointmentSlotModel
import com.elsavio.appointmentmanager.models.CommonResponseModel
import com.elsavio.appointmentmanager.models.OpdListModel
import com.elsavio.appointmentmanager.models.PatientAppointmentInfoModel
import com.elsavio.appointmentmanager.models.ProcessedCallListModel
import com.elsavio.appointmentmanager.utils.Constants
import com.elsavio.appointmentmanager.webApi.AppointmentSlotsRequestModel
import com.elsavio.appointmentmanager.webApi.BookAppointmentRequestModel
import com.elsavio.appointmentmanager.webApi.CancelAllAppointmentRequestModel
import com.elsavio.appointmentmanager.webApi.CustomApiCallback
import com.elsavio.appointmentmanager.webApi.GetOpdListRequestModel
import com.elsavio.appointmentmanager.webApi.IssueTokenRequestModel
import com.elsavio.appointmentmanager.webApi.OpdListRequestModel
import com.elsavio.appointmentmanager.webApi.PatientAlertRequestModel
import com.elsavio.appointmentmanager.webApi.PatientAppointmentConfirmationRequestModel
import com.elsavio.appointmentmanager.webApi.PatientAppointmentInfoRequestModel
import com.elsavio.appointmentmanager.webApi.PatientDetailRequestModel
import com.elsavio.appointmentmanager.webApi.PatientListRequestModel
import com.elsavio.appointmentmanager.webApi.ProcessedCallListRequestModel
import com.elsavio.appointmentmanager.webApi.SendSmsRequestModel
import com.elsavio.appointmentmanager.webApi.SpecialistAlertRequestModel
import com.elsavio.appointmentmanager.webApi.SubscribePatientRequestModel
import com.elsavio.appointmentmanager.webApi.WalkInOutRequestModel
import com.elsavio.appointmentmanager.webApi.WebServiceClient

/**
 * Keeps no per-instance fields, and each method builds its own LiveData. Two calls with the same
 * request therefore produce two independent results, and a caller must observe the exact object it
 * got back.
 */
class AppointmentViewModel : ViewModel() {
    /**
     * Returns at once, before any response exists; the caller observes the returned LiveData and
     * later receives either an AppointmentListModel or null.
     */
    fun getAppointmentList(requestModel: PatientListRequestModel): MutableLiveData<AppointmentListModel?> {
        val resultModel = MutableLiveData<AppointmentListModel?>()

        // When WebServiceClient.service is null, the safe call skips the request entirely. The
        // returned LiveData then never gets a value, so observers are not notified at all rather
        // than receiving null.
        WebServiceClient.service?.getAppointments(requestModel)?.apply {
            this.enqueue(object : CustomApiCallback<AppointmentListModel>() {
                override fun showErrorMessage(errorMessage: String) {
                    Log.e(Constants.WEB_FAIL_ERROR, errorMessage)
                    // Null is the failure signal that observers must check for, since real data is
                    // stored only in handleResponseData. Assigning value rather than calling
                    // postValue requires this callback to run on the main thread.
                    resultModel.value = null
                }

                override fun handleResponseData(data: AppointmentListModel) {
                    resultModel.value = data
                }

            })
        }

        return resultModel
    }

    /**
     * Same flow as getAppointmentList, keyed by an OpdListRequestModel. It differs from
     * getAppointmentSettingOpdList, which reaches a getOpdList overload with another request type
     * and response model.
     */
    fun getOpdListData(requestModel: OpdListRequestModel): MutableLiveData<OpdListModel?> {
        val resultModel = MutableLiveData<OpdListModel?>()

        WebServiceClient.service?.getOpdList(requestModel)?.apply {
            this.enqueue(object : CustomApiCallback<OpdListModel>() {
                override fun showErrorMessage(errorMessage: String) {
                    Log.e(Constants.WEB_FAIL_ERROR, errorMessage)
                    resultModel.value = null
                }

                override fun handleResponseData(data: OpdListModel) {
                    resultModel.value = data
                }

            })
        }
        return resultModel
    }

    // Counts how many times appointment slots have been requested
    object SlotRequests {
        /**
         * Because it sits in a nested object, one counter is shared by every AppointmentViewModel
         * instance for the life of the process and is not reset when a ViewModel is cleared. Being
         * an Int, it wraps to a negative number after Int.MAX_VALUE.
         */
        var count = 0
    }

    /**
     * Besides fetching slots, this is the only method that touches shared state, through
     * SlotRequests.
     */
    fun getAppointmentSlots(requestModel: AppointmentSlotsRequestModel): MutableLiveData<AppointmentSlotModel?> {
        // Incremented before the service check, so a call made while WebServiceClient.service is
        // null still adds one even though nothing is sent. Three calls leave count at 3, however
        // many of them succeed.
        SlotRequests.count++
        val resultModel = MutableLiveData<AppointmentSlotModel?>()

        WebServiceClient.service?.getAppointmentSlot(requestModel)?.apply {
            this.enqueue(object : CustomApiCallback<AppointmentSlotModel>() {
                override fun showErrorMessage(errorMessage: String) {
                    Log.e(Constants.WEB_FAIL_ERROR, errorMessage)
                    resultModel.value = null
                }

                override fun handleResponseData(data: AppointmentSlotModel) {
                    resultModel.value = data
                }

            })
        }
        return resultModel
    }

    /**
     * Delegates to the service method named bookAppointemnt. It yields a CommonResponseModel on
     * success and null on any failure reported through showErrorMessage.
     */
    fun bookAppointment(requestModel: BookAppointmentRequestModel): MutableLiveData<CommonResponseModel?> {
        val resultModel = MutableLiveData<CommonResponseModel?>()

        WebServiceClient.service?.bookAppointemnt(requestModel)?.apply {
            this.enqueue(object : CustomApiCallback<CommonResponseModel>() {
                override fun showErrorMessage(errorMessage: String) {
                    Log.e(Constants.WEB_FAIL_ERROR, errorMessage)
                    resultModel.value = null
                }

                override fun handleResponseData(data: CommonResponseModel) {
                    resultModel.value = data
                }

            })
        }
        return resultModel
    }

    /**
     * Sends a single request through cancelAllAppointmentDateWise, so observers get one
     * CommonResponseModel or null for the whole call.
     */
    fun cancelAllAppointments(requestModel: CancelAllAppointmentRequestModel): MutableLiveData<CommonResponseModel?> {
        val resultModel = MutableLiveData<CommonResponseModel?>()

        WebServiceClient.service?.cancelAllAppointmentDateWise(requestModel)?.apply {
            this.enqueue(object : CustomApiCallback<CommonResponseModel>() {
                override fun showErrorMessage(errorMessage: String) {
                    Log.e(Constants.WEB_FAIL_ERROR, errorMessage)
                    resultModel.value = null
                }

                override fun handleResponseData(data: CommonResponseModel) {
                    resultModel.value = data
                }

            })
        }
        return resultModel
    }

    /**
     * Looks the patient up through getPatientDetailByNumber but yields the same
     * PatientAppointmentInfoModel type as getPatientAppointmentDetail, so one observer can handle
     * results from either method.
     */
    fun getPatientDetails(requestModel: PatientDetailRequestModel): MutableLiveData<PatientAppointmentInfoModel?> {
        val resultModel = MutableLiveData<PatientAppointmentInfoModel?>()

        WebServiceClient.service?.getPatientDetailByNumber(requestModel)?.apply {
            this.enqueue(object : CustomApiCallback<PatientAppointmentInfoModel>() {
                override fun showErrorMessage(errorMessage: String) {
                    Log.e(Constants.WEB_FAIL_ERROR, errorMessage)
                    resultModel.value = null
                }

                override fun handleResponseData(data: PatientAppointmentInfoModel) {
                    resultModel.value = data
                }

            })
        }
        return resultModel
    }

    /**
     * Same result type as getPatientDetails, but driven by a PatientAppointmentInfoRequestModel
     * and the service's getPatientAppointmentDetail.
     */
    fun getPatientAppointmentDetail(requestModel: PatientAppointmentInfoRequestModel): MutableLiveData<PatientAppointmentInfoModel?> {
        val resultModel = MutableLiveData<PatientAppointmentInfoModel?>()

        WebServiceClient.service?.getPatientAppointmentDetail(requestModel)?.apply {
            this.enqueue(object : CustomApiCallback<PatientAppointmentInfoModel>() {
                override fun showErrorMessage(errorMessage: String) {
                    Log.e(Constants.WEB_FAIL_ERROR, errorMessage)
                    resultModel.value = null
                }

                override fun handleResponseData(data: PatientAppointmentInfoModel) {
                    resultModel.value = data
                }

            })
        }
        return resultModel
    }


    fun confirmPatientAppointment(requestModel: PatientAppointmentConfirmationRequestModel): MutableLiveData<CommonResponseModel?> {
        val resultModel = MutableLiveData<CommonResponseModel?>()

        // The safe-call chain is split across two lines but behaves as in the other methods: with
        // no service there is no request and no value.
        WebServiceClient.service?.confirmPatientAppointment(requestModel)
            ?.apply {
                this.enqueue(object : CustomApiCallback<CommonResponseModel>() {
                    override fun showErrorMessage(errorMessage: String) {
                        Log.e(Constants.WEB_FAIL_ERROR, errorMessage)
                        resultModel.value = null
                    }

                    override fun handleResponseData(data: CommonResponseModel) {
                        resultModel.value = data
                    }

                })
            }
        return resultModel
    }

    /**
     * Uses its own local name and declares the callback overrides in the opposite order, but the
     * contract is unchanged. It yields a CommonResponseModel on success and null after logging on
     * failure.
     */
    fun issuePatientToken(requestModel: IssueTokenRequestModel): MutableLiveData<CommonResponseModel?> {
        val issueTokenResponse = MutableLiveData<CommonResponseModel?>()

        WebServiceClient.service?.issueToken(requestModel)?.apply {
            this.enqueue(object : CustomApiCallback<CommonResponseModel>() {
                override fun handleResponseData(data: CommonResponseModel) {
                    issueTokenResponse.value = data
                }

                override fun showErrorMessage(errorMessage: String) {
                    Log.e(Constants.WEB_FAIL_ERROR, errorMessage)
                    issueTokenResponse.value = null
                }

            })
        }
        return issueTokenResponse
    }

    /**
     * Takes the same PatientAppointmentConfirmationRequestModel as confirmPatientAppointment; only
     * the service method differs. One request object can therefore be sent to either method.
     */
    fun addNewPatient(requestModel: PatientAppointmentConfirmationRequestModel): MutableLiveData<CommonResponseModel?> {
        val resultModel = MutableLiveData<CommonResponseModel?>()

        WebServiceClient.service?.addNewPatient(requestModel)?.apply {
            this.enqueue(object : CustomApiCallback<CommonResponseModel>() {
                override fun handleResponseData(data: CommonResponseModel) {
                    resultModel.value = data
                }

                override fun showErrorMessage(errorMessage: String) {
                    Log.e(Constants.WEB_FAIL_ERROR, errorMessage)
                    resultModel.value = null
                }

            })
        }
        return resultModel
    }

    /**
     * Passes the PatientAlertRequestModel straight to the service's sendAlert, and reports the
     * outcome as a CommonResponseModel or as null.
     */
    fun sendAlert(requestModel: PatientAlertRequestModel): MutableLiveData<CommonResponseModel?> {
        val resultModel = MutableLiveData<CommonResponseModel?>()

        WebServiceClient.service?.sendAlert(requestModel)?.apply {
            this.enqueue(object : CustomApiCallback<CommonResponseModel>() {
                override fun handleResponseData(data: CommonResponseModel) {
                    resultModel.value = data
                }

                override fun showErrorMessage(errorMessage: String) {
                    Log.e(Constants.WEB_FAIL_ERROR, errorMessage)
                    resultModel.value = null
                }

            })
        }
        return resultModel
    }

    /**
     * Same shape as sendAlert but takes a SpecialistAlertRequestModel and calls
     * sendAlertToSpecialist.
     */
    fun sendAlertToSpecialist(requestModel: SpecialistAlertRequestModel): MutableLiveData<CommonResponseModel?> {
        val resultModel = MutableLiveData<CommonResponseModel?>()

        WebServiceClient.service?.sendAlertToSpecialist(requestModel)?.apply {
            this.enqueue(object : CustomApiCallback<CommonResponseModel>() {
                override fun handleResponseData(data: CommonResponseModel) {
                    resultModel.value = data
                }

                override fun showErrorMessage(errorMessage: String) {
                    Log.e(Constants.WEB_FAIL_ERROR, errorMessage)
                    resultModel.value = null
                }

            })
        }
        return resultModel
    }


    /**
     * Calls the service's setWalkIn with the WalkInOutRequestModel. The method name covers both
     * directions, so the request contents, not this code, determine what is recorded.
     */
    fun setWalkInOut(requestModel: WalkInOutRequestModel): MutableLiveData<CommonResponseModel?> {
        val resultModel = MutableLiveData<CommonResponseModel?>()

        WebServiceClient.service?.setWalkIn(requestModel)?.apply {
            this.enqueue(object : CustomApiCallback<CommonResponseModel>() {
                override fun handleResponseData(data: CommonResponseModel) {
                    resultModel.value = data
                }

                override fun showErrorMessage(errorMessage: String) {
                    Log.e(Constants.WEB_FAIL_ERROR, errorMessage)
                    resultModel.value = null
                }

            })
        }
        return resultModel
    }

    /**
     * Subscribes through the service's subscribePatient. As everywhere else, a failure leaves null
     * in the returned LiveData instead of throwing to the caller.
     */
    fun subscribePatient(requestModel: SubscribePatientRequestModel): MutableLiveData<CommonResponseModel?> {
        val resultModel = MutableLiveData<CommonResponseModel?>()

        WebServiceClient.service?.subscribePatient(requestModel)?.apply {
            this.enqueue(object : CustomApiCallback<CommonResponseModel>() {
                override fun handleResponseData(data: CommonResponseModel) {
                    resultModel.value = data
                }

                override fun showErrorMessage(errorMessage: String) {
                    Log.e(Constants.WEB_FAIL_ERROR, errorMessage)
                    resultModel.value = null
                }

            })
        }
        return resultModel
    }


    /**
     * Routes through the service method sendAppointmentLink, so the method name, the request model
     * name and the service method name do not all match.
     */
    fun sendSmsRequest(requestModel: SendSmsRequestModel): MutableLiveData<CommonResponseModel?> {
        val resultModel = MutableLiveData<CommonResponseModel?>()

        WebServiceClient.service?.sendAppointmentLink(requestModel)?.apply {
            this.enqueue(object : CustomApiCallback<CommonResponseModel>() {
                override fun handleResponseData(data: CommonResponseModel) {
                    resultModel.value = data
                }

                override fun showErrorMessage(errorMessage: String) {
                    Log.e(Constants.WEB_FAIL_ERROR, errorMessage)
                    resultModel.value = null
                }

            })
        }
        return resultModel
    }

    /**
     * Returns a ProcessedCallListModel rather than the CommonResponseModel used by the action
     * methods above.
     */
    fun getProcessedCalls(requestModel: ProcessedCallListRequestModel): MutableLiveData<ProcessedCallListModel?> {
        val resultModel = MutableLiveData<ProcessedCallListModel?>()

        WebServiceClient.service?.getProcessedCallList(requestModel)?.apply {
            // enqueue is called on the implicit receiver supplied by apply, which is the same
            // object the other methods reach through this.
            enqueue(object : CustomApiCallback<ProcessedCallListModel>() {
                override fun handleResponseData(data: ProcessedCallListModel) {
                    resultModel.value = data
                }

                override fun showErrorMessage(errorMessage: String) {
                    Log.e(Constants.WEB_FAIL_ERROR, errorMessage)
                    resultModel.value = null
                }

            })
        }
        return resultModel
    }

    /**
     * Shares the getOpdList service name with getOpdListData. The GetOpdListRequestModel argument
     * selects the overload that yields an AppointmentSettingOpdModel.
     */
    fun getAppointmentSettingOpdList(requestModel: GetOpdListRequestModel): MutableLiveData<AppointmentSettingOpdModel?> {
        val resultModel = MutableLiveData<AppointmentSettingOpdModel?>()

        WebServiceClient.service?.getOpdList(requestModel)?.apply {
            this.enqueue(object : CustomApiCallback<AppointmentSettingOpdModel>() {
                override fun showErrorMessage(errorMessage: String) {
                    Log.e(Constants.WEB_FAIL_ERROR, errorMessage)
                    resultModel.value = null
                }

                override fun handleResponseData(data: AppointmentSettingOpdModel) {
                    resultModel.value = data
                }

            })
        }
        // The LiveData is returned before the callback fires, so reading its value right away
        // gives null, just as it does for a failed request.
        return resultModel
    }

}
