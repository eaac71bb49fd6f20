/*
 * Exposes the notification list and its delete, clear-all and read-state web calls as LiveData for
 * screens to observe. Each method enqueues one request through WebServiceClient.service and at
 * once returns a new MutableLiveData. The CustomApiCallback later fills it with the parsed model,
 * or with null after logging an error. Nothing is cached, so showing the list again after a delete
 * or read change needs a fresh getNotification call.
 */
package com.elsavio.appointmentmanager.viewModels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elsavio.appointmentmanager.models.CommonResponseModel
import com.elsavio.appointmentmanager.models.NotificationModel
import com.elsavio.appointmentmanager.utils.Constants
import com.elsavio.appointmentmanager.webApi.CustomApiCallback
import com.elsavio.appointmentmanager.webApi.DeleteNotificationRequestModel
import com.elsavio.appointmentmanager.webApi.ReadUnreadNotificationRequestModel
import com.elsavio.appointmentmanager.webApi.WebServiceClient

class NotificationViewModel : ViewModel() {
	
	fun getNotification(): MutableLiveData<NotificationModel> {
		val resultModel = MutableLiveData<NotificationModel>()
		// Sends no arguments. If service is null, the returned LiveData never receives any value.
		WebServiceClient.service?.getNotification()
			?.enqueue(object : CustomApiCallback<NotificationModel>() {
				override fun handleResponseData(responseModel: NotificationModel?) {
					resultModel.value = responseModel
				}
				
				override fun showErrorMessage(errorMessage: String?) {
					Log.e(Constants.WEB_FAIL_ERROR, errorMessage)
					// Observers receive null here, the same value as a reply with no body.
					resultModel.value = null
				}
			})
		return resultModel
	}
	
	fun deleteNotification(requestModel: DeleteNotificationRequestModel): MutableLiveData<CommonResponseModel> {
		val resultModel = MutableLiveData<CommonResponseModel>()
		// The request model is forwarded as given; this method does not inspect it.
		WebServiceClient.service?.deleteNotification(requestModel)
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

	fun removeAllNotification(): MutableLiveData<CommonResponseModel> {
		val resultModel = MutableLiveData<CommonResponseModel>()
		// Calls the deleteAllNotification endpoint, so no request model is needed.
		WebServiceClient.service?.deleteAllNotification()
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
	
	fun readUnreadNotification(requestModel: ReadUnreadNotificationRequestModel): MutableLiveData<CommonResponseModel> {
		val resultModel = MutableLiveData<CommonResponseModel>()
		// Like deleteNotification, it forwards requestModel untouched and reports only through the
		// returned holder.
		WebServiceClient.service?.readUnreadNotification(requestModel)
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
}
