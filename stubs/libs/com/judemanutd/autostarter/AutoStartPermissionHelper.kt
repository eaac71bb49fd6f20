// Stand-in for the com.judemanutd.autostarter library: finds and opens a maker's auto-start settings screen.
package com.judemanutd.autostarter

import android.content.ComponentName
import android.content.Context
import android.content.Intent

class AutoStartPermissionHelper private constructor() {

    /**
     * Only these nine component names are tried, while the published library also knows the
     * auto-start screens of other makers.
     */
    private val settingsScreens = listOf(
        ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
        ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
        ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"),
        ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
        ComponentName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"),
        ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
        ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"),
        ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"),
        ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity")
    )

    private fun findScreen(context: Context): Intent? = settingsScreens
        .map { Intent().setComponent(it) }
        .firstOrNull { context.packageManager.resolveActivity(it, 0)?.activityInfo?.exported == true }

    fun isAutoStartPermissionAvailable(context: Context) = findScreen(context) != null

    fun getAutoStartPermission(context: Context): Boolean {
        val intent = findScreen(context) ?: return false
        context.startActivity(intent)
        return true
    }

    companion object {
        private val instance = AutoStartPermissionHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
