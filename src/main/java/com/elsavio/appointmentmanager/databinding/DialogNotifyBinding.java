/*
 * Exposes the views of the dialog_notify layout as final fields: a checkbox, three auto-complete
 * pickers, two TextInputEditText fields and the TextInputLayout wrappers around the arrival-time
 * and medical-officer inputs. It also provides static factories that inflate the layout or attach
 * to an existing view of it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which are the only calls into
 * ViewDataBinding. Both each edit text and its TextInputLayout wrapper are held, so callers can
 * reach either one.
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

import com.elsavio.appointmentmanager.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for R.layout.dialog_notify: the inform-patients dialog: location, medical officer, OPD,
 * arrival time and message.
 */
public abstract class DialogNotifyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox chkIsMedicalOfficer;

  @NonNull
  public final TextInputEditText edtArrivalTime;

  @NonNull
  public final AppCompatAutoCompleteTextView edtLocation;

  @NonNull
  public final AppCompatAutoCompleteTextView edtMedicalOfficer;

  @NonNull
  public final TextInputEditText edtMessage;

  @NonNull
  public final AppCompatAutoCompleteTextView edtOpd;

  @NonNull
  public final TextInputLayout inlArrivalTime;

  @NonNull
  public final TextInputLayout inlMedicalOfficer;

  /**
   * Parameters come in the order the concrete subclass passes them, which is not the order the
   * views were found. For example, edtArrivalTime sits in bindings slot 7 but is the second
   * argument.
   */
  protected DialogNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox chkIsMedicalOfficer, TextInputEditText edtArrivalTime,
      AppCompatAutoCompleteTextView edtLocation, AppCompatAutoCompleteTextView edtMedicalOfficer,
      TextInputEditText edtMessage, AppCompatAutoCompleteTextView edtOpd, TextInputLayout
      inlArrivalTime, TextInputLayout inlMedicalOfficer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chkIsMedicalOfficer = chkIsMedicalOfficer;
    this.edtArrivalTime = edtArrivalTime;
    this.edtLocation = edtLocation;
    this.edtMedicalOfficer = edtMedicalOfficer;
    this.edtMessage = edtMessage;
    this.edtOpd = edtOpd;
    this.inlArrivalTime = inlArrivalTime;
    this.inlMedicalOfficer = inlMedicalOfficer;
  }

  @NonNull
  public static DialogNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_notify under the given parent. With attachToRoot false, the parent only
    // supplies layout params.
    return ViewDataBinding.<DialogNotifyBinding>inflateInternal(inflater, R.layout.dialog_notify, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the dialog view comes back unattached.
    return ViewDataBinding.<DialogNotifyBinding>inflateInternal(inflater, R.layout.dialog_notify, null, false, component);
  }

  public static DialogNotifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNotifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binder which binding class to build for the view, so the view should
    // come from dialog_notify for this cast to hold.
    return (DialogNotifyBinding)bind(component, view, R.layout.dialog_notify);
  }
}
