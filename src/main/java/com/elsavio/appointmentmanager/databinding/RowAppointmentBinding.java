/*
 * Declares the abstract binding for the row_appointment layout. It exposes all nineteen referenced
 * views as public final fields and holds the bound AppointmentListModel.Appointment in mData.
 * Callers obtain an instance through inflate or bind and assign the row's item with setData. They
 * reach the views directly for anything the binding does not fill, such as the status, amount and
 * action texts. Every factory resolves the same layout id, and RowAppointmentBindingImpl decides
 * which views are written from the model.
 */
package com.elsavio.appointmentmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavio.appointmentmanager.R;
import com.elsavio.appointmentmanager.models.AppointmentListModel;
import com.elsavio.appointmentmanager.utils.swipereveallayout.SwipeRevealLayout;
import com.google.android.material.card.MaterialCardView;

public abstract class RowAppointmentBinding extends ViewDataBinding {

    /**
     * Card inside the row, located only by id. The binding writes no model value to it.
     */
    @NonNull
    public final MaterialCardView cardMain;

    /**
     * The binding never updates this checkbox, so its checked state is up to the code using this
     * binding.
     */
    @NonNull
    public final AppCompatCheckBox chkConsultationFee;

    /**
     * Located by id only, like rvDataContainer, and untouched by executeBindings.
     */
    @NonNull
    public final RelativeLayout containerAmount;

    @NonNull
    public final RelativeLayout rvDataContainer;

    /**
     * Root view of the layout, filled from slot 0 in the subclass's mapping.
     */
    @NonNull
    public final SwipeRevealLayout srlMainLayout;

    @NonNull
    public final AppCompatTextView txtAppointmentBy;

    @NonNull
    public final AppCompatTextView txtAppointmentDateTime;

    @NonNull
    public final AppCompatTextView txtAppointmentLocation;

    /**
     * Status text is not bound to the model, unlike the date, location, type, doctor, patient and
     * booked-by texts.
     */
    @NonNull
    public final AppCompatTextView txtAppointmentStatus;

    @NonNull
    public final AppCompatTextView txtAppointmentType;

    /**
     * The call, cancel, confirm and reschedule texts are reached by id only. The binding attaches
     * no data or listeners to them.
     */
    @NonNull
    public final AppCompatTextView txtCall;

    @NonNull
    public final AppCompatTextView txtCancelAppointment;

    /**
     * The collection amount and payment collection texts are likewise left for callers to fill.
     */
    @NonNull
    public final AppCompatTextView txtCollectionAmount;

    @NonNull
    public final AppCompatTextView txtConfirmAppointment;

    @NonNull
    public final AppCompatTextView txtDoctorName;

    @NonNull
    public final AppCompatTextView txtPatientName;

    @NonNull
    public final AppCompatTextView txtPaymentCollection;

    @NonNull
    public final AppCompatTextView txtRescheduleAppointment;

    /**
     * Token number is also not set by the binding.
     */
    @NonNull
    public final AppCompatTextView txtTokenNumber;

    /**
     * Last item passed to setData, or null before the first call. getData reads it back.
     */
    @Bindable
    protected AppointmentListModel.Appointment mData;

    /**
     * Receives the nineteen views in alphabetical field order. The subclass's array indexes must
     * line up with this parameter order, or a view lands in the wrong field or fails its cast.
     */
    protected RowAppointmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialCardView cardMain, AppCompatCheckBox chkConsultationFee,
            RelativeLayout containerAmount, RelativeLayout rvDataContainer,
            SwipeRevealLayout srlMainLayout, AppCompatTextView txtAppointmentBy,
            AppCompatTextView txtAppointmentDateTime, AppCompatTextView txtAppointmentLocation,
            AppCompatTextView txtAppointmentStatus, AppCompatTextView txtAppointmentType,
            AppCompatTextView txtCall, AppCompatTextView txtCancelAppointment,
            AppCompatTextView txtCollectionAmount, AppCompatTextView txtConfirmAppointment,
            AppCompatTextView txtDoctorName, AppCompatTextView txtPatientName,
            AppCompatTextView txtPaymentCollection, AppCompatTextView txtRescheduleAppointment,
            AppCompatTextView txtTokenNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardMain = cardMain;
        this.chkConsultationFee = chkConsultationFee;
        this.containerAmount = containerAmount;
        this.rvDataContainer = rvDataContainer;
        this.srlMainLayout = srlMainLayout;
        this.txtAppointmentBy = txtAppointmentBy;
        this.txtAppointmentDateTime = txtAppointmentDateTime;
        this.txtAppointmentLocation = txtAppointmentLocation;
        this.txtAppointmentStatus = txtAppointmentStatus;
        this.txtAppointmentType = txtAppointmentType;
        this.txtCall = txtCall;
        this.txtCancelAppointment = txtCancelAppointment;
        this.txtCollectionAmount = txtCollectionAmount;
        this.txtConfirmAppointment = txtConfirmAppointment;
        this.txtDoctorName = txtDoctorName;
        this.txtPatientName = txtPatientName;
        this.txtPaymentCollection = txtPaymentCollection;
        this.txtRescheduleAppointment = txtRescheduleAppointment;
        this.txtTokenNumber = txtTokenNumber;
    }

    public abstract void setData(@Nullable AppointmentListModel.Appointment Data);

    @Nullable
    public AppointmentListModel.Appointment getData() {
        return mData;
    }

    @NonNull
    public static RowAppointmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default DataBindingComponent and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type, Object for
     * backwards compatibility
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static RowAppointmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflation goes through the library, so the returned binding matches row_appointment.
        // When attachToRoot is false, root only supplies layout parameters, as with
        // LayoutInflater.
        return ViewDataBinding.<RowAppointmentBinding>inflateInternal(inflater, R.layout.row_appointment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same default-component delegation, for inflation without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type, Object for
     * backwards compatibility
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @NonNull
    @Deprecated
    public static RowAppointmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent and no attachment, so the row's root gets no layout parameters until it is
        // added to a container.
        return ViewDataBinding.<RowAppointmentBinding>inflateInternal(inflater, R.layout.row_appointment, null, false, bindingComponent);
    }

    public static RowAppointmentBinding bind(@NonNull View view) {
        // Returns the binding for a view already inflated from row_appointment, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type, Object for
     * backwards compatibility
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static RowAppointmentBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The library returns a general ViewDataBinding for the layout id, and it is narrowed here
        // to this type.
        return (RowAppointmentBinding)bind(bindingComponent, view, R.layout.row_appointment);
    }
}
