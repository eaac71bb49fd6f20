/*
 * Exposes the views of the row_patient layout: a MaterialCardView, three LinearLayoutCompat
 * containers, a SwipeRevealLayout and three text views. It also holds a @Bindable CheckInPatient
 * in mData and offers static factories that inflate the layout or attach to an existing instance
 * of it. The views are handed over once through the constructor and are final. The model is
 * replaced through setData, whose body the concrete subclass provides, and read back through
 * getData. The overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts, which alone call into
 * ViewDataBinding.
 */
package com.elsavio.appointmentmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavio.appointmentmanager.R;
import com.elsavio.appointmentmanager.models.PatientCheckInModel;
import com.elsavio.appointmentmanager.utils.swipereveallayout.SwipeRevealLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for R.layout.row_patient: one check-in queue row: the action strip (check-in, call,
 * alert) under the patient card.
 */
public abstract class RowPatientBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardMain;

  @NonNull
  public final LinearLayoutCompat lvAlert;

  @NonNull
  public final LinearLayoutCompat lvCall;

  @NonNull
  public final LinearLayoutCompat lvCheckIn;

  @NonNull
  public final SwipeRevealLayout srlMainLayout;

  @NonNull
  public final AppCompatTextView txtAppointmentDateTime;

  @NonNull
  public final AppCompatTextView txtPatientName;

  @NonNull
  public final AppCompatTextView txtTokenNumber;

  @Bindable
  protected PatientCheckInModel.CheckInPatient mData;

  protected RowPatientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardMain, LinearLayoutCompat lvAlert, LinearLayoutCompat lvCall,
      LinearLayoutCompat lvCheckIn, SwipeRevealLayout srlMainLayout, AppCompatTextView
      txtAppointmentDateTime, AppCompatTextView txtPatientName, AppCompatTextView txtTokenNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMain = cardMain;
    this.lvAlert = lvAlert;
    this.lvCall = lvCall;
    this.lvCheckIn = lvCheckIn;
    this.srlMainLayout = srlMainLayout;
    this.txtAppointmentDateTime = txtAppointmentDateTime;
    this.txtPatientName = txtPatientName;
    this.txtTokenNumber = txtTokenNumber;
  }

  public abstract void setData(@Nullable PatientCheckInModel.CheckInPatient Data);

  @Nullable
  public PatientCheckInModel.CheckInPatient getData() {
    // Returns the field as is, which is null when no model has been stored.
    return mData;
  }

  @NonNull
  public static RowPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the row takes the parent's layout params but is not
    // added to it, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowPatientBinding>inflateInternal(inflater, R.layout.row_patient, root, attachToRoot, component);
  }

  @NonNull
  public static RowPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater ignores the layout_ attributes on the row's root element.
    return ViewDataBinding.<RowPatientBinding>inflateInternal(inflater, R.layout.row_patient, null, false, component);
  }

  public static RowPatientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowPatientBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowPatientBinding)bind(component, view, R.layout.row_patient);
  }
}
