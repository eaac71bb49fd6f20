/*
 * Provides shared plumbing for the check-in fragments. bindView inflates a data-binding layout
 * into mBinding and fetches the database, and subclasses read both afterwards. The class also
 * offers a loading dialog that cannot be cancelled, an error alert, a connectivity check and a
 * toggle between a list and its empty-state view. showLoader must run before dismissLoader,
 * because the dialog only exists once it has been shown.
 */
package com.elsavio.appointmentmanager.ui.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.database.AppointmentManagerDatabase

@Suppress("PropertyName")
open class BaseFragment<T : ViewDataBinding> : Fragment() {

    protected lateinit var mBinding: T

    protected lateinit var mDatabase: AppointmentManagerDatabase

    private lateinit var progressDialog: Dialog

    protected fun bindView(inflater: LayoutInflater, layoutId: Int, container: ViewGroup?) {
        this.mBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Both !! operators throw if the fragment is detached or getInstance returns null, so this
        // must run from onCreateView before mDatabase is read.
        mDatabase = AppointmentManagerDatabase.getInstance(activity!!.applicationContext)!!
    }

    protected fun showLoader(context: Context) {
        progressDialog = Dialog(context)
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        progressDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progressDialog.setContentView(R.layout.loading)
        progressDialog.window?.setDimAmount(0.75f)
        progressDialog.show()
    }

    protected fun dismissLoader() {
        // This throws if showLoader never ran, because progressDialog is lateinit. Each showLoader
        // call replaces the dialog, so only the latest one is dismissed.
        progressDialog.dismiss()
    }

    fun isInternetAvailable(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        // A network that is still connecting counts as available.
        return netInfo != null && netInfo.isConnectedOrConnecting
    }

    fun showErrorAlert(msg: String?) {
        val alertDialog = AlertDialog.Builder(context!!)
        alertDialog.setMessage(msg).setCancelable(false)
            .setPositiveButton("Okay") { _, _ ->

            }
        alertDialog.create().show()
    }

    fun showNoData(rv: RecyclerView, noData: View, isNullOrEmpty: Boolean,msg:String?) {
        // When true, the list is hidden and the empty view is shown, for example for a query that
        // returns no rows; when false, the reverse happens.
        if (isNullOrEmpty) {
            rv.visibility = View.GONE
            noData.visibility = View.VISIBLE
        } else {
            rv.visibility = View.VISIBLE
            noData.visibility = View.GONE
        }
    }
}
