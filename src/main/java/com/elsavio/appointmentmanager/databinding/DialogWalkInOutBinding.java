/*
 * Gives typed access to the views of the dialog_walk_in_out layout: a check box,
 * chkIsMedicalOfficer, and three autocomplete text fields, edtLocation, edtMedicalOfficer and
 * edtOpd, each inside its own TextInputLayout. The static inflate and bind methods forward to
 * ViewDataBinding, which produces a subclass instance and passes the found views to the protected
 * constructor. The public final fields then keep those views for as long as the binding lives.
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
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract with a protected constructor, so user code only gets instances through inflate or bind.
 */
public abstract class DialogWalkInOutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox chkIsMedicalOfficer;

  @NonNull
  public final AppCompatAutoCompleteTextView edtLocation;

  @NonNull
  public final AppCompatAutoCompleteTextView edtMedicalOfficer;

  @NonNull
  public final AppCompatAutoCompleteTextView edtOpd;

  @NonNull
  public final TextInputLayout inlLocation;

  @NonNull
  public final TextInputLayout inlMedicalOfficer;

  @NonNull
  public final TextInputLayout inlOpd;

  /**
   * Views arrive in field-name order: the check box, then the three edt fields, then the three inl
   * layouts. A subclass must follow that order. Each field is set once here and never changes.
   */
  protected DialogWalkInOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox chkIsMedicalOfficer, AppCompatAutoCompleteTextView edtLocation,
      AppCompatAutoCompleteTextView edtMedicalOfficer, AppCompatAutoCompleteTextView edtOpd,
      TextInputLayout inlLocation, TextInputLayout inlMedicalOfficer,
      TextInputLayout inlOpd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chkIsMedicalOfficer = chkIsMedicalOfficer;
    this.edtLocation = edtLocation;
    this.edtMedicalOfficer = edtMedicalOfficer;
    this.edtOpd = edtOpd;
    this.inlLocation = inlLocation;
    this.inlMedicalOfficer = inlMedicalOfficer;
    this.inlOpd = inlOpd;
  }

  /**
   * Uses the app-wide default component. A non-null root with attachToRoot false supplies layout
   * parameters without attaching the view.
   */
  @NonNull
  public static DialogWalkInOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload that takes a root ends here, with the layout id passed to
   * inflateInternal.
   */
  @Deprecated
  @NonNull
  public static DialogWalkInOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWalkInOutBinding>inflateInternal(inflater, R.layout.dialog_walk_in_out, root, attachToRoot, component);
  }

  /**
   * Goes on to the no-parent path: null root, attachToRoot false.
   */
  @NonNull
  public static DialogWalkInOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The returned root view has no parent, so the caller must add it before it is shown anywhere.
   */
  @Deprecated
  @NonNull
  public static DialogWalkInOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogWalkInOutBinding>inflateInternal(inflater, R.layout.dialog_walk_in_out, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_walk_in_out; nothing is inflated.
   */
  public static DialogWalkInOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id decides which binding class ViewDataBinding uses, and the cast expects it to
   * extend this one.
   */
  @Deprecated
  public static DialogWalkInOutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogWalkInOutBinding)bind(component, view, R.layout.dialog_walk_in_out);
  }
}
