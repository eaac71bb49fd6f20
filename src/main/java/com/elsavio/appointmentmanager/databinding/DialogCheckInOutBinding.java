/*
 * Exposes the three AppCompatAutoCompleteTextView pickers of the dialog_check_in_out layout as
 * final fields, and offers static factories that either inflate that layout or attach to a view
 * already inflated from it. Each inflate and bind overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, so only the two deprecated forms
 * call into ViewDataBinding. The concrete subclass supplies the views, and callers hold this
 * abstract type.
 */
package com.elsavio.appointmentmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavio.appointmentmanager.R;

/**
 * Binding for R.layout.dialog_check_in_out: the check-in / check-out dialog: location, medical
 * officer and OPD pickers.
 */
public abstract class DialogCheckInOutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatAutoCompleteTextView edtLocation;

  @NonNull
  public final AppCompatAutoCompleteTextView edtMedicalOfficer;

  @NonNull
  public final AppCompatAutoCompleteTextView edtOpd;

  /**
   * The concrete subclass calls this with views it has already located in the inflated tree. The
   * fields are final and set only here, after the base constructor has taken the root.
   */
  protected DialogCheckInOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatAutoCompleteTextView edtLocation, AppCompatAutoCompleteTextView edtMedicalOfficer,
      AppCompatAutoCompleteTextView edtOpd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtLocation = edtLocation;
    this.edtMedicalOfficer = edtMedicalOfficer;
    this.edtOpd = edtOpd;
  }

  @NonNull
  public static DialogCheckInOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true with a non-null root adds the inflated dialog to that parent, as
    // LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCheckInOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCheckInOutBinding>inflateInternal(inflater, R.layout.dialog_check_in_out, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCheckInOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and no parent layout params apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCheckInOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCheckInOutBinding>inflateInternal(inflater, R.layout.dialog_check_in_out, null, false, component);
  }

  public static DialogCheckInOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCheckInOutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCheckInOutBinding)bind(component, view, R.layout.dialog_check_in_out);
  }
}
