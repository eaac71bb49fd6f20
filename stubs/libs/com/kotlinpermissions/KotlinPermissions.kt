// Stand-in for the com.kotlinpermissions library: only what the app calls, written from its calls.
package com.kotlinpermissions

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object KotlinPermissions {

    @JvmStatic
    fun with(activity: FragmentActivity) = PermissionCore(activity)

    class PermissionCore(private val activity: FragmentActivity) {
        private var permissions = listOf<String>()
        private var accepted: (List<String>) -> Unit = {}
        private var denied: (List<String>) -> Unit = {}
        private var foreverDenied: (List<String>) -> Unit = {}

        fun permissions(vararg permission: String) = apply { permissions = permission.toList() }
        fun onAccepted(callback: (List<String>) -> Unit) = apply { accepted = callback }
        fun onDenied(callback: (List<String>) -> Unit) = apply { denied = callback }
        fun onForeverDenied(callback: (List<String>) -> Unit) = apply { foreverDenied = callback }

        fun ask() {
            val missing = permissions.filter {
                ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
            }
            if (missing.isEmpty()) {
                accepted(permissions)
                return
            }
            val fragment = PermissionFragment()
            fragment.core = this
            fragment.asked = missing.toTypedArray()
            activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNowAllowingStateLoss()
        }

        internal fun onResult(asked: Array<out String>, grantResults: IntArray) {
            val refused = asked.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
            val forever = refused.filter { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
            when {
                refused.isEmpty() -> accepted(asked.toList())
                forever.isNotEmpty() -> foreverDenied(forever)
                else -> denied(refused)
            }
        }
    }

    class PermissionFragment : Fragment() {
        internal var core: PermissionCore? = null
        internal var asked = arrayOf<String>()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (core == null) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            else requestPermissions(asked, 1)
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            core?.onResult(permissions, grantResults)
        }
    }
}
