package com.elsavio.appointmentmanager.ui.activities

import android.text.Editable
import android.text.TextWatcher

import com.elsavio.appointmentmanager.databinding.DialogCashcollectBinding
import com.elsavio.appointmentmanager.models.AppointmentListModel

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlin.jvm.internal.Ref

class CollectionFeeWatcher(private val binding: DialogCashcollectBinding, private val appointmentData: AppointmentListModel.Appointment, private val finalTotal: Ref.DoubleRef) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        if (binding.edtConsulatationFees.text.toString().isNotEmpty() && binding.edtConsulatationFees.text.toString() != "") {

            // Total is entered fee plus subscription fee, rounded to two decimals; 150.5 + 49.999
            // = 200.499 formats as "200.5" and parses back to 200.5. A fee that is not yet a
            // number, such as a lone "." or "-", counts as 0.
            val total : Double =
                ((binding.edtConsulatationFees.text.toString().toDoubleOrNull() ?: 0.0) + appointmentData.subscription_fee.toDouble())
            // Fixed '.' separator so the formatted value can be parsed back
            val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
            finalTotal.element = df.format(total).toDouble()

            binding.edttotal.setText("Total: "+ finalTotal.element)

        } else {

            // With the fee field empty the total, shown and kept in finalTotal, is the
            // subscription fee alone.
            finalTotal.element = appointmentData.subscription_fee.toDouble()
            binding.edttotal.setText("Total: "+appointmentData.subscription_fee.toDouble())

        }

    }

    override fun afterTextChanged(s: Editable) {

    }
}
