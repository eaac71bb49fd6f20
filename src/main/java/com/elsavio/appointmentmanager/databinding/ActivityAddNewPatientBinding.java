/*
 * Holds typed references to the views of the activity_add_new_patient layout, the binding of its
 * included toolbar, and one bindable PatientDetail variable. Callers get an instance from the
 * static inflate or bind factories. Those factories pass the layout id to ViewDataBinding, which
 * builds the concrete subclass and casts it back to this type. The caller then hands a
 * PatientDetail to setData. The subclass keeps it in mData and copies its strings into the text
 * inputs on the next binding pass.
 */
package com.elsavio.appointmentmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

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
 * Abstract because the binding logic (setData, executeBindings and dirty tracking) lives in the
 * concrete subclass. This type only fixes the public view fields and the factories.
 */
public abstract class ActivityAddNewPatientBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnAddPatient;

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

  /**
   * Filled from the VerificationId property by the concrete binding, not from a property named
   * after the field.
   */
  @NonNull
  public final TextInputEditText edtAadhar;

  @NonNull
  public final TextInputEditText edtAddressLine1;

  @NonNull
  public final TextInputEditText edtAddressLine2;

  @NonNull
  public final TextInputEditText edtAge;

  @NonNull
  public final AppCompatAutoCompleteTextView edtAppointmentType;

  @NonNull
  public final TextInputEditText edtChiefComplain;

  @NonNull
  public final TextInputEditText edtDob;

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

  /**
   * The concrete binding writes the phone value into edtMobile only. edtMobileNumber, next to the
   * other-number switch, has no bound value and must be read or filled by hand.
   */
  @NonNull
  public final TextInputEditText edtMobile;

  @NonNull
  public final TextInputEditText edtMobileNumber;

  @NonNull
  public final TextInputEditText edtOtherNumber;

  @NonNull
  public final AppCompatAutoCompleteTextView edtPatientType;

  @NonNull
  public final TextInputEditText edtPincode;

  /**
   * Drop-down fields such as this one get no value from mData; their choices and selection are set
   * outside the binding.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView edtProcedure;

  @NonNull
  public final AppCompatAutoCompleteTextView edtProfession;

  @NonNull
  public final TextInputEditText edtSurgeryDate;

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
  public final TextInputLayout inlMobileNumber;

  @NonNull
  public final TextInputLayout inlOtherNumber;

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

  @NonNull
  public final Switch switchOtherNumber;

  @NonNull
  public final TextInputLayout tnlAppointmentType;

  /**
   * Binding of the included common_toolbar layout, not a View. Reach its own views through its
   * fields.
   */
  @NonNull
  public final CommonToolbarBinding toolbar;

  @Bindable
  protected PatientAppointmentInfoModel.PatientDetail mData;

  /**
   * Receives views that the subclass has already looked up in the inflated hierarchy and cast, in
   * this exact parameter order. _localFieldCount is the number of observed slots the base class
   * reserves; the subclass passes 1, for the toolbar.
   */
  protected ActivityAddNewPatientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnAddPatient, AppCompatCheckBox chkFeaturePhone,
      AppCompatCheckBox chkProcedure, AppCompatCheckBox chkPurchaseMedicine,
      LinearLayoutCompat containerAdvancedDetails, RelativeLayout containerExpandCollapse,
      TextInputEditText edtAadhar, TextInputEditText edtAddressLine1,
      TextInputEditText edtAddressLine2, TextInputEditText edtAge,
      AppCompatAutoCompleteTextView edtAppointmentType, TextInputEditText edtChiefComplain,
      TextInputEditText edtDob, AppCompatAutoCompleteTextView edtDoctor, TextInputEditText edtEmail,
      TextInputEditText edtFirstName, AppCompatAutoCompleteTextView edtGender,
      TextInputEditText edtLastName, AppCompatAutoCompleteTextView edtLocation,
      TextInputEditText edtMobile, TextInputEditText edtMobileNumber,
      TextInputEditText edtOtherNumber, AppCompatAutoCompleteTextView edtPatientType,
      TextInputEditText edtPincode, AppCompatAutoCompleteTextView edtProcedure,
      AppCompatAutoCompleteTextView edtProfession, TextInputEditText edtSurgeryDate,
      AppCompatImageView imgCollapseExpand, TextInputLayout inlAadhar,
      TextInputLayout inlAddressLine1, TextInputLayout inlAddressLine2, TextInputLayout inlAge,
      TextInputLayout inlChiefComplain, TextInputLayout inlDob, TextInputLayout inlDoctor,
      TextInputLayout inlEmail, TextInputLayout inlFirstName, TextInputLayout inlGender,
      TextInputLayout inlLastName, TextInputLayout inlLocation, TextInputLayout inlMobile,
      TextInputLayout inlMobileNumber, TextInputLayout inlOtherNumber,
      TextInputLayout inlPatientType, TextInputLayout inlPincode, TextInputLayout inlProcedure,
      TextInputLayout inlProfession, TextInputLayout inlSurgeryDate,
      LinearLayoutCompat linProcedure, Switch switchOtherNumber,
      TextInputLayout tnlAppointmentType, CommonToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddPatient = btnAddPatient;
    this.chkFeaturePhone = chkFeaturePhone;
    this.chkProcedure = chkProcedure;
    this.chkPurchaseMedicine = chkPurchaseMedicine;
    this.containerAdvancedDetails = containerAdvancedDetails;
    this.containerExpandCollapse = containerExpandCollapse;
    this.edtAadhar = edtAadhar;
    this.edtAddressLine1 = edtAddressLine1;
    this.edtAddressLine2 = edtAddressLine2;
    this.edtAge = edtAge;
    this.edtAppointmentType = edtAppointmentType;
    this.edtChiefComplain = edtChiefComplain;
    this.edtDob = edtDob;
    this.edtDoctor = edtDoctor;
    this.edtEmail = edtEmail;
    this.edtFirstName = edtFirstName;
    this.edtGender = edtGender;
    this.edtLastName = edtLastName;
    this.edtLocation = edtLocation;
    this.edtMobile = edtMobile;
    this.edtMobileNumber = edtMobileNumber;
    this.edtOtherNumber = edtOtherNumber;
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
    this.inlMobileNumber = inlMobileNumber;
    this.inlOtherNumber = inlOtherNumber;
    this.inlPatientType = inlPatientType;
    this.inlPincode = inlPincode;
    this.inlProcedure = inlProcedure;
    this.inlProfession = inlProfession;
    this.inlSurgeryDate = inlSurgeryDate;
    this.linProcedure = linProcedure;
    this.switchOtherNumber = switchOtherNumber;
    this.tnlAppointmentType = tnlAppointmentType;
    this.toolbar = toolbar;
    // Links the toolbar binding to this one so its rebind requests go through this binding. It
    // must run after this.toolbar is assigned, because it reads the field.
    setContainedBinding(this.toolbar);
  }

  /**
   * A null argument is accepted. The subclass then writes null into every bound text input on the
   * next pass, which leaves them empty.
   */
  public abstract void setData(@Nullable PatientAppointmentInfoModel.PatientDetail Data);

  @Nullable
  public PatientAppointmentInfoModel.PatientDetail getData() {
    return mData;
  }

  /**
   * Uses the process-wide default binding component, so no custom adapters component has to be
   * passed.
   */
  @NonNull
  public static ActivityAddNewPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddNewPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding mapped to that layout id. The
    // cast holds only while that mapping resolves to a subclass of this type.
    return (ActivityAddNewPatientBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_new_patient, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddNewPatientBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy or set it as content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddNewPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAddNewPatientBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_new_patient, null, false, component);
  }

  @NonNull
  public static ActivityAddNewPatientBinding bind(@NonNull View view) {
    // For a view already inflated from activity_add_new_patient. If the root already carries a
    // binding from an earlier inflate, that instance is returned.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddNewPatientBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves to the static bind(Object, View, int) inherited from ViewDataBinding. The
    // three-argument signature tells it apart from this two-argument method.
    return (ActivityAddNewPatientBinding)bind(component, view, R.layout.activity_add_new_patient);
  }
}
