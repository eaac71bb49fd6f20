/*
 * Application subclass that, at process start, sets up the web service client and then Stetho
 * debugging with default settings.
 */
package com.elsavio.appointmentmanager

import android.app.Application
import com.elsavio.appointmentmanager.webApi.WebServiceClient
import com.facebook.stetho.Stetho

class AppointmentManager : Application() {
    override fun onCreate() {
        super.onCreate()
        WebServiceClient.init(this)
        Stetho.initializeWithDefaults(this)
    }
}
