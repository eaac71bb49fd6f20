/*
 * Holds the views of the confirm-appointment layout and one bindable patient record. Each widget
 * the layout exposes is kept in a public final field, and the included toolbar is kept as its own
 * binding. The static inflate overloads build the view tree from
 * R.layout.activity_confirm_appointment, and the bind overloads wrap a view that already exists;
 * both go through ViewDataBinding, which returns the concrete binding for that layout id. A
 * subclass implements setData, which stores the patient record and schedules a refresh of the text
 * fields. getData only returns what was last stored.
 */
package com.elsavio.appointmentmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavio.appointmentmanager.R;
import com.elsavio.appointmentmanager.models.PatientAppointmentInfoModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every widget field is assigned exactly once, in the constructor, so callers read views directly
 * instead of looking them up. Field names are the camel-cased view ids, for example
 * container_expand_collapse becomes containerExpandCollapse.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityConfirmAppointmentBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final AppCompatCheckBox chkFeaturePhone;

  @NonNull
  public final AppCompatCheckBox chkProcedure;

  @NonNull
  public final AppCompatCheckBox chkPurchaseMedicine;

  @NonNull
  public final LinearLayoutCompat containerAdvancedDetails;

  @NonNull
  public final RelativeLayout containerExpandCollapse;

  @NonNull
  public final TextInputEditText edtAadhar;

  @NonNull
  public final TextInputEditText edtAddressLine1;

  @NonNull
  public final TextInputEditText edtAddressLine2;

  @NonNull
  public final TextInputEditText edtAge;

  @NonNull
  public final TextInputEditText edtChiefComplain;

  @NonNull
  public final TextInputEditText edtDob;

  /**
   * An auto-complete view, not a TextInputEditText. The implementation's executeBindings never
   * writes text into it from mData, so it is not filled from the patient record.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView edtDoctor;

  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final TextInputEditText edtFirstName;

  @NonNull
  public final AppCompatAutoCompleteTextView edtGender;

  @NonNull
  public final TextInputEditText edtLastName;

  @NonNull
  public final AppCompatAutoCompleteTextView edtLocation;

  @NonNull
  public final TextInputEditText edtMobile;

  @NonNull
  public final AppCompatAutoCompleteTextView edtPatientType;

  @NonNull
  public final TextInputEditText edtPincode;

  @NonNull
  public final AppCompatAutoCompleteTextView edtProcedure;

  @NonNull
  public final AppCompatAutoCompleteTextView edtProfession;

  @NonNull
  public final TextInputEditText edtSurgeryDate;

  /**
   * The shown binding code does not connect this image to containerAdvancedDetails or
   * containerExpandCollapse; any toggling between them is done outside these classes.
   */
  @NonNull
  public final AppCompatImageView imgCollapseExpand;

  @NonNull
  public final TextInputLayout inlAadhar;

  @NonNull
  public final TextInputLayout inlAddressLine1;

  @NonNull
  public final TextInputLayout inlAddressLine2;

  @NonNull
  public final TextInputLayout inlAge;

  @NonNull
  public final TextInputLayout inlChiefComplain;

  @NonNull
  public final TextInputLayout inlDob;

  @NonNull
  public final TextInputLayout inlDoctor;

  @NonNull
  public final TextInputLayout inlEmail;

  @NonNull
  public final TextInputLayout inlFirstName;

  @NonNull
  public final TextInputLayout inlGender;

  @NonNull
  public final TextInputLayout inlLastName;

  @NonNull
  public final TextInputLayout inlLocation;

  @NonNull
  public final TextInputLayout inlMobile;

  @NonNull
  public final TextInputLayout inlPatientType;

  @NonNull
  public final TextInputLayout inlPincode;

  @NonNull
  public final TextInputLayout inlProcedure;

  @NonNull
  public final TextInputLayout inlProfession;

  @NonNull
  public final TextInputLayout inlSurgeryDate;

  @NonNull
  public final LinearLayoutCompat linProcedure;

  /**
   * Binding of the included common_toolbar layout. It keeps its own dirty state, but because the
   * constructor registers it as contained, its rebinds are driven through this binding.
   */
  @NonNull
  public final CommonToolbarBinding toolbar;

  /**
   * Backing field for the patient variable, which uses variable id 1. It is written only through
   * setData, so the change notification and the rebind request are never skipped.
   */
  @Bindable
  protected PatientAppointmentInfoModel.PatientDetail mData;

  /**
   * Receives views already located by the subclass and stores them in parameter order.
   * _localFieldCount is the number of observed fields the subclass tracks. The implementation
   * passes 1, for the toolbar.
   */
  protected ActivityConfirmAppointmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnConfirm, AppCompatCheckBox chkFeaturePhone,
      AppCompatCheckBox chkProcedure, AppCompatCheckBox chkPurchaseMedicine,
      LinearLayoutCompat containerAdvancedDetails, RelativeLayout containerExpandCollapse,
      TextInputEditText edtAadhar, TextInputEditText edtAddressLine1,
      TextInputEditText edtAddressLine2, TextInputEditText edtAge,
      TextInputEditText edtChiefComplain, TextInputEditText edtDob,
      AppCompatAutoCompleteTextView edtDoctor, TextInputEditText edtEmail,
      TextInputEditText edtFirstName, AppCompatAutoCompleteTextView edtGender,
      TextInputEditText edtLastName, AppCompatAutoCompleteTextView edtLocation,
      TextInputEditText edtMobile, AppCompatAutoCompleteTextView edtPatientType,
      TextInputEditText edtPincode, AppCompatAutoCompleteTextView edtProcedure,
      AppCompatAutoCompleteTextView edtProfession, TextInputEditText edtSurgeryDate,
      AppCompatImageView imgCollapseExpand, TextInputLayout inlAadhar,
      TextInputLayout inlAddressLine1, TextInputLayout inlAddressLine2, TextInputLayout inlAge,
      TextInputLayout inlChiefComplain, TextInputLayout inlDob, TextInputLayout inlDoctor,
      TextInputLayout inlEmail, TextInputLayout inlFirstName, TextInputLayout inlGender,
      TextInputLayout inlLastName, TextInputLayout inlLocation, TextInputLayout inlMobile,
      TextInputLayout inlPatientType, TextInputLayout inlPincode, TextInputLayout inlProcedure,
      TextInputLayout inlProfession, TextInputLayout inlSurgeryDate,
      LinearLayoutCompat linProcedure, CommonToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.chkFeaturePhone = chkFeaturePhone;
    this.chkProcedure = chkProcedure;
    this.chkPurchaseMedicine = chkPurchaseMedicine;
    this.containerAdvancedDetails = containerAdvancedDetails;
    this.containerExpandCollapse = containerExpandCollapse;
    this.edtAadhar = edtAadhar;
    this.edtAddressLine1 = edtAddressLine1;
    this.edtAddressLine2 = edtAddressLine2;
    this.edtAge = edtAge;
    this.edtChiefComplain = edtChiefComplain;
    this.edtDob = edtDob;
    this.edtDoctor = edtDoctor;
    this.edtEmail = edtEmail;
    this.edtFirstName = edtFirstName;
    this.edtGender = edtGender;
    this.edtLastName = edtLastName;
    this.edtLocation = edtLocation;
    this.edtMobile = edtMobile;
    this.edtPatientType = edtPatientType;
    this.edtPincode = edtPincode;
    this.edtProcedure = edtProcedure;
    this.edtProfession = edtProfession;
    this.edtSurgeryDate = edtSurgeryDate;
    this.imgCollapseExpand = imgCollapseExpand;
    this.inlAadhar = inlAadhar;
    this.inlAddressLine1 = inlAddressLine1;
    this.inlAddressLine2 = inlAddressLine2;
    this.inlAge = inlAge;
    this.inlChiefComplain = inlChiefComplain;
    this.inlDob = inlDob;
    this.inlDoctor = inlDoctor;
    this.inlEmail = inlEmail;
    this.inlFirstName = inlFirstName;
    this.inlGender = inlGender;
    this.inlLastName = inlLastName;
    this.inlLocation = inlLocation;
    this.inlMobile = inlMobile;
    this.inlPatientType = inlPatientType;
    this.inlPincode = inlPincode;
    this.inlProcedure = inlProcedure;
    this.inlProfession = inlProfession;
    this.inlSurgeryDate = inlSurgeryDate;
    this.linProcedure = linProcedure;
    this.toolbar = toolbar;
    // Runs after this.toolbar is assigned, because it registers that instance. The toolbar's
    // rebind requests and lifecycle then route through this binding.
    setContainedBinding(this.toolbar);
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind. Passing null leaves
   * every bound text field with null text on the next bind.
   */
  public abstract void setData(@Nullable PatientAppointmentInfoModel.PatientDetail Data);

  @Nullable
  public PatientAppointmentInfoModel.PatientDetail getData() {
    // Returns the stored reference as is. It is null until setData is called.
    return mData;
  }

  /**
   * Uses the library's default binding component. Otherwise it is the same as the four-argument
   * overload.
   */
  @NonNull
  public static ActivityConfirmAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates activity_confirm_appointment under root and adds it to root only when attachToRoot is
   * true. Returns the binding for the new root; component may be null.
   */
  @Deprecated
  @NonNull
  public static ActivityConfirmAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConfirmAppointmentBinding>inflateInternal(inflater, R.layout.activity_confirm_appointment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: root is null and attachToRoot is false. The caller must add
   * binding.getRoot() to a window or container itself.
   */
  @NonNull
  public static ActivityConfirmAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConfirmAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because no parent is given, layout parameters declared on the root element are not resolved
    // against a parent here.
    return ViewDataBinding.<ActivityConfirmAppointmentBinding>inflateInternal(inflater, R.layout.activity_confirm_appointment, null, false, component);
  }

  /**
   * For a view that was already inflated from activity_confirm_appointment. It uses the default
   * component.
   */
  public static ActivityConfirmAppointmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConfirmAppointmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of activity_confirm_appointment. The library's bind
    // looks up the binding class by that layout id.
    return (ActivityConfirmAppointmentBinding)bind(component, view, R.layout.activity_confirm_appointment);
  }
}
