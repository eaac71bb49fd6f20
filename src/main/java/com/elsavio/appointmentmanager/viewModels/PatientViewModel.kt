/*
 * Wraps five web-service calls as LiveData for screens that deal with OPD data, checked-in
 * patients, patient status, patient alerts and doctor locations. Each method builds a fresh
 * MutableLiveData, enqueues the matching call on WebServiceClient.service and returns the LiveData
 * at once, before any response arrives. CustomApiCallback sends a successful body to
 * handleResponseData and a failure message to showErrorMessage. The methods store the body in the
 * first case, and in the second they log the message and then store null. No state is kept between
 * calls, so every call sends a new request.
 */
package com.elsavio.appointmentmanager.viewModels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elsavio.appointmentmanager.models.CommonResponseModel
import com.elsavio.appointmentmanager.models.LocationListModel
import com.elsavio.appointmentmanager.models.OpdModel
import com.elsavio.appointmentmanager.models.PatientCheckInModel
import com.elsavio.appointmentmanager.utils.Constants
import com.elsavio.appointmentmanager.webApi.CheckInPatientRequestModel
import com.elsavio.appointmentmanager.webApi.CustomApiCallback
import com.elsavio.appointmentmanager.webApi.LocationRequestModel
import com.elsavio.appointmentmanager.webApi.OpdDataRequestModel
import com.elsavio.appointmentmanager.webApi.PatientStatusRequestModel
import com.elsavio.appointmentmanager.webApi.WebServiceClient

class PatientViewModel: ViewModel() {

    fun getOpdData(requestModel: OpdDataRequestModel): MutableLiveData<OpdModel> {
        // Each call makes a new holder, so a caller that calls again must observe the new return
        // value, because the earlier LiveData never receives the later result.
        val resultModel = MutableLiveData<OpdModel>()
        // If WebServiceClient.service is null, nothing is enqueued and the returned LiveData never emits.
        // Observers cannot tell this apart from a request still pending.
        val call = WebServiceClient.service?.getOpdData(requestModel)
        call?.enqueue(object : CustomApiCallback<OpdModel>() {
            override fun handleResponseData(data: OpdModel) {
                // Assigning value directly, rather than posting it, works only if
                // CustomApiCallback invokes this hook on the main thread.
                resultModel.value = data
            }

            override fun showErrorMessage(errorMessage: String) {
                Log.e(Constants.WEB_FAIL_ERROR, errorMessage)
                // Failures emit null, so observers must null-check. A null value means the request
                // failed and its message is only in the log, while no emission at all means
                // nothing was sent or the request is still pending.
                resultModel.value = null
            }
        })
        return resultModel
    }

    fun getCheckInPatientsList(requestModel: CheckInPatientRequestModel): MutableLiveData<PatientCheckInModel> {
        val resultModel = MutableLiveData<PatientCheckInModel>()
        val call = WebServiceClient.service?.getCheckInPatientsList(requestModel)
        call?.enqueue(object : CustomApiCallback<PatientCheckInModel>() {
            override fun handleResponseData(data: PatientCheckInModel) {
                resultModel.value = data
            }

            override fun showErrorMessage(errorMessage: String) {
                Log.e(Constants.WEB_FAIL_ERROR, errorMessage)
                resultModel.value = null
            }
        })
        return resultModel
    }

    /**
     * changeStatus and sendAlertToPatient take the same PatientStatusRequestModel and return the
     * same CommonResponseModel, and differ only in which service endpoint they call.
     */
    fun changeStatus(requestModel: PatientStatusRequestModel): MutableLiveData<CommonResponseModel> {
        val resultModel = MutableLiveData<CommonResponseModel>()
        val call = WebServiceClient.service?.updateStatus(requestModel)
        call?.enqueue(object : CustomApiCallback<CommonResponseModel>() {
            override fun handleResponseData(data: CommonResponseModel) {
                resultModel.value = data
            }

            override fun showErrorMessage(errorMessage: String) {
                Log.e(Constants.WEB_FAIL_ERROR, errorMessage)
                resultModel.value = null
            }
        })
        return resultModel
    }

    fun sendAlertToPatient(requestModel: PatientStatusRequestModel): MutableLiveData<CommonResponseModel> {
        val resultModel = MutableLiveData<CommonResponseModel>()
        val call = WebServiceClient.service?.sendAlertToPatient(requestModel)
        call?.enqueue(object : CustomApiCallback<CommonResponseModel>() {
            override fun handleResponseData(data: CommonResponseModel) {
                resultModel.value = data
            }

            override fun showErrorMessage(errorMessage: String) {
                Log.e(Constants.WEB_FAIL_ERROR, errorMessage)
                resultModel.value = null
            }
        })
        return resultModel
    }

    fun getDoctorLocation(requestModel: LocationRequestModel): MutableLiveData<LocationListModel> {
        val resultModel = MutableLiveData<LocationListModel>()
        val call = WebServiceClient.service?.getDoctorLocation(requestModel)
        call?.enqueue(object : CustomApiCallback<LocationListModel>() {
            override fun handleResponseData(data: LocationListModel) {
                resultModel.value = data
            }

            override fun showErrorMessage(errorMessage: String) {
                Log.e(Constants.WEB_FAIL_ERROR, errorMessage)
                resultModel.value = null
            }
        })
        return resultModel
    }

}
