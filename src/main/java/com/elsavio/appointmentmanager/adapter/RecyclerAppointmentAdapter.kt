/*
 * Drives the appointment list's RecyclerView. Each row is inflated with data binding, filled from
 * one appointment, and given swipe-revealed actions to confirm, cancel, reschedule, call or
 * collect payment. onBindViewHolder sets the visibility and enabled state of those actions from
 * the appointment type, payment flags, status and the user's stored privileges. The actual work
 * goes to the hosting AppointmentListActivity or to other activities through intents. Privileges
 * are read once in init, so a change to them shows only in a newly built adapter.
 */
package com.elsavio.appointmentmanager.adapter

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.databinding.RowAppointmentBinding
import com.elsavio.appointmentmanager.models.AppointmentListModel
import com.elsavio.appointmentmanager.ui.activities.AppointmentListActivity
import com.elsavio.appointmentmanager.ui.activities.BookAppointmentActivity
import com.elsavio.appointmentmanager.ui.activities.ConfirmAppointmentActivity
import com.elsavio.appointmentmanager.utils.CM
import com.elsavio.appointmentmanager.utils.Constants
import com.elsavio.appointmentmanager.utils.swipereveallayout.SwipeRevealLayout
import com.elsavio.appointmentmanager.utils.swipereveallayout.ViewBinderHelper
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * mContext is nullable, but inflation and several click paths use !!, so the adapter needs a live
 * activity. patients is read by index on every bind and on every click.
 */
class RecyclerAppointmentAdapter(val mContext: AppointmentListActivity?, var patients: List<AppointmentListModel.Appointment>) : RecyclerView.Adapter<RecyclerAppointmentAdapter.PatientViewHolder>() {

    /**
     * Shared by all rows. Each row is registered under its position as a string, and the click
     * handlers pass that same key to closeLayout.
     */
    val viewBinderHelper = ViewBinderHelper()
    private var privilegesList = ArrayList<String>()


