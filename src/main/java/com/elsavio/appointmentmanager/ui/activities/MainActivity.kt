/*
 * Launch screen that, on each resume, reads the installed version, shows it with an environment
 * label taken from the base URL, then asks the server whether an update is available. Without a
 * connection it shows a toast and closes the task. The server's answer either opens an update
 * dialog or goes straight to checkAppStart. That method compares the stored version code with the
 * current one, clears the cache after an upgrade, saves the new code, and schedules navigation to
 * the appointment list or the login screen. A forced update has no "Later" button, so startup does
 * not continue from that dialog.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.elsavio.appointmentmanager.BuildConfig
import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.databinding.ActivityMainBinding
import com.elsavio.appointmentmanager.models.AppVersionModel
import com.elsavio.appointmentmanager.utils.CM
import com.elsavio.appointmentmanager.utils.Constants
import com.elsavio.appointmentmanager.webApi.CheckAppVersionRequestModel
import com.kotlinpermissions.KotlinPermissions

class MainActivity : BaseActivity<ActivityMainBinding>() {

    lateinit var askPermission: KotlinPermissions.PermissionCore

    /**
     * Both fields keep these defaults until onResume fills them; the version name string is what
     * the update request sends.
     */
    private var currentAppVersion = ""
    private var currentAppVersionCode = -1

    override fun setCurrentActivity(): Activity {
        return this@MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindView(R.layout.activity_main)


    }

    /**
     * This runs on every return to the foreground, so the connectivity check, the version request
     * and any later navigation can happen more than once.
     */
    override fun onResume() {
        super.onResume()
        val mainPackageInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)

        this.currentAppVersion = mainPackageInfo.versionName
        // longVersionCode only exists from API 28; toInt keeps the low 32 bits, which hold the
        // plain versionCode.
        this.currentAppVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageManager.getPackageInfo(
                packageName,
                0
            ).longVersionCode.toInt()
        } else {
            packageManager.getPackageInfo(
                packageName,
                0
            ).versionCode
        }

        mBinding.txtAppVersion.text = currentAppVersion

        if (isInternetAvailable(this)) {

            if (BuildConfig.BASE_URL.startsWith("https://stage.")) {
                mBinding.txtAppType.text = Constants.APP_TYPE_STAGE
            } else if (BuildConfig.BASE_URL.startsWith("https://demo.")) {
                mBinding.txtAppType.text = Constants.APP_TYPE_DEMO
            } else {
                mBinding.txtAppType.text = ""
                mBinding.txtAppType.visibility = View.GONE
            }


            webCallCheckForAppUpdate()

        } else {
            displayShortToast(this, getString(R.string.string_msg_no_internet))
            // finishAffinity closes this activity and every activity below it in the same task.
            finishAffinity()
        }

    }


    /**
     * startNavigation sits inside the try, so if reading the package info or preferences throws,
     * the error is logged, NORMAL is returned and no screen change is scheduled.
     */
    fun checkAppStart(): Constants.AppStart? {
        var appStart: Constants.AppStart = Constants.AppStart.NORMAL
        try {
            val pInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
            // -1 is the default when nothing has been stored yet, which the private overload
            // treats as a first launch.
            val lastVersionCode: Int = CM.getSp(this, "latest_app_version", -1) as Int
            val currentVersionCode: Int = pInfo.versionCode
            appStart = checkAppStart(currentVersionCode, lastVersionCode)
            if (appStart === Constants.AppStart.FIRST_TIME_VERSION) {
                deleteCache(this)
            }
            // The current code is saved only after the comparison, so the next start sees this
            // version as the last one.
            CM.setSp(this, "latest_app_version", currentVersionCode)

            startNavigation()

        } catch (e: Exception) {
            Log.e(
                javaClass.simpleName,
                "Unable to determine current app version from package manager. Defensively assuming normal app start."
            )
        }
        return appStart
    }

    /**
     * Traces: last -1 gives FIRST_TIME; last 4, current 5 gives FIRST_TIME_VERSION (the only case
     * that clears the cache); last 6, current 5 is logged and gives NORMAL; equal codes give
     * NORMAL.
     */
    private fun checkAppStart(currentVersionCode: Int, lastVersionCode: Int): Constants.AppStart {
        return if (lastVersionCode == -1) {
            Constants.AppStart.FIRST_TIME
        } else if (lastVersionCode < currentVersionCode) {
            Constants.AppStart.FIRST_TIME_VERSION
        } else if (lastVersionCode > currentVersionCode) {
            Log.e(
                javaClass.simpleName,
                "Current version code (" + currentVersionCode
                        + ") is less then the one recognized on last startup ("
                        + lastVersionCode
                        + "). Defensively assuming normal app start."
            )
            Constants.AppStart.NORMAL
        } else {
            Constants.AppStart.NORMAL
        }
    }


    //////////////// Check for App Update /////////
    private fun webCallCheckForAppUpdate() {

        val mCheckAppVersionRequestModel = CheckAppVersionRequestModel()
        mCheckAppVersionRequestModel.appName = Constants.APP_NAME
        mCheckAppVersionRequestModel.appPlatform = Constants.APP_PLATFORM
        mCheckAppVersionRequestModel.appCurrentVersion = currentAppVersion

        // The observer is tied to this activity's lifecycle. A null result shows an error alert
        // and stops startup at that point.
        authenticationViewModel.checkAppVersion(mCheckAppVersionRequestModel)
            .observe(this, object : Observer<AppVersionModel?> {
                override fun onChanged(resultModel: AppVersionModel?) {
                    if (resultModel == null) {
                        showErrorAlert(getString(R.string.web_response_null), null)
                        return
                    }

                    // WEB_FAIL from the version check means no dialog is needed, so startup
                    // continues, as it does for a non-fail response with no appVersionData.
                    if (resultModel.status.equals(Constants.WEB_FAIL)) {
                        checkAppStart()
                    } else {
                        if (resultModel.appVersionData != null) {
                            showAppUpdateDialog(resultModel.appVersionData!!)
                        } else {
                            checkAppStart()
                        }
                    }

                }
            })
    }

    //// for app update
    private fun showAppUpdateDialog(appVersionData: AppVersionModel.AppVersionData) {
        val positiveBtnText: String
        // Only "0" or "false" in any case makes the update optional. Any other value, such as "1",
        // or a null value, is treated as forced.
        if (appVersionData.forceUpdateRequired.equals("0") || appVersionData.forceUpdateRequired.equals(
                "false",
                ignoreCase = true
            )
        ) {
            positiveBtnText = getString(R.string.string_title_update)
        } else {
            positiveBtnText = getString(R.string.string_title_update_now)
        }

        val alertDialog: AlertDialog.Builder = AlertDialog.Builder(this@MainActivity)
        alertDialog.setTitle("Update " + getString(R.string.app_name))
            .setMessage(getString(R.string.app_name) + " recommends that you update to the latest version.")
            .setCancelable(false)
            .setPositiveButton(
                positiveBtnText,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        // ACTION_VIEW opens the store link in whatever app handles it. This path
                        // never calls checkAppStart, so the app does not navigate on from here.
                        try {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(appVersionData.playStoreLink)
                                )
                            )
                        } catch (e: ActivityNotFoundException) {
                            displayShortToast(this@MainActivity, "No app found to open " + appVersionData.playStoreLink)
                        }
                    }
                })
        if (appVersionData.forceUpdateRequired.equals("0") || appVersionData.forceUpdateRequired.equals(
                "false",
                ignoreCase = true
            )
        ) {
            // Only an optional update offers "Later", which dismisses the dialog and continues
            // startup.
            alertDialog.setNegativeButton(resources.getString(R.string.string_title_later),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        dialog?.dismiss()
                        checkAppStart()
                    }
                })
        }

        alertDialog.create().show()
    }


    //////////////// Check for App Update End /////////

    private fun startNavigation() {
        // The no-argument Handler posts to the current thread's looper, here the main thread.
        // After 2000 ms it reads the isLoggedIn flag (false if unset) and picks the next screen.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                if(CM.getSp(
                        this@MainActivity, "isLoggedIn", false
                    ) as Boolean){
                    startActivity(Intent(this@MainActivity, AppointmentListActivity::class.java))
                }else{
                    startActivity(Intent(this@MainActivity, LoginActivity::class.java))
                }

                // finish removes this screen so Back from the next screen does not return to it.
                finish()
            }
        }, 2000)

    }
}
