/*
 * Robolectric tests of the start-up screen's routing. With no session it moves to LoginActivity.
 * When server.state advertises a newer version, the test expects an update dialog. Its negative
 * button continues to sign-in, and its positive button ends in a toast saying no app opens the
 * store link.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.elsavio.appointmentmanager.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class MainActivityTest : AppTest() {

    @Test
    fun withoutSessionTheSplashGoesToSignIn() {
        Robolectric.buildActivity(MainActivity::class.java).setup()

        assertTrue(nextActivity() is LoginActivity)
    }

    @Test
    fun newerVersionOffersUpdateAndLaterGoesToSignIn() {
        // Raising the server's version to 2.0 makes check_app_version answer success with the
        // update data, provided the app reports a lower version. A force_update of "0" is the case
        // expected to offer a Later button.
        server.state.appVersion.addProperty("version", "2.0")
        server.state.appVersion.addProperty("force_update", "0")
        Robolectric.buildActivity(MainActivity::class.java).setup()

        var dialog: AlertDialog? = null
        // The dialog appears only after the version call returns, so the test idles until the
        // latest dialog is non-null instead of reading it right after setup.
        idleUntil { dialog = ShadowDialog.getLatestDialog() as AlertDialog?; dialog != null }
        assertEquals("Later", dialog!!.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        dialog!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        assertTrue(nextActivity() is LoginActivity)
    }

    @Test
    fun updateWithNoAppForTheStoreLinkSaysSo() {
        server.state.appVersion.addProperty("version", "2.0")
        shadowOf(app).checkActivities(true) // no app on this device opens the store link
        Robolectric.buildActivity(MainActivity::class.java).setup()

        var dialog: AlertDialog? = null
        idleUntil { dialog = ShadowDialog.getLatestDialog() as AlertDialog?; dialog != null }
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No app found to open https://store.example/clinic-secretary", ShadowToast.getTextOfLatestToast())
    }
}
