// Stand-in for the com.mukesh OTP view library's listener: only what the app calls, written from its calls.
package com.mukesh

fun interface OnOtpCompletionListener {
    fun onOtpCompleted(otp: String)
}
