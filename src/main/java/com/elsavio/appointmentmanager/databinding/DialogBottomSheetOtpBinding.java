/*
 * Declares the typed view holder for the one-time-code bottom sheet: a cancel image, an OtpView
 * from the com.mukesh library that takes the code, and a resend text view. A new tree comes from
 * R.layout.dialog_bottom_sheet_otp through the inflate overloads, and an existing tree is wrapped
 * by the bind overloads. Overloads without a component pass DataBindingUtil's default one. The
 * fields are final and are set once by the protected constructor.
 */
package com.elsavio.appointmentmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavio.appointmentmanager.R;
import com.mukesh.OtpView;

/**
 * Binding for R.layout.dialog_bottom_sheet_otp: the one-time-code sheet of the mobile sign-in.
 */
public abstract class DialogBottomSheetOtpBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgCancel;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final AppCompatTextView txtResend;

  protected DialogBottomSheetOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgCancel, OtpView otpView, AppCompatTextView txtResend) {
    // There are no observable fields, so the subclass passes a local field count of 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCancel = imgCancel;
    this.otpView = otpView;
    this.txtResend = txtResend;
  }

  @NonNull
  public static DialogBottomSheetOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false keeps the sheet out of root; root then only shapes the sheet's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBottomSheetOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBottomSheetOtpBinding>inflateInternal(inflater, R.layout.dialog_bottom_sheet_otp, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBottomSheetOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBottomSheetOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the sheet view comes back detached and without parent layout parameters.
    return ViewDataBinding.<DialogBottomSheetOtpBinding>inflateInternal(inflater, R.layout.dialog_bottom_sheet_otp, null, false, component);
  }

  public static DialogBottomSheetOtpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBottomSheetOtpBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_bottom_sheet_otp tree for the cast to hold.
    return (DialogBottomSheetOtpBinding)bind(component, view, R.layout.dialog_bottom_sheet_otp);
  }
}
