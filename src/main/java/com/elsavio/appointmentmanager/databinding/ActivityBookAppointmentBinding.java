/*
 * Abstract binding for the book-appointment layout. It holds a public final reference to each form
 * view, the slot list and the included toolbar binding, all set once in the protected constructor.
 * The static inflate overloads go to ViewDataBinding.inflateInternal, and the bind overloads to
 * ViewDataBinding's bind, both with R.layout.activity_book_appointment. The overloads that take no
 * component pass DataBindingUtil.getDefaultComponent(). ActivityBookAppointmentBindingImpl
 * supplies the constructor arguments from the view array it maps.
 */
package com.elsavio.appointmentmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavio.appointmentmanager.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for R.layout.activity_book_appointment: the book / reschedule screen: patient, type,
 * location, date, medical officer and the slot grid.
 */
public abstract class ActivityBookAppointmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnBookAppointment;

  @NonNull
  public final AppCompatCheckBox chkUndergoneSurgery;

  @NonNull
  public final TextInputEditText edtAppointmentDate;

  @NonNull
  public final AppCompatAutoCompleteTextView edtAppointmentType;

  @NonNull
  public final TextInputEditText edtChiefComplaint;

  @NonNull
  public final AppCompatAutoCompleteTextView edtDoctor;

  @NonNull
  public final AppCompatAutoCompleteTextView edtLocation;

  @NonNull
  public final TextInputEditText edtMobileNumber;

  @NonNull
  public final TextInputEditText edtPatientName;

  @NonNull
  public final AppCompatAutoCompleteTextView edtPatientType;

  /**
   * The list view for the appointment slots. Its adapter and layout manager are not set in this
   * binding.
   */
  @NonNull
  public final RecyclerView recyclerAppointmentSlots;

  @NonNull
  public final TextInputLayout tnlAppointmentType;

  @NonNull
  public final TextInputLayout tnlChiefComplaint;

  @NonNull
  public final TextInputLayout tnlDoctor;

  @NonNull
  public final TextInputLayout tnlLocation;

  @NonNull
  public final TextInputLayout tnlMobileNumber;

  @NonNull
  public final TextInputLayout tnlPatientName;

  @NonNull
  public final TextInputLayout tnlPatientType;

  /**
   * The binding of the included common_toolbar layout, not a view. It is linked to this binding in
   * the constructor.
   */
  @NonNull
  public final CommonToolbarBinding toolbar;

  protected ActivityBookAppointmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnBookAppointment, AppCompatCheckBox chkUndergoneSurgery, TextInputEditText
      edtAppointmentDate, AppCompatAutoCompleteTextView edtAppointmentType, TextInputEditText
      edtChiefComplaint, AppCompatAutoCompleteTextView edtDoctor, AppCompatAutoCompleteTextView
      edtLocation, TextInputEditText edtMobileNumber, TextInputEditText edtPatientName,
      AppCompatAutoCompleteTextView edtPatientType, RecyclerView recyclerAppointmentSlots,
      TextInputLayout tnlAppointmentType, TextInputLayout tnlChiefComplaint, TextInputLayout
      tnlDoctor, TextInputLayout tnlLocation, TextInputLayout tnlMobileNumber, TextInputLayout
      tnlPatientName, TextInputLayout tnlPatientType, CommonToolbarBinding toolbar) {
    // _localFieldCount sizes the parent's table of observed fields; the concrete subclass passes
    // 1, for the toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBookAppointment = btnBookAppointment;
    this.chkUndergoneSurgery = chkUndergoneSurgery;
    this.edtAppointmentDate = edtAppointmentDate;
    this.edtAppointmentType = edtAppointmentType;
    this.edtChiefComplaint = edtChiefComplaint;
    this.edtDoctor = edtDoctor;
    this.edtLocation = edtLocation;
    this.edtMobileNumber = edtMobileNumber;
    this.edtPatientName = edtPatientName;
    this.edtPatientType = edtPatientType;
    this.recyclerAppointmentSlots = recyclerAppointmentSlots;
    this.tnlAppointmentType = tnlAppointmentType;
    this.tnlChiefComplaint = tnlChiefComplaint;
    this.tnlDoctor = tnlDoctor;
    this.tnlLocation = tnlLocation;
    this.tnlMobileNumber = tnlMobileNumber;
    this.tnlPatientName = tnlPatientName;
    this.tnlPatientType = tnlPatientType;
    this.toolbar = toolbar;
    // Makes this binding the container of the toolbar binding, so the toolbar's rebind requests go
    // through this binding.
    setContainedBinding(this.toolbar);
  }

  @NonNull
  public static ActivityBookAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component and passes through to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBookAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding. With attachToRoot true, the inflated view is
    // also added to root.
    return ViewDataBinding.<ActivityBookAppointmentBinding>inflateInternal(inflater, R.layout.activity_book_appointment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBookAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload above, but with no parent: the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBookAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false: the view is not attached and gets no layout params
    // from a parent.
    return ViewDataBinding.<ActivityBookAppointmentBinding>inflateInternal(inflater, R.layout.activity_book_appointment, null, false, component);
  }

  public static ActivityBookAppointmentBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookAppointmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view and layout id through ViewDataBinding and casts it to
    // this type.
    return (ActivityBookAppointmentBinding)bind(component, view, R.layout.activity_book_appointment);
  }
}
