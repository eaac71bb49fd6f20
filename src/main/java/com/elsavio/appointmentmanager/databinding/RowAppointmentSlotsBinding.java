/*
 * Declares the abstract binding for the row_appointment_slots layout, which holds one text view,
 * txtSlot, and the bound AppointmentSlotModel.Slots item in mData. Static inflate and bind
 * factories resolve R.layout.row_appointment_slots and return the concrete binding. Callers then
 * assign the slot with setData, and RowAppointmentSlotsBindingImpl writes it into txtSlot.
 */
package com.elsavio.appointmentmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavio.appointmentmanager.R;
import com.elsavio.appointmentmanager.models.AppointmentSlotModel;

public abstract class RowAppointmentSlotsBinding extends ViewDataBinding {

    /**
     * The only view of the layout besides the root. The subclass styles it and sets its text from
     * the slot.
     */
    @NonNull
    public final AppCompatTextView txtSlot;

    /**
     * Holds the last slot passed to setData, or null before the first call. getData returns it
     * unchanged.
     */
    @Bindable
    protected AppointmentSlotModel.Slots mData;

    /**
     * The subclass passes 0 for _localFieldCount because no observable fields are tracked.
     */
    protected RowAppointmentSlotsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView txtSlot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtSlot = txtSlot;
    }

    public abstract void setData(@Nullable AppointmentSlotModel.Slots Data);

    @Nullable
    public AppointmentSlotModel.Slots getData() {
        return mData;
    }

    @NonNull
    public static RowAppointmentSlotsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which can be null, and delegates to the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type, Object for
     * backwards compatibility
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static RowAppointmentSlotsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflation goes through the library, so the layout id yields the matching binding. A
        // false attachToRoot means root only supplies layout parameters.
        return ViewDataBinding.<RowAppointmentSlotsBinding>inflateInternal(inflater, R.layout.row_appointment_slots, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowAppointmentSlotsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same default-component delegation, for the form with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type, Object for
     * backwards compatibility
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @NonNull
    @Deprecated
    public static RowAppointmentSlotsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflated without a parent and not attached, so the root has no parent layout parameters
        // yet.
        return ViewDataBinding.<RowAppointmentSlotsBinding>inflateInternal(inflater, R.layout.row_appointment_slots, null, false, bindingComponent);
    }

    public static RowAppointmentSlotsBinding bind(@NonNull View view) {
        // Returns the binding for a view already inflated from row_appointment_slots, using the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type, Object for
     * backwards compatibility
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static RowAppointmentSlotsBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Narrows the library's general ViewDataBinding result to this type.
        return (RowAppointmentSlotsBinding)bind(bindingComponent, view, R.layout.row_appointment_slots);
    }
}
