/*
 * Gives typed access to the views of the dialog_patient_details_sms layout: a header text, a
 * patient-info container, three text inputs for patient name, appointment date and location (each
 * inside its own TextInputLayout), and two radio groups for patient type and appointment type.
 * Callers get an instance from one of the static inflate or bind methods. Those forward to
 * ViewDataBinding, which produces a subclass instance and hands the found views to the protected
 * constructor. From then on each public final field points at one view for as long as the binding
 * lives.
 */
package com.elsavio.appointmentmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavio.appointmentmanager.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract and with a protected constructor, so user code never builds one directly; it only reads
 * the fields of an instance returned by inflate or bind.
 */
public abstract class DialogPatientDetailsSmsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout containerPatientInfo;

  @NonNull
  public final TextInputEditText edtAppointmentDate;

  @NonNull
  public final TextInputEditText edtLocation;

  @NonNull
  public final TextInputEditText edtPatientName;

  @NonNull
  public final RadioGroup radioGrpAppointmentType;

  @NonNull
  public final RadioGroup radioGrpPatientType;

  @NonNull
  public final AppCompatRadioButton rbApptTypeClinicVisit;

  @NonNull
  public final AppCompatRadioButton rbApptTypeVideoConsult;

  @NonNull
  public final AppCompatRadioButton rbApptTypeVideoConsultTest;

  @NonNull
  public final AppCompatRadioButton rbPatientTypeFollowUp;

  @NonNull
  public final AppCompatRadioButton rbPatientTypeNew;

  @NonNull
  public final TextInputLayout tnlAppointmentDate;

  @NonNull
  public final TextInputLayout tnlLocation;

  @NonNull
  public final TextInputLayout tnlPatientName;

  @NonNull
  public final AppCompatTextView txtHeaderTitle;

  /**
   * View parameters come in field-name order, not in the order the views sit in the layout, so a
   * subclass must pass them exactly in this order. _localFieldCount goes to ViewDataBinding as the
   * number of observable fields the binding watches.
   */
  protected DialogPatientDetailsSmsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout containerPatientInfo, TextInputEditText edtAppointmentDate,
      TextInputEditText edtLocation, TextInputEditText edtPatientName, RadioGroup radioGrpAppointmentType,
      RadioGroup radioGrpPatientType, AppCompatRadioButton rbApptTypeClinicVisit,
      AppCompatRadioButton rbApptTypeVideoConsult, AppCompatRadioButton rbApptTypeVideoConsultTest,
      AppCompatRadioButton rbPatientTypeFollowUp, AppCompatRadioButton rbPatientTypeNew,
      TextInputLayout tnlAppointmentDate, TextInputLayout tnlLocation, TextInputLayout tnlPatientName,
      AppCompatTextView txtHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerPatientInfo = containerPatientInfo;
    this.edtAppointmentDate = edtAppointmentDate;
    this.edtLocation = edtLocation;
    this.edtPatientName = edtPatientName;
    this.radioGrpAppointmentType = radioGrpAppointmentType;
    this.radioGrpPatientType = radioGrpPatientType;
    this.rbApptTypeClinicVisit = rbApptTypeClinicVisit;
    this.rbApptTypeVideoConsult = rbApptTypeVideoConsult;
    this.rbApptTypeVideoConsultTest = rbApptTypeVideoConsultTest;
    this.rbPatientTypeFollowUp = rbPatientTypeFollowUp;
    this.rbPatientTypeNew = rbPatientTypeNew;
    this.tnlAppointmentDate = tnlAppointmentDate;
    this.tnlLocation = tnlLocation;
    this.tnlPatientName = tnlPatientName;
    this.txtHeaderTitle = txtHeaderTitle;
  }

  /**
   * Uses the app-wide default component from DataBindingUtil. root and attachToRoot keep their
   * LayoutInflater meaning, so a non-null root with false still supplies layout parameters without
   * adding the view to it.
   */
  @NonNull
  public static DialogPatientDetailsSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload that takes a root ends here. It hands the layout id to inflateInternal,
   * which inflates the layout and returns the binding typed as this class.
   */
  @Deprecated
  @NonNull
  public static DialogPatientDetailsSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPatientDetailsSmsBinding>inflateInternal(inflater, R.layout.dialog_patient_details_sms, root, attachToRoot, component);
  }

  /**
   * Takes the default component and goes on to the no-parent overload below.
   */
  @NonNull
  public static DialogPatientDetailsSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root with attachToRoot false means the returned root view has no parent, and its
   * top-level layout_ attributes have nothing to resolve against until the caller adds it
   * somewhere.
   */
  @Deprecated
  @NonNull
  public static DialogPatientDetailsSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPatientDetailsSmsBinding>inflateInternal(inflater, R.layout.dialog_patient_details_sms, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_patient_details_sms, using the default component;
   * nothing is inflated here.
   */
  public static DialogPatientDetailsSmsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id lets ViewDataBinding pick the binding class for the view, and the cast expects
   * that class to extend this one.
   */
  @Deprecated
  public static DialogPatientDetailsSmsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogPatientDetailsSmsBinding)bind(component, view, R.layout.dialog_patient_details_sms);
  }
}
