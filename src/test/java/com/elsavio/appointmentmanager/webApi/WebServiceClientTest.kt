/*
 * Tests AuthenticationViewModel calls against the stub server. A mobile login for SEED_MOBILE gets
 * an OTP, and verifying with the code read back through server.lastOtp signs in. Any other code
 * fails, and a call made with no session answers fail with force_logout "yes".
 */
package com.elsavio.appointmentmanager.webApi

import com.elsavio.appointmentmanager.AppTest
import com.elsavio.appointmentmanager.viewModels.AuthenticationViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test

class WebServiceClientTest : AppTest() {

    private val seedMobile = SEED_MOBILE

    private fun mobileLogin(otp: String = "") = LoginRequestModel().apply {
        username = seedMobile; phone = seedMobile; isMobileLogin = "yes"; this.otp = otp
    }

    @Test
    fun otpIssuedForTheMobileSignsIn() {
        val viewModel = AuthenticationViewModel()
        assertNotEquals("fail", await(viewModel.login(mobileLogin()))!!.status)

        val signedIn = await(viewModel.verifyOtp(mobileLogin(server.lastOtp(seedMobile))))!!
        assertEquals("success", signedIn.status)
        assertFalse(signedIn.token.isNullOrEmpty())
        assertEquals("21", signedIn.secretaryData!!.id)
    }

    @Test
    fun anotherCodeIsRefused() {
        val viewModel = AuthenticationViewModel()
        await(viewModel.login(mobileLogin()))
        // Picks whichever of 0000 and 1111 differs from the issued four-digit code, so the wrong
        // code can never match by chance.
        val wrong = if (server.lastOtp(seedMobile) == "0000") "1111" else "0000"

        assertEquals("fail", await(viewModel.verifyOtp(mobileLogin(wrong)))!!.status)
    }

    @Test
    fun callWithoutSessionIsForcedOut() {
        val answer = await(AuthenticationViewModel().setFcmToken(FcmTokenRequestModel()))!!
        assertEquals("fail", answer.status)
        assertEquals("yes", answer.forceLogout)
    }
}