    init {
        // Opening one row's swipe menu closes any other open row.
        viewBinderHelper.setOpenOnlyOne(true)
        // The stored value is a comma-separated string; if it is empty, privilegesList stays
        // empty, every privilege check fails and the payment views are hidden.
        val privileges = CM.getSp(mContext, Constants.PRIVILEGES_STRING_ARRAY, "").toString()
        if (privileges.length > 0) {
            // "A,B" becomes [A, B]. Entries are compared by exact string equality, so an entry
            // with a surrounding space would not match a privilege key.
            privilegesList = privileges.split(",") as ArrayList<String>
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PatientViewHolder {
        // The inflater comes from the activity, so this throws if mContext is null.
        val mBinding = RowAppointmentBinding.inflate(mContext!!.layoutInflater, parent, false)
        return PatientViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return patients.size
    }

    override fun onBindViewHolder(holder: PatientViewHolder, position: Int) {
        // Registers the row's swipe layout under its current position so its open or closed state
        // follows that position when views are recycled.
        viewBinderHelper.bind(holder.mBinding.srlMainLayout, holder.adapterPosition.toString())
        holder.mBinding.srlMainLayout.setSwipeListener(object : SwipeRevealLayout.SwipeListener {
            override fun onOpened(view: SwipeRevealLayout) {

            }

            override fun onClosed(view: SwipeRevealLayout) {

            }

            override fun onSlide(view: SwipeRevealLayout, slideOffset: Float) {
                // Runs on every slide movement, so the row's date and time are parsed again each
                // time. checkTimeDifferent returns positive minutes once the appointment time has
                // passed and negative minutes before it.
                val time = checkTimeDifferent(patients[holder.adapterPosition].appointmentDate + " " + patients[holder.adapterPosition].appointmentTime)
                // For video consultations, the actions are greyed out within 30 minutes either
                // side of the start. For a 10:00 appointment, 09:45 gives -15 and 10:20 gives 20,
                // so both lock; 10:45 gives 45 and does not. Exactly 0 falls in neither range.
                if ((patients[holder.adapterPosition].appointmentType == Constants.AppointmentTypeEnum.VideoConsultation.typeName || patients[holder.adapterPosition].appointmentType == Constants.AppointmentTypeEnum.VideoConsultationTest.typeName) && ((1 <= time && 30 >= time) || (-30 <= time && -1 >= time))) {
                    holder.mBinding.txtCancelAppointment.isEnabled = false
                    holder.mBinding.txtRescheduleAppointment.isEnabled = false
                    holder.mBinding.txtConfirmAppointment.isEnabled = false
                    holder.mBinding.txtCancelAppointment.alpha = .5f
                    holder.mBinding.txtRescheduleAppointment.alpha = .5f
                    holder.mBinding.txtConfirmAppointment.alpha = .5f
                }
            }
        })
        // Sets the binding data first; the code below then overrides individual views for this
        // row.
        holder.bindData(patients[holder.adapterPosition])

        // The token shown is the one-based list position, so the first row shows 1.
        holder.mBinding.txtTokenNumber.text = (holder.adapterPosition + 1).toString()

        // Every branch below sets visibility and text explicitly because a recycled row still
        // holds the previous appointment's state.
        if (privilegesList.contains(Constants.Privileges.PAYMENT_COLLECTION.keyName)) {
            if (patients[holder.adapterPosition].appointmentType == Constants.AppointmentTypeEnum.ClinicVisit.typeName) {
                // Fees already collected ("1"): the collect button is hidden and the collected
                // amount is shown with the currency symbol, if there is an amount.
                if (patients[holder.adapterPosition].feesCollected.isNotEmpty() && patients[holder.adapterPosition].feesCollected == "1") {
                    holder.mBinding.txtPaymentCollection.visibility = View.GONE
                    if (patients[holder.adapterPosition].collectionAmount.isNotEmpty()) {
                        holder.mBinding.txtCollectionAmount.visibility = View.VISIBLE
                        //set collection amount
                        holder.mBinding.txtCollectionAmount.text = "${mContext?.getString(R.string.rs_symbol)} ${patients[holder.adapterPosition].collectionAmount}"
                    } else {
                        holder.mBinding.txtCollectionAmount.visibility = View.GONE
                        holder.mBinding.txtCollectionAmount.text = ""
                    }
                } else {
                    // Fees not yet collected: the collect button is shown with its own tint and
                    // any old amount is cleared.
                    holder.mBinding.txtPaymentCollection.visibility = View.VISIBLE
                    holder.mBinding.txtCollectionAmount.visibility = View.GONE
                    holder.mBinding.txtCollectionAmount.text = ""
                    holder.mBinding.txtPaymentCollection.backgroundTintList = ContextCompat.getColorStateList(mContext!!, R.color.colorBackgroundPaymentCollection)
                }
            } else {
                // Types other than clinic visits never show the collect button, only an amount if
                // one exists.
                holder.mBinding.txtPaymentCollection.visibility = View.GONE
                if (patients[holder.adapterPosition].collectionAmount.isNotEmpty()) {
                    holder.mBinding.txtCollectionAmount.visibility = View.VISIBLE
                    //set collection amount
                    holder.mBinding.txtCollectionAmount.text = "${mContext?.getString(R.string.rs_symbol)} ${patients[holder.adapterPosition].collectionAmount}"
                } else {
                    holder.mBinding.txtCollectionAmount.visibility = View.GONE
                    holder.mBinding.txtCollectionAmount.text = ""
                }
            }
        } else {
            // Without the payment privilege, both payment views are hidden through the activity's
            // helper.
            mContext?.hideView(holder.mBinding.txtPaymentCollection)
            mContext?.hideView(holder.mBinding.txtCollectionAmount)
            holder.mBinding.txtCollectionAmount.text = ""
        }


        // Every case in this block sets all three buttons, pairing enabled with alpha 1 and
        // disabled with alpha 0.5 so the look matches the state.
        if (patients[holder.adapterPosition].appointmentType == Constants.AppointmentTypeEnum.VideoConsultation.typeName || patients[holder.adapterPosition].appointmentType == Constants.AppointmentTypeEnum.VideoConsultationTest.typeName) {
            holder.mBinding.txtConfirmAppointment.isEnabled = false
            holder.mBinding.txtConfirmAppointment.alpha = .5f
            holder.mBinding.txtCancelAppointment.isEnabled = true
            holder.mBinding.txtCancelAppointment.alpha = 1f
            holder.mBinding.txtRescheduleAppointment.isEnabled = true
            holder.mBinding.txtRescheduleAppointment.alpha = 1f
        } else {
            if (patients[holder.adapterPosition].paymentCollected == "0") {
                holder.mBinding.txtCancelAppointment.isEnabled = true
                holder.mBinding.txtRescheduleAppointment.isEnabled = true
                holder.mBinding.txtConfirmAppointment.isEnabled = false
                holder.mBinding.txtCancelAppointment.alpha = 1f
                holder.mBinding.txtRescheduleAppointment.alpha = 1f
                holder.mBinding.txtConfirmAppointment.alpha = .5f
            } else {
                if (patients[holder.adapterPosition].status.equals("CM", true)) {
                    holder.mBinding.txtCancelAppointment.isEnabled = true
                    holder.mBinding.txtRescheduleAppointment.isEnabled = true
                    holder.mBinding.txtConfirmAppointment.isEnabled = true
                    holder.mBinding.txtCancelAppointment.alpha = 1f
                    holder.mBinding.txtRescheduleAppointment.alpha = 1f
                    holder.mBinding.txtConfirmAppointment.alpha = 1f
                } else {
                    holder.mBinding.txtCancelAppointment.isEnabled = false
                    holder.mBinding.txtRescheduleAppointment.isEnabled = false
                    holder.mBinding.txtConfirmAppointment.isEnabled = false
                    holder.mBinding.txtCancelAppointment.alpha = .5f
                    holder.mBinding.txtRescheduleAppointment.alpha = .5f
                    holder.mBinding.txtConfirmAppointment.alpha = .5f
                }
            }
        }

        // This block sets all three buttons again, so its result is what the row shows unless the
        // status check below overrides it. When payment is collected, cancel is always off, and
        // confirm is on only for non-video appointments.
        if (patients[holder.adapterPosition].appointmentType != Constants.AppointmentTypeEnum.VideoConsultation.typeName && patients[holder.adapterPosition].appointmentType != Constants.AppointmentTypeEnum.VideoConsultationTest.typeName) {
            if (patients[holder.adapterPosition].paymentCollected == "0") {
                holder.mBinding.txtCancelAppointment.isEnabled = true
                holder.mBinding.txtRescheduleAppointment.isEnabled = true
                holder.mBinding.txtConfirmAppointment.isEnabled = false
                holder.mBinding.txtCancelAppointment.alpha = 1f
                holder.mBinding.txtRescheduleAppointment.alpha = 1f
                holder.mBinding.txtConfirmAppointment.alpha = .5f
            } else {
                holder.mBinding.txtCancelAppointment.isEnabled = false
                holder.mBinding.txtRescheduleAppointment.isEnabled = true
                holder.mBinding.txtConfirmAppointment.isEnabled = true
                holder.mBinding.txtCancelAppointment.alpha = .5f
                holder.mBinding.txtRescheduleAppointment.alpha = 1f
                holder.mBinding.txtConfirmAppointment.alpha = 1f
            }
        } else {
            if (patients[holder.adapterPosition].paymentCollected == "0") {
                holder.mBinding.txtCancelAppointment.isEnabled = true
                holder.mBinding.txtRescheduleAppointment.isEnabled = true
                holder.mBinding.txtConfirmAppointment.isEnabled = false
                holder.mBinding.txtCancelAppointment.alpha = 1f
                holder.mBinding.txtRescheduleAppointment.alpha = 1f
                holder.mBinding.txtConfirmAppointment.alpha = .5f
            } else {
                holder.mBinding.txtCancelAppointment.isEnabled = false
                holder.mBinding.txtRescheduleAppointment.isEnabled = true
                holder.mBinding.txtConfirmAppointment.isEnabled = false
                holder.mBinding.txtCancelAppointment.alpha = .5f
                holder.mBinding.txtRescheduleAppointment.alpha = 1f
                holder.mBinding.txtConfirmAppointment.alpha = .5f
            }
        }

        // Completed ("CD") and token-issued ("AC") rows get a tinted status label and all actions
        // locked, whatever the earlier blocks set. Any other status hides and clears the label.
        when (patients[holder.adapterPosition].status) {
            "CD" -> {
                holder.mBinding.txtAppointmentStatus.visibility = View.VISIBLE
                holder.mBinding.txtAppointmentStatus.text = "Completed"
                holder.mBinding.txtAppointmentStatus.backgroundTintList = ContextCompat.getColorStateList(mContext!!, R.color.colorBackgroundCompletedAppointment)
                holder.mBinding.txtCancelAppointment.isEnabled = false
                holder.mBinding.txtRescheduleAppointment.isEnabled = false
                holder.mBinding.txtConfirmAppointment.isEnabled = false
                holder.mBinding.txtCancelAppointment.alpha = .5f
                holder.mBinding.txtRescheduleAppointment.alpha = .5f
                holder.mBinding.txtConfirmAppointment.alpha = .5f
            }
            "AC" -> {
                holder.mBinding.txtAppointmentStatus.visibility = View.VISIBLE
                holder.mBinding.txtAppointmentStatus.text = "Token Issued"
                holder.mBinding.txtAppointmentStatus.backgroundTintList = ContextCompat.getColorStateList(mContext!!, R.color.colorBackgroundTokenIssued)
                holder.mBinding.txtCancelAppointment.isEnabled = false
                holder.mBinding.txtRescheduleAppointment.isEnabled = false
                holder.mBinding.txtConfirmAppointment.isEnabled = false
                holder.mBinding.txtCancelAppointment.alpha = .5f
                holder.mBinding.txtRescheduleAppointment.alpha = .5f
                holder.mBinding.txtConfirmAppointment.alpha = .5f
            }
            else -> {
                holder.mBinding.txtAppointmentStatus.visibility = View.GONE
                holder.mBinding.txtAppointmentStatus.text = ""
            }
        }

        // The collection dialog belongs to the activity; the row only passes it the appointment at
        // the clicked position.
        holder.mBinding.txtPaymentCollection.setOnClickListener {
            mContext?.showCollectionDialog(patients[holder.adapterPosition])

        }

        holder.mBinding.txtConfirmAppointment.setOnClickListener {
            // The swipe menu is closed before leaving the row so it is not left open when the user
            // returns.
            viewBinderHelper.closeLayout(holder.adapterPosition.toString())
            val i = Intent(mContext, ConfirmAppointmentActivity::class.java)
            // The whole appointment is passed as a Gson JSON string, so the receiving activity
            // must parse the same model.
            i.putExtra(Constants.INTENT_APPOINTMENT_DATA, Gson().toJson(patients[holder.adapterPosition]))
            // The list activity receives the confirmation result under REQUEST_CODE_CONFIRM_APPOINTMENT.
            mContext?.startActivityForResult(i, Constants.REQUEST_CODE_CONFIRM_APPOINTMENT)
        }

        holder.mBinding.txtCall.setOnClickListener {
            viewBinderHelper.closeLayout(holder.adapterPosition.toString())
            // The dial intent opens the dialer with the number filled in and does not place the
            // call; rows with an empty phone do nothing.
            if (!TextUtils.isEmpty(patients[holder.adapterPosition].phone)) {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel: ${patients[holder.adapterPosition].phone}"))
                mContext?.startActivity(intent)
            }

        }

        holder.mBinding.txtCancelAppointment.setOnClickListener {
            viewBinderHelper.closeLayout(holder.adapterPosition.toString())
            // The dialog cannot be dismissed by tapping outside. Only "yes" asks the activity to
            // cancel the appointment through its web call.
            val alertDialog = AlertDialog.Builder(mContext!!)
            alertDialog.setTitle(mContext.getString(R.string.string_title_confirmation)).setMessage(mContext.getString(R.string.cancel_appointment_confirmation)).setCancelable(false).setPositiveButton(mContext.getString(R.string.string_title_yes)) { _, _ ->
                mContext.webCallCancelAppointment(patients[holder.adapterPosition])
            }.setNegativeButton(mContext.getString(R.string.string_title_no)) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            alertDialog.create().show()

        }

        holder.mBinding.txtRescheduleAppointment.setOnClickListener {
            viewBinderHelper.closeLayout(holder.adapterPosition.toString())
            val i = Intent(mContext, BookAppointmentActivity::class.java)
            i.putExtra(Constants.INTENT_RESCHEDULE, true)
            // The reschedule flag plus the JSON appointment tell BookAppointmentActivity to
            // prefill an existing booking instead of making a new one.
            i.putExtra(Constants.INTENT_RESCHEDULE_DATA, Gson().toJson(patients[holder.adapterPosition]))
            mContext?.startActivity(i)
        }

        // The listener is replaced on each bind. Only checking the box reacts; unchecking does
        // nothing. The button is passed along so the activity can act on it after its
        // confirmation.
        holder.mBinding.chkConsultationFee.setOnCheckedChangeListener { compoundButton: CompoundButton, b: Boolean ->
            if (b) {
                mContext?.showConsultationConfirmation(patients[holder.adapterPosition], compoundButton)
            }
        }
        if ((patients[holder.adapterPosition].appointmentType != Constants.AppointmentTypeEnum.VideoConsultation.typeName || patients[holder.adapterPosition].appointmentType != Constants.AppointmentTypeEnum.VideoConsultationTest.typeName) && patients[holder.adapterPosition].invet_app == "1") {
            holder.mBinding.txtPaymentCollection.visibility = View.GONE
        }
    }

    /**
     * Returns the difference in minutes between now and the given "yyyy-MM-dd HH:mm:ss" date-time.
     */
    private fun checkTimeDifferent(date1: String): Int {
        // The input must match "yyyy-MM-dd HH:mm:ss", for example "2020-01-31 10:00:00". Text that
        // does not match makes parse throw ParseException.
        val givenDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date1)
        // Now we need to change the java.util.date to java.util.calendar
        val givenCalendar = Calendar.getInstance()
        givenCalendar.time = givenDate
        // Both the given and the current calendar move forward one day, so the shift cancels out
        // in the difference.
        givenCalendar.add(Calendar.DATE, 1)

        val instance = Calendar.getInstance()
        val c = instance.time

        val currentDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        currentDate.parse(currentDate.format(c))
        currentDate.format(c)
        val currentCalendar = Calendar.getInstance()
        currentCalendar.time = c
        currentCalendar.add(Calendar.DATE, 1)

//Time in milliseconds

        val different = currentCalendar.timeInMillis - givenCalendar.timeInMillis
        val secondsInMilli: Long = 1000
        val minutesInMilli = secondsInMilli * 60
        // Integer division truncates toward zero: 89 seconds gives 1 minute and -59 seconds gives
        // 0. The result is positive when now is later than the given time.
        val elapsedMinutes = different / minutesInMilli
        return elapsedMinutes.toInt()
    }

    /**
     * Holds the row's generated binding so the adapter can reach every child view without
     * findViewById.
     */
    class PatientViewHolder(var mBinding: RowAppointmentBinding) : RecyclerView.ViewHolder(mBinding.root) {

        fun bindData(data: AppointmentListModel.Appointment) {
            mBinding.data = data
            // Applies the bound data at once rather than on the next frame, so the adapter's
            // overrides that follow are not overwritten afterwards.
            mBinding.executePendingBindings()
        }
    }
}
