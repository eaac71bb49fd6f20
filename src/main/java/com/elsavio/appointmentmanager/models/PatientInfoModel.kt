/*
 * Response that carries only the shared envelope fields of CommonResponseModel.
 */
package com.elsavio.appointmentmanager.models

class PatientInfoModel : CommonResponseModel()
