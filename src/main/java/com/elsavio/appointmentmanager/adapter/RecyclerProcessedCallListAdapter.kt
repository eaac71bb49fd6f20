/*
 * Shows processed patient calls as swipeable rows, each with the patient's name, phone,
 * appointment date, patient and visit type, SMS request type and SMS status. Behind each row are
 * call, SMS and reschedule actions. One ViewBinderHelper is shared by all rows and tracks each
 * row's swipe state, keyed by the row's position as a string. Every action closes its row through
 * that key before acting, and rescheduling is passed back to the owning activity.
 */
package com.elsavio.appointmentmanager.adapter

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.databinding.RowProcessedCallsBinding
import com.elsavio.appointmentmanager.models.PatientCallLog
import com.elsavio.appointmentmanager.models.ProcessedCallListModel
import com.elsavio.appointmentmanager.ui.activities.ProcessedCallListActivity
import com.elsavio.appointmentmanager.utils.CM
import com.elsavio.appointmentmanager.utils.Constants
import com.elsavio.appointmentmanager.utils.swipereveallayout.ViewBinderHelper

class RecyclerProcessedCallListAdapter(private val mContext: ProcessedCallListActivity, var mList: List<ProcessedCallListModel.ProcessedCall>?) :
		RecyclerView.Adapter<RecyclerProcessedCallListAdapter.PatientCallLogViewHolder>()
{
	/**
	 * Shared by every row. It keeps each row's open or closed swipe state under the string key
	 * given to bind, so one instance must outlive individual view holders.
	 */
	private val viewBinderHelper: ViewBinderHelper = ViewBinderHelper()

	init
	{
		// Set once at construction, before any row is bound.
		viewBinderHelper.setOpenOnlyOne(true)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PatientCallLogViewHolder
	{
		return PatientCallLogViewHolder(RowProcessedCallsBinding.inflate(mContext.layoutInflater, parent, false))
	}

	override fun getItemCount(): Int
	{
		// A null list reports zero rows, so onBindViewHolder is never asked for a position and its
		// mList!! reads never run on a null list.
		return mList?.size ?: 0
	}

	override fun onBindViewHolder(holder: PatientCallLogViewHolder, position: Int)
	{
		// Binding Swipe View
		viewBinderHelper.bind(holder.binding.layoutMain, holder.adapterPosition.toString())

		// First and last name are joined with a single space before CM.textWordCapitalization
		// formats the whole string.
		holder.binding.txtPatientName.text = CM.textWordCapitalization((mList!![holder.adapterPosition].fname + " " + mList!![holder.adapterPosition].lname))
		holder.binding.txtPatientMobileNumber.text = mList!![holder.adapterPosition].phone

		if (mList!![holder.adapterPosition].fappt_date != null)
		{
			// The stored "yyyy-MM-dd" date is shown as "dd MMM yyyy"; a row without a date shows
			// none.
			holder.binding.txtAppointmentDateTime.text = CM.changeDateFormat(mList?.get(holder.adapterPosition)!!.fappt_date!!, "yyyy-MM-dd", "dd MMM yyyy")
		}
		else
		{
			// Cleared explicitly because recycled holders would otherwise keep the previous row's
			// date.
			holder.binding.txtAppointmentDateTime.text = ""
		}


		// Check Patient Type
		val patientType: String = when
		{
			// Any patient_type other than the New or FollowUp codes, including null, falls back to
			// the New display label.
			mList!![holder.adapterPosition].patient_type == Constants.PatientTypeEnum.New.typeName -> Constants.DisplayPatientTypeEnum.New.typeName
			mList!![holder.adapterPosition].patient_type == Constants.PatientTypeEnum.FollowUp.typeName -> Constants.DisplayPatientTypeEnum.FollowUp.typeName
			else -> Constants.DisplayPatientTypeEnum.New.typeName
		}

		// Check Appointment Type
		val appointmentType: String = when
		{
			// Raw appointment codes map to display labels; an unmatched or null code shows the
			// ClinicVisit label.
			mList!![holder.adapterPosition].appointment_type == Constants.AppointmentTypeEnum.ClinicVisit.typeName -> Constants.DisplayAppointmentTypeEnum.ClinicVisit.typeName
			mList!![holder.adapterPosition].appointment_type == Constants.AppointmentTypeEnum.VideoConsultation.typeName -> Constants.DisplayAppointmentTypeEnum.VideoConsultation.typeName
			mList!![holder.adapterPosition].appointment_type == Constants.AppointmentTypeEnum.VideoConsultationTest.typeName -> Constants.DisplayAppointmentTypeEnum.VideoConsultationTest.typeName
			else -> Constants.DisplayAppointmentTypeEnum.ClinicVisit.typeName
		}

		// For example, "2" selects the info label, while "1", null or any other value selects the
		// payment label.
		val smsType: String = when (mList!![holder.adapterPosition].sms_type)
		{
			"1" -> mContext.resources.getString(R.string.string_title_display_yes_payment)
			"2" -> mContext.resources.getString(R.string.string_title_display_yes_info)

			else -> mContext.resources.getString(R.string.string_title_display_yes_payment)
		}

		// Visit Type
		holder.binding.txtPatientTypeVisitType.text = patientType + ", " + appointmentType
		holder.binding.txtSmsRequestType.text = smsType
		holder.binding.txtStatus.text = "Status: " + mList!![holder.adapterPosition].sms_status

		// The click handlers read adapterPosition when clicked, not when bound, so they act on the
		// row's position at that moment.
		holder.binding.lvCall.setOnClickListener(object : View.OnClickListener
		{
			override fun onClick(view: View)
			{
				viewBinderHelper.closeLayout(holder.adapterPosition.toString())
				// The dialer opens only when a phone number exists. ACTION_DIAL fills in the
				// number without placing the call.
				if (!mList!![holder.adapterPosition].phone.isNullOrEmpty())
				{
					val uri = Uri.parse("tel: " + mList!![holder.adapterPosition].phone)
					val intent = Intent(Intent.ACTION_DIAL, uri)
					mContext.startActivity(intent)
				}
			}
		})

		holder.binding.lvSendSms.setOnClickListener(object : View.OnClickListener
		{
			override fun onClick(view: View)
			{
				viewBinderHelper.closeLayout(holder.adapterPosition.toString())
				// Opens the messaging app on an "sms" URI built from the row's phone number.
				mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", mList!![position].phone, null)))
			}
		})

		holder.binding.lvReschedule.setOnClickListener(object : View.OnClickListener
		{
			override fun onClick(view: View)
			{
				viewBinderHelper.closeLayout(holder.adapterPosition.toString())
				// The adapter only closes the row; the activity's dialog handles the reschedule,
				// receiving the whole call record.
				mContext.showPatientInfoDialog(mList!![holder.adapterPosition], true)
			}
		})
	}


	/**
	 * Exposes its binding so onBindViewHolder can set views directly; bindData is the alternative
	 * that hands a whole PatientCallLog to the layout's data variable.
	 */
	class PatientCallLogViewHolder(var binding: RowProcessedCallsBinding) : RecyclerView.ViewHolder(binding.root)
	{
		fun bindData(data: PatientCallLog)
		{
			binding.data = data
			// Forces the data binding to apply now, inside the bind pass, rather than on the next
			// frame.
			binding.executePendingBindings()
		}
	}
}
