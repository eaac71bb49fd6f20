/*
 * Gives Gson a reified type so a JSON array deserializes into an ArrayList of
 * AppointmentListModel.Master.
 */
package com.elsavio.appointmentmanager.ui.activities

import com.elsavio.appointmentmanager.models.AppointmentListModel
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class AppointmentMasterListToken : TypeToken<ArrayList<AppointmentListModel.Master>>() {
}
