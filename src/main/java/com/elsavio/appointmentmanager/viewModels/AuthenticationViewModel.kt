/*
 * Wraps the login, OTP, logout, version-check, push-token and configuration web calls so screens
 * can observe each result as LiveData. Every method follows one pattern: it creates a fresh
 * MutableLiveData, enqueues the request through WebServiceClient.service, and returns the holder
 * at once, before any reply arrives. The CustomApiCallback overrides then fill it:
 * handleResponseData sets the parsed model, and showErrorMessage logs and sets null. No state is
 * shared, so each call sends its own request, and only its own returned LiveData receives the
 * outcome.
 */
package com.elsavio.appointmentmanager.viewModels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elsavio.appointmentmanager.models.AppVersionModel
import com.elsavio.appointmentmanager.models.AuthenticationModel
import com.elsavio.appointmentmanager.models.CommonResponseModel
import com.elsavio.appointmentmanager.models.ConfigurationModel
import com.elsavio.appointmentmanager.utils.Constants
import com.elsavio.appointmentmanager.webApi.CheckAppVersionRequestModel
import com.elsavio.appointmentmanager.webApi.CustomApiCallback
import com.elsavio.appointmentmanager.webApi.FcmTokenRequestModel
import com.elsavio.appointmentmanager.webApi.LoginRequestModel
import com.elsavio.appointmentmanager.webApi.LogoutRequestModel
import com.elsavio.appointmentmanager.webApi.WebServiceClient

class AuthenticationViewModel : ViewModel() {
	fun login(requestModel: LoginRequestModel): MutableLiveData<AuthenticationModel> {
		// A new holder per call means an observer of an earlier login never sees a later one.
		val resultModel = MutableLiveData<AuthenticationModel>()
		// If service is null, the safe call skips the request and the returned LiveData never gets
		// a value, so no reply will come to observers.
		WebServiceClient.service?.login(requestModel)
			?.enqueue(object : CustomApiCallback<AuthenticationModel>() {
				override fun handleResponseData(responseModel: AuthenticationModel?) {
					// LiveData's value setter must run on the main thread, so this callback is
					// expected to arrive there. responseModel itself may be null.
					resultModel.value = responseModel
				}
				
				override fun showErrorMessage(errorMessage: String?) {
					// Observers get null here, the same value as a reply with no body, so they
					// cannot tell the two apart.
					Log.e(Constants.WEB_FAIL_ERROR, errorMessage)
					resultModel.value = null
				}
			})
		// Returned while the request is still in flight; the value arrives later.
		return resultModel
	}
	
	fun verifyOtp(requestModel: LoginRequestModel): MutableLiveData<AuthenticationModel> {
		val resultModel = MutableLiveData<AuthenticationModel>()
		// Sends the same LoginRequestModel type as login and resolves the same way, with null on
		// failure.
		WebServiceClient.service?.verifyOtp(requestModel)
			?.enqueue(object : CustomApiCallback<AuthenticationModel>() {
				override fun handleResponseData(responseModel: AuthenticationModel?) {
					resultModel.value = responseModel
				}
				
				override fun showErrorMessage(errorMessage: String?) {
					Log.e(Constants.WEB_FAIL_ERROR, errorMessage)
					resultModel.value = null
				}
			})
		return resultModel
	}
	
	fun logout(requestModel: LogoutRequestModel): MutableLiveData<CommonResponseModel> {
		val resultModel = MutableLiveData<CommonResponseModel>()
		// The logout outcome is only reported through the returned holder; no local state is
		// changed here.
		WebServiceClient.service?.logout(requestModel)
			?.enqueue(object : CustomApiCallback<CommonResponseModel>() {
				override fun handleResponseData(responseModel: CommonResponseModel?) {
					resultModel.value = responseModel
				}
				
				override fun showErrorMessage(errorMessage: String?) {
					Log.e(Constants.WEB_FAIL_ERROR, errorMessage)
					resultModel.value = null
				}
			})
		return resultModel
	}
	
	
	fun checkAppVersion(requestModel: CheckAppVersionRequestModel): MutableLiveData<AppVersionModel> {
		val resultModel = MutableLiveData<AppVersionModel>()
		// The result is null both on failure and when the server sends no body.
		WebServiceClient.service?.checkAppVersion(requestModel)
			?.enqueue(object : CustomApiCallback<AppVersionModel>() {
				override fun handleResponseData(responseModel: AppVersionModel?) {
					resultModel.value = responseModel
				}
				
				override fun showErrorMessage(errorMessage: String?) {
					Log.e(Constants.WEB_FAIL_ERROR, errorMessage)
					resultModel.value = null
				}
			})
		return resultModel
	}
	
	fun setFcmToken(requestModel: FcmTokenRequestModel): MutableLiveData<CommonResponseModel> {
		val resultModel = MutableLiveData<CommonResponseModel>()
		// Goes to the service's setToken endpoint, even though the method is named setFcmToken.
		WebServiceClient.service?.setToken(requestModel)
			?.enqueue(object : CustomApiCallback<CommonResponseModel>() {
				override fun handleResponseData(responseModel: CommonResponseModel?) {
					resultModel.value = responseModel
				}
				
				override fun showErrorMessage(errorMessage: String?) {
					Log.e(Constants.WEB_FAIL_ERROR, errorMessage)
					resultModel.value = null
				}
			})
		return resultModel
	}
	
	fun getConfiguration(doctorId: String): MutableLiveData<ConfigurationModel> {
		val resultModel = MutableLiveData<ConfigurationModel>()
		// doctorId is passed straight to the service and is not checked here, so an empty id is
		// still sent.
		WebServiceClient.service?.getConfiguration(doctorId)
			?.enqueue(object : CustomApiCallback<ConfigurationModel>() {
				override fun handleResponseData(responseModel: ConfigurationModel?) {
					resultModel.value = responseModel
				}
				
				override fun showErrorMessage(errorMessage: String?) {
					Log.e(Constants.WEB_FAIL_ERROR, errorMessage)
					resultModel.value = null
				}
			})
		return resultModel
	}
}
