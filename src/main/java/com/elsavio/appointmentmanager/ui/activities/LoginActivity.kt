/*
 * Signs a user in with either email and password or a phone number and OTP, and switches the form
 * as the user types. The text watcher sets isPhone, which decides the validation rules, the button
 * label and whether the password field shows. checkValidation leads to webCallLogin, whose result
 * becomes an error alert, a prompt to log out another device, the OTP bottom sheet, or a saved
 * session. The OTP path runs through webVerifyOtp to the same session-saving steps. Both paths
 * fill json, store the token, id and role, and run InsertSecretaryDetail, which replaces the local
 * secretary and doctor rows before opening AppointmentListActivity.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.databinding.ActivityLoginBinding
import com.elsavio.appointmentmanager.databinding.DialogBottomSheetOtpBinding
import com.elsavio.appointmentmanager.models.AuthenticationModel
import com.elsavio.appointmentmanager.utils.CM
import com.elsavio.appointmentmanager.utils.Constants.INTENT_FORCED_LOGOUT
import com.elsavio.appointmentmanager.utils.Constants.NO
import com.elsavio.appointmentmanager.utils.Constants.WEB_FAIL
import com.elsavio.appointmentmanager.utils.Constants.YES
import com.elsavio.appointmentmanager.webApi.LoginRequestModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.mukesh.OnOtpCompletionListener

class LoginActivity : BaseActivity<ActivityLoginBinding>(), View.OnClickListener {
    /**
     * Holds the YES or NO constant as a String, not a Boolean, because it is sent to the server
     * unchanged as isMobileLogin.
     */
    private var isPhone: String = NO
    private var isOtpStep: Boolean = false
    /**
     * Set in init to the same object the layout binds as loginReqMdl, so it must not be used
     * before init runs.
     */
    private lateinit var mModel: LoginRequestModel

    override fun setCurrentActivity(): Activity {
        return this@LoginActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindView(R.layout.activity_login)
        init()
    }

    private fun init() {
        mBinding.loginReqMdl = LoginRequestModel()
        mModel = mBinding.loginReqMdl!!

        mBinding.btnSignIn.setOnClickListener(this)

        mBinding.edtEmailMobile.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty text counts as email mode, so clearing the field brings back the password
                // field and the sign-in label.
                if (TextUtils.isEmpty(s.toString())) {
                    isPhone = NO
                    changeLayoutBasedOnInput()
                } else if (TextUtils.isDigitsOnly(s.toString())) {
                    // Only an all-digit entry counts as a phone number. A single letter switches
                    // the form back to email mode.
                    isPhone = YES
                    changeLayoutBasedOnInput()
                } else {
                    isPhone = NO
                    changeLayoutBasedOnInput()
                }
                // Phone numbers are capped at 10 digits: drop the last typed character
                if(isPhone.equals(YES) && mBinding.edtEmailMobile.length()>10){
                    // setText fires afterTextChanged again. For example, "12345678901" (11 digits)
                    // is cut to "1234567890", and the nested pass sees 10 digits, so it cuts
                    // nothing more.
                    mBinding.edtEmailMobile.setText(mBinding.edtEmailMobile.text?.subSequence(0,mBinding.edtEmailMobile.length()-1)?.toString())
                    // setText leaves the cursor at the start, so it is moved back to the end of
                    // the text.
                    mBinding.edtEmailMobile.setSelection(mBinding.edtEmailMobile.text!!.length)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // On a forced logout, the stored UserId is read from preferences and passed to
        // webCallLogout as soon as the screen opens.
        if(intent.getBooleanExtra(INTENT_FORCED_LOGOUT,false)){
            val id = CM.getSp(this@LoginActivity, "UserId", "") as String
            webCallLogout(id)
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            mBinding.btnSignIn -> checkValidation()
        }
    }

    private fun checkValidation() {
        // The watcher caps phone input at 10 digits, so together with this check the username must
        // be exactly 10 digits after trimming.
        if (isPhone.equals(YES)) {
            when {
                getTrimString(mModel.username).isEmpty() -> {
                    displayShortToast(this@LoginActivity, getString(R.string.mobile_mandatory_validation))
                    return
                }
                getTrimString(mModel.username).length < 10 -> {
                    displayShortToast(this@LoginActivity, getString(R.string.phone_validation))
                    return
                }
            }
        } else {
            when {
                getTrimString(mModel.username).isEmpty() -> {
                    displayShortToast(this@LoginActivity, getString(R.string.email_mandatory_validation))
                    return
                }
                !CM.isValidEmail(getTrimString(mModel.username)) -> {
                    displayShortToast(this@LoginActivity, getString(R.string.email_validation))
                    return
                }
            }
        }
        // The password is required only in email mode. Phone logins are checked later by OTP.
        if (isPhone.equals(NO)) {
            when {
                getTrimString(mModel.password).isEmpty() -> {
                    displayShortToast(this@LoginActivity, getString(R.string.password_mandatory_validation))
                    return
                }
            }
        }
        webCallLogin()
    }

    fun changeLayoutBasedOnInput() {
        if (isPhone == YES) {
            mBinding.inlPassword.visibility = View.GONE
            mBinding.btnSignIn.text = getString(R.string.string_get_otp)
        } else {
            mBinding.inlPassword.visibility = View.VISIBLE
            mBinding.btnSignIn.text = getString(R.string.string_singin)
        }
    }

    private fun webCallLogin() {
        showLoader(this@LoginActivity)
        // The server is told which flow to use before the request is built.
        mModel.isMobileLogin = isPhone
        authenticationViewModel.login(mModel)?.observe(this@LoginActivity, Observer { resultModel: AuthenticationModel? ->
            dismissLoader()
            // The order of checks matters: a failure status wins first, then an active session
            // elsewhere, then phone mode. A phone login that reports isLoggedIn YES therefore
            // shows the logout prompt and not the OTP sheet.
            if (resultModel == null) {
                showErrorAlert(getString(R.string.web_response_null), null)
            } else if (resultModel.status.equals(WEB_FAIL)) {
                showErrorAlert(resultModel.msg, resultModel.forceLogout)
            } else if (!resultModel.isLoggedIn.isNullOrEmpty() && resultModel.isLoggedIn?.equals(YES, true)!!)
                showDialogForceLogoutFromPreviousDevice(resultModel.msg, resultModel.secretaryData?.id)
            else if (isPhone.equals(YES, true))
                // In phone mode a successful response only opens the OTP sheet. Nothing is saved
                // until webVerifyOtp returns a token.
                showBottomSheetDialog()
            else if (!resultModel.token.isNullOrEmpty()) {
                deleteCache(this@LoginActivity)
                // onPostExecute sends json as the "ARRAY" extra; the OTP branch assigns it too.
                json = Gson().toJson(resultModel.doctorArr?.locationArr)
                CM.setSp(this@LoginActivity, "AuthenticationToken", resultModel.token.toString())
                // The !! throws if a response has a token but no secretaryData, or no id or role.
                CM.setSp(this@LoginActivity, "UserId", resultModel.secretaryData?.id!!)
                CM.setSp(this@LoginActivity, "UserRole", resultModel.secretaryData?.role!!)
                InsertSecretaryDetail(resultModel).execute()
            }
        })
    }

    /**
     * Written by both web callbacks just before InsertSecretaryDetail runs, and read in
     * onPostExecute as the "ARRAY" extra.
     */
    var json = ""
    private fun showDialogForceLogoutFromPreviousDevice(msg: String?, id: String?) {
        val alertDialog: AlertDialog.Builder = AlertDialog.Builder(this@LoginActivity)
        // Because the dialog cannot be cancelled, the user must choose either logout or cancel.
        alertDialog.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(resources.getString(R.string.string_title_logout)) { dialog, _ ->
                    webCallLogout(id!!)
                    // Login is not retried automatically. After one second a toast asks the user
                    // to sign in again.
                    Handler().postDelayed({
                        this@LoginActivity.displayShortToast(this@LoginActivity, "Try Login again.")
                    }, 1000)
                }.setNegativeButton(resources.getString(R.string.string_title_cancel)) { dialog, _ -> dialog.cancel() }
        val alert = alertDialog.create()
        alert.show()
    }

    @SuppressLint("InflateParams")
    private fun showBottomSheetDialog() {
        // The view is inflated with no parent because the dialog supplies its own container, which
        // is why InflateParams is suppressed.
        var binding: DialogBottomSheetOtpBinding = DialogBottomSheetOtpBinding.bind(layoutInflater.inflate(R.layout.dialog_bottom_sheet_otp, null))
        val dialog = BottomSheetDialog(this@LoginActivity, R.style.DialogStyle)
        dialog.setContentView( binding.root)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        // When every OTP box is filled, the entered username is copied into phone and the code
        // into otp on the shared mModel, then the code is verified.
        binding.otpView.setOtpCompletionListener(OnOtpCompletionListener {
            mModel.phone = mModel.username
            mModel.otp = it
            webVerifyOtp()
        })
        // Resend dismisses this sheet and reruns the whole login, which opens a new sheet if the
        // server accepts it.
        binding.txtResend.setOnClickListener {
            dialog.dismiss()
            webCallLogin()
        }
        binding.imgCancel.setOnClickListener {
            dialog.dismiss()
        }

        // design_bottom_sheet is the Material container inside the dialog. Making its behavior not
        // hideable, with cancelling already off, stops the sheet from being swiped away.
        val bottomSheetView: View? = dialog.window?.decorView?.findViewById(R.id.design_bottom_sheet)

        val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheetView!!)
        behavior.isHideable = false
        dialog.show()
    }

    /**
     * Sends the phone and OTP stored on mModel. It handles the result like webCallLogin, but
     * without the active-session and phone branches.
     */
    private fun webVerifyOtp() {
        showLoader(this@LoginActivity)
        authenticationViewModel.verifyOtp(mModel)?.observe(this@LoginActivity, Observer { resultModel: AuthenticationModel? ->
            dismissLoader()
            if (resultModel == null) {
                showErrorAlert(getString(R.string.web_response_null), null)
            } else if (resultModel.status.equals(WEB_FAIL)) {
                showErrorAlert(resultModel.msg, resultModel.forceLogout)
            } else if (!resultModel.token.isNullOrEmpty()) {
                deleteCache(this@LoginActivity)
                json = Gson().toJson(resultModel.doctorArr?.locationArr)
                CM.setSp(this@LoginActivity, "AuthenticationToken", resultModel.token.toString())
                CM.setSp(this@LoginActivity, "UserId", resultModel.secretaryData?.id!!)
                CM.setSp(this@LoginActivity, "UserRole", resultModel.secretaryData?.role!!)
                InsertSecretaryDetail(resultModel).execute()
            }
        })
    }

    /**
     * This is an inner class so it can reach mDatabase, json and the activity for navigation.
     */
    inner class InsertSecretaryDetail(private val mData: AuthenticationModel?) : AsyncTask<Void, Void, Void>() {
        override fun doInBackground(vararg voids: Void?): Void? {
            if (mData != null) {
                // Each table is cleared before inserting, so only the latest login's secretary and
                // doctors remain. A null mData skips the database, but the app still navigates.
                mDatabase.daoSecretary().deleteAll()
                mDatabase.daoSecretary().insertSecretaryDetail(mData.secretaryData!!)

                mDatabase.daoDoctor().deleteDoctorsWithLocation()
                mDatabase.daoDoctor().insert(mData.doctorArr!!)
            }
            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            // The logged-in flag is set only after the database work ends. finish() removes this
            // screen so Back does not return to it.
            CM.setSp(this@LoginActivity,"isLoggedIn",true)
            startActivity(Intent(this@LoginActivity, AppointmentListActivity::class.java).putExtra("ARRAY", json))
            finish()
        }
    }
}
