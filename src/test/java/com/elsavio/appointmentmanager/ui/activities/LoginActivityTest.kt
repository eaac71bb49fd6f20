/*
 * Tests sign-in and sign-out against the fake server: email and OTP sign-in, the another-device
 * and session-expired dialogs, menu logout, local validation, and server error replies. Each test
 * checks the device side through pref(), which reads shared preferences with an empty default, and
 * through the Room database. It checks the server side through the sessions and otps in
 * server.state. shown() and otpSheet() wait until the newest dialog of a given type is showing, so
 * assertions run only after the asynchronous reply has produced it.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.elsavio.appointmentmanager.AppTest
import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.database.AppointmentManagerDatabase
import com.elsavio.appointmentmanager.utils.CM
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class LoginActivityTest : AppTest() {

    private fun login(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    private fun LoginActivity.submit(user: String, password: String = "") {
        findViewById<EditText>(R.id.edtEmailMobile).setText(user)
        findViewById<EditText>(R.id.edtPassword).setText(password)
        findViewById<View>(R.id.btnSignIn).performClick()
    }

    /**
     * reified makes the is T check work at runtime; polling continues until the latest dialog has
     * that type and is on screen.
     */
    private inline fun <reified T : Dialog> shown(): T {
        var d: Dialog? = null
        idleUntil { d = ShadowDialog.getLatestDialog(); d is T && d!!.isShowing }
        return d as T
    }

    private fun pref(key: String) = CM.getSp(app, key, "") as String

    private fun otpSheet(): BottomSheetDialog = shown()

    @Test
    fun j3EmailSignInStoresSessionAndOpensListWithLocations() {
        val list = signIn()

        assertTrue(list is AppointmentListActivity)
        // The token of the one server session must be the token saved on the device.
        assertEquals(server.state.sessions.keys.single(), pref("AuthenticationToken"))
        assertEquals("21", pref("UserId"))
        assertTrue(pref("UserRole").isNotEmpty())
        assertTrue(CM.getSp(app, "isLoggedIn", false) as Boolean)
        val db = AppointmentManagerDatabase.getInstance(app)
        assertEquals("21", db.daoSecretary().getSecretaryId())
        val doctor = db.daoDoctor().getDoctorWithLocation()
        // Both seeded practice locations are stored with the doctor and passed to the list in the
        // ARRAY extra.
        assertEquals(listOf("City Clinic", "Lake Hospital"), doctor.locationArr!!.map { it.locationName!! }.sorted())
        val extra = list.intent.getStringExtra("ARRAY")!!
        assertTrue(extra.contains("City Clinic") && extra.contains("Lake Hospital"))
    }

    @Test
    fun j4MobileSignInWithIssuedOtpOpensListWithLocations() {
        val login = login()
        login.findViewById<EditText>(R.id.edtEmailMobile).setText(SEED_MOBILE)
        // Entering a mobile number turns the button into Get OTP and hides the password input.
        assertEquals("Get OTP", login.findViewById<Button>(R.id.btnSignIn).text)
        assertEquals(View.GONE, login.findViewById<View>(R.id.inlPassword).visibility)
        login.findViewById<View>(R.id.btnSignIn).performClick()

        // Typing the issued code into the sheet is enough to submit it; no button press follows.
        otpSheet().findViewById<EditText>(R.id.otpView)!!.setText(server.lastOtp(SEED_MOBILE))

        val list = nextActivity()
        assertTrue(list is AppointmentListActivity)
        assertTrue(list!!.intent.getStringExtra("ARRAY")!!.contains("City Clinic"))
        assertEquals("21", pref("UserId"))
        assertEquals("21", AppointmentManagerDatabase.getInstance(app).daoSecretary().getSecretaryId())
    }

    @Test
    fun j5LogoutOnOtherDeviceLetsNextSignInThrough() {
        // An existing session for user 21 makes this sign-in show the another-device dialog.
        server.state.sessions["other-device"] = "21"
        val login = login()
        login.submit(SEED_EMAIL, SEED_PASSWORD)

        val dialog = shown<AlertDialog>()
        assertEquals("You are logged in on another device", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // OK ends every server session of user 21 and asks the user to retry, after which the same
        // credentials succeed.
        assertTrue(idleUntil { !server.state.sessions.containsValue("21") && ShadowToast.getTextOfLatestToast() == "Try Login again." })

        login.findViewById<View>(R.id.btnSignIn).performClick()
        assertTrue(nextActivity() is AppointmentListActivity)
    }

    @Test
    fun j6MenuLogoutEndsSessionAndNextStartSignsIn() {
        val list = signIn()
        list.onOptionsItemSelected(RoboMenuItem(R.id.menuLogout))
        shown<AlertDialog>().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(nextActivity() is LoginActivity)
        // Logout clears the server sessions, the saved user id, the login flag and the stored
        // practice locations, and a fresh MainActivity then goes to sign-in.
        assertTrue(idleUntil { server.state.sessions.isEmpty() && pref("UserId").isEmpty() })
        assertFalse(CM.getSp(app, "isLoggedIn", false) as Boolean)
        assertTrue(AppointmentManagerDatabase.getInstance(app).daoDoctor().getPracticeLocation().isEmpty())

        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(nextActivity() is LoginActivity)
    }

    @Test
    fun forcedLogoutOkayEndsSessionAndShowsSignIn() {
        signIn()
        // The condition never holds, so this call returns only after its 2_000 limit runs out.
        idleUntil(2_000) { false }
        // Drains every queued started activity so that earlier starts are not mistaken for the
        // ones checked later.
        while (org.robolectric.Shadows.shadowOf(app).nextStartedActivity != null) Unit
        val notifications = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
        idleUntil { notifications.findViewById<RecyclerView>(R.id.rvNotification).adapter != null }
        // Replacing the sessions with a stale one means the server no longer knows the device's
        // token, so the clear-all request gets the expiry alert.
        server.state.sessions.clear()
        server.state.sessions["stale"] = "21"
        notifications.onOptionsItemSelected(RoboMenuItem(R.id.menu_clear_all))
        val confirm = shown<AlertDialog>()
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until a newer dialog replaces the confirmation, so the next shown() cannot return
        // the old one.
        idleUntil { ShadowDialog.getLatestDialog() !== confirm }

        val alert = shown<AlertDialog>()
        assertEquals("Your session has expired. Please login again.", alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(nextActivity() is LoginActivity)
        assertTrue(idleUntil { server.state.sessions.isEmpty() && pref("AuthenticationToken").isEmpty() })
    }

    @Test
    fun validationStopsBeforeTheServer() {
        val login = login()
        // Each case fails one local check: empty user, malformed email, missing password, short
        // mobile number.
        for ((user, password, message) in listOf(
                Triple("", "", "Please enter your email or mobile number"),
                Triple("secretary.clinic.test", "x", "Please enter a valid email address"),
                Triple(SEED_EMAIL, "", "Please enter password"),
                Triple("98765", "", "Please enter a valid 10-digit mobile number"))) {
            login.submit(user, password)
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        // The field drops the extra digit and keeps only SEED_MOBILE.
        login.findViewById<EditText>(R.id.edtEmailMobile).setText(SEED_MOBILE + "9")
        assertEquals(SEED_MOBILE, login.findViewById<EditText>(R.id.edtEmailMobile).text.toString())
        // No dialog and no session show the server was never reached.
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(server.state.sessions.isEmpty())
    }

    @Test
    fun serverFailuresShowItsMessageAndResendIssuesNewCode() {
        val login = login()
        login.submit(SEED_EMAIL, "wrong")
        val bad = shown<AlertDialog>()
        assertEquals("Invalid credentials", bad.findViewById<TextView>(android.R.id.message)!!.text.toString())
        bad.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        login.submit(SEED_MOBILE)
        val sheet = otpSheet()
        val code = server.lastOtp(SEED_MOBILE)
        // Picks a code that cannot match the issued one: 1111 if the issued code was 0000,
        // otherwise 0000.
        sheet.findViewById<EditText>(R.id.otpView)!!.setText(if (code == "0000") "1111" else "0000")
        assertEquals("Invalid OTP", shown<AlertDialog>().findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(server.state.sessions.isEmpty())

        // Stored codes are cleared first, so a key that appears after Resend proves a new code was
        // issued.
        server.state.otps.clear()
        sheet.findViewById<View>(R.id.txtResend)!!.performClick()
        assertTrue(idleUntil { server.state.otps.containsKey(SEED_MOBILE) })
        val again = otpSheet()
        // Resend replaces the old sheet with a new one.
        assertFalse(sheet.isShowing)
        again.findViewById<EditText>(R.id.otpView)!!.setText(server.lastOtp(SEED_MOBILE))
        assertTrue(nextActivity() is AppointmentListActivity)
    }
}
