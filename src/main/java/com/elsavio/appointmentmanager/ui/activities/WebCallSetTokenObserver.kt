/*
 * Observes a common web response, returning early when it is null or when its status equals
 * Constants.WEB_FAIL, compared case-sensitively since ignoreCase is false.
 */
package com.elsavio.appointmentmanager.ui.activities

import androidx.lifecycle.Observer

import com.elsavio.appointmentmanager.models.CommonResponseModel
import com.elsavio.appointmentmanager.utils.Constants

internal object WebCallSetTokenObserver : Observer<CommonResponseModel> {
    override fun onChanged(resultModel: CommonResponseModel?) {
        if(resultModel == null){
            return
        }
        if (resultModel.status.equals(Constants.WEB_FAIL, false)) {
            return
        }
    }
}
