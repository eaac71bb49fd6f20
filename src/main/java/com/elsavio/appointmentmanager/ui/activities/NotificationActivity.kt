/*
 * Shows the user's notifications, fetched through NotificationViewModel into a RecyclerView with
 * pull-to-refresh, and handles per-item delete, read/unread toggles and a confirmed clear-all.
 * Each fetch replaces notificationList and builds a new adapter over that same list instance.
 * Single deletes change that shared list in place and notify the adapter. Clear-all asks for
 * confirmation, calls the server, and on success refetches everything through onRefresh.
 */
package com.elsavio.appointmentmanager.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.adapter.RecyclerNotificationAdapter
import com.elsavio.appointmentmanager.databinding.ActivityNotificationBinding
import com.elsavio.appointmentmanager.models.NotificationModel
import com.elsavio.appointmentmanager.utils.Constants
import com.elsavio.appointmentmanager.viewModels.NotificationViewModel
import com.elsavio.appointmentmanager.webApi.DeleteNotificationRequestModel
import com.elsavio.appointmentmanager.webApi.ReadUnreadNotificationRequestModel

class NotificationActivity : BaseActivity<ActivityNotificationBinding>(),
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Supplies this instance to BaseActivity's abstract hook.
     */
    override fun setCurrentActivity(): Activity {
        return this@NotificationActivity
    }

    private lateinit var notificationViewModel: NotificationViewModel
    /**
     * Reassigned on every fetch response; on success the adapter receives this exact instance, so
     * removeAt here changes what the list shows. The clear-all menu checks it for emptiness.
     */
    private var notificationList = mutableListOf<NotificationModel.NotificationArr>()
    /**
     * Assigned only after a successful fetch, so it stays uninitialised until then; deletion
     * reaches the adapter through rvNotification.adapter instead.
     */
    private lateinit var mAdapter: RecyclerNotificationAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before init, which reads mBinding.
        bindView(R.layout.activity_notification)
        init()
    }

    private fun init() {
        initToolbar(
            mBinding.toolbarNotification.toolbar,
            R.string.notification,
            mBinding.toolbarNotification.txtTitle,
            false,
            true,
            mBinding.toolbarNotification.imgHeaderLogo
        )

        notificationViewModel = ViewModelProviders.of(this).get(NotificationViewModel::class.java)

        mBinding.refreshNotificationList.setOnRefreshListener(this@NotificationActivity)
        // The first load happens here. Later loads come from swipe-to-refresh or after clear-all.
        webCallGetNotification()

    }

    override fun onRefresh() {
        webCallGetNotification()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_notification, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Every item, including the handled ones, still falls through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.menu_clear_all -> {
                // The list is also empty before the first response and after a WEB_FAIL fetch, so
                // those cases show the toast instead of the dialog.
                if (notificationList.isEmpty()) {
                    displayShortToast(this@NotificationActivity, "You don't have any notifications.")
                } else {
                    showConfirmationDialog()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // When nothing sits below this screen in the task, back opens AppointmentListActivity and
        // finishes this one, rather than closing the app's only screen.
        if (isTaskRoot) {
            startActivity(Intent(this@NotificationActivity, AppointmentListActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /* web api call */

    private fun webCallGetNotification() {
        // Without a connection the fetch is skipped and any running refresh spinner is stopped.
        if (!isInternetAvailable(this@NotificationActivity)) {
            mBinding.refreshNotificationList.isRefreshing = false
            displayInternetToast(this@NotificationActivity)
            return
        }

        // A swipe already shows its own spinner, so the blocking loader appears only for fetches
        // that did not start from a swipe.
        if (!mBinding.refreshNotificationList.isRefreshing) {
            showLoader(this@NotificationActivity)
        }

        notificationViewModel.getNotification().observe(this, {
            // Both progress indicators are cleared before the result is checked, so a null
            // response doesn't leave a spinner running.
            mBinding.refreshNotificationList.isRefreshing = false
            dismissLoader()

            if (it == null) {
                this@NotificationActivity.showErrorAlert(
                    this@NotificationActivity.getString(R.string.web_response_null), null
                )
                return@observe
            }

            if (it.status.equals(
                    Constants.WEB_FAIL, false
                )
            ) {
                // After a failure the list is reset but the current adapter is not replaced.
                notificationList = mutableListOf()
                showNoData(
                    mBinding.rvNotification, mBinding.noData,
                    it.notificationArr == null || it.notificationArr.isNullOrEmpty(), it.msg
                )
            } else {
                // A null array becomes an empty list, so the adapter and the clear-all check never
                // see null.
                notificationList =
                    (it.notificationArr ?: mutableListOf()) as MutableList<NotificationModel.NotificationArr>
                mAdapter = RecyclerNotificationAdapter(
                    this@NotificationActivity, notificationList
                )
                mBinding.rvNotification.adapter = mAdapter

                // The empty-state flag is true when the server array is null or empty, and the
                // server's msg is passed along.
                showNoData(
                    mBinding.rvNotification, mBinding.noData,
                    it.notificationArr == null || it.notificationArr.isNullOrEmpty(), it.msg
                )
            }

        })
    }

    /**
     * pos must still be a valid index into notificationList when the response arrives. The row is
     * removed only after the server reports success.
     */
    fun webCallDeleteNotification(pos: Int, notificationId: String) {
        val requestModel = DeleteNotificationRequestModel()
        requestModel.notificationId = notificationId

        notificationViewModel.deleteNotification(requestModel).observe(this, {
            // This only matters if a swipe refresh is running; the delete itself starts no
            // spinner.
            mBinding.refreshNotificationList.isRefreshing = false

            if (it == null) {
                this@NotificationActivity.showErrorAlert(
                    this@NotificationActivity.getString(R.string.web_response_null), null
                )
                return@observe
            }

            if (it.status.equals(
                    Constants.WEB_FAIL, false
                )
            ) {
                showErrorAlert(it.msg, it.forceLogout)
            } else {
                // removeAt followed by notifyItemRemoved keeps the adapter in step, because both
                // share this list.
                notificationList.removeAt(pos)
                mBinding.rvNotification.adapter?.notifyItemRemoved(pos)

                showNoData(
                    mBinding.rvNotification, mBinding.noData,
                    notificationList.isEmpty(), ""
                )
            }
        })
    }

    /**
     * Only a failure is handled; a success leaves the list and adapter untouched.
     */
    fun webCallReadUnreadNotification(pos: Int, notificationId: String) {
        val requestModel = ReadUnreadNotificationRequestModel()
        requestModel.notificationId = notificationId

        notificationViewModel.readUnreadNotification(requestModel).observe(this, {
            mBinding.refreshNotificationList.isRefreshing = false

            if (it == null) {
                this@NotificationActivity.showErrorAlert(
                    this@NotificationActivity.getString(R.string.web_response_null), null
                )
                return@observe
            }

            if (it.status.equals(
                    Constants.WEB_FAIL, false
                )
            ) {
                showErrorAlert(it.msg, it.forceLogout)
            }
        })
    }

    /* clear all */
    private fun showConfirmationDialog() {
        // Only the positive button triggers the server call. Cancel or back just dismisses the
        // dialog.
        val alertDialog = AlertDialog.Builder(this@NotificationActivity)
        alertDialog.setTitle("Confirmation")
            .setMessage("Are you sure you want to clear all notifications? This operation can't be undone.")
            .setCancelable(true)
            .setPositiveButton(resources.getString(R.string.string_title_proceed)) { _, _ ->
                webCallDeleteAllNotification()
            }
        alertDialog.setNegativeButton(resources.getString(R.string.string_title_cancel)) { dialog, _ ->
            dialog.dismiss()
        }
        alertDialog.create().show()
    }

    /**
     * Unlike a fetch, this shows no loader and touches no refresh state.
     */
    private fun webCallDeleteAllNotification() {
        if (!isInternetAvailable(this@NotificationActivity)) {
            displayInternetToast(this@NotificationActivity)
            return
        }

        // The safe call means that if removeAllNotification returns null, no observer is attached
        // and nothing happens.
        notificationViewModel.removeAllNotification()?.observe(this, {

            if (it == null) {
                this@NotificationActivity.showErrorAlert(
                    this@NotificationActivity.getString(R.string.web_response_null), null
                )
                return@observe
            }

            if (it.status.equals(
                    Constants.WEB_FAIL, false
                )
            ) {
                showErrorAlert(it.msg, it.forceLogout)
            } else {
                // A success refetches the whole list rather than clearing it locally. Since no
                // swipe is active, that fetch shows the blocking loader.
                onRefresh()
            }
        })
    }
}
