/*
 * Holds a typed reference to each view of the in-process call row and the PatientCallLog shown in
 * it, and offers static ways to create one for R.layout.row_in_process_calls. The inflate
 * overloads build a new row, while bind wraps a view that was already inflated. Both paths end in
 * ViewDataBinding, which creates the concrete subclass that fills the fields. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The view fields are
 * final, so each instance stays tied to the one view tree it was built from.
 */
package com.elsavio.appointmentmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavio.appointmentmanager.R;
import com.elsavio.appointmentmanager.models.PatientCallLog;
import com.elsavio.appointmentmanager.utils.swipereveallayout.SwipeRevealLayout;
import com.google.android.material.card.MaterialCardView;

public abstract class RowInProcessCallsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardMain;

  @NonNull
  public final RelativeLayout containerHeaderData;

  @NonNull
  public final RelativeLayout containerStatusInfo;

  @NonNull
  public final AppCompatImageView imgCallType;

  /**
   * Root view of the row: the subclass takes it from slot 0 of its mapped view array, the slot
   * reserved for the root.
   */
  @NonNull
  public final SwipeRevealLayout layoutMain;

  @NonNull
  public final LinearLayoutCompat lvCall;

  @NonNull
  public final LinearLayoutCompat lvDelete;

  @NonNull
  public final LinearLayoutCompat lvSendSms;

  @NonNull
  public final AppCompatTextView txtCallDateTime;

  @NonNull
  public final AppCompatTextView txtCaller;

  @NonNull
  public final AppCompatTextView txtPatientTypeVisitType;

  @NonNull
  public final AppCompatTextView txtSmsRequestType;

  @NonNull
  public final AppCompatTextView txtStatus;

  @NonNull
  public final View viewSeparator;

  @Bindable
  protected PatientCallLog mData;

  /**
   * Receives views that the subclass has already located; _localFieldCount is the number of
   * observable fields the binding tracks and is passed to ViewDataBinding unchanged.
   */
  protected RowInProcessCallsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardMain, RelativeLayout containerHeaderData,
      RelativeLayout containerStatusInfo, AppCompatImageView imgCallType,
      SwipeRevealLayout layoutMain, LinearLayoutCompat lvCall, LinearLayoutCompat lvDelete,
      LinearLayoutCompat lvSendSms, AppCompatTextView txtCallDateTime, AppCompatTextView txtCaller,
      AppCompatTextView txtPatientTypeVisitType, AppCompatTextView txtSmsRequestType,
      AppCompatTextView txtStatus, View viewSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMain = cardMain;
    this.containerHeaderData = containerHeaderData;
    this.containerStatusInfo = containerStatusInfo;
    this.imgCallType = imgCallType;
    this.layoutMain = layoutMain;
    this.lvCall = lvCall;
    this.lvDelete = lvDelete;
    this.lvSendSms = lvSendSms;
    this.txtCallDateTime = txtCallDateTime;
    this.txtCaller = txtCaller;
    this.txtPatientTypeVisitType = txtPatientTypeVisitType;
    this.txtSmsRequestType = txtSmsRequestType;
    this.txtStatus = txtStatus;
    this.viewSeparator = viewSeparator;
  }

  /**
   * The subclass decides whether a new model also schedules a rebind.
   */
  public abstract void setData(@Nullable PatientCallLog Data);

  @Nullable
  public PatientCallLog getData() {
    return mData;
  }

  @NonNull
  public static RowInProcessCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowInProcessCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which row layout this binding is created for.
    return ViewDataBinding.<RowInProcessCallsBinding>inflateInternal(inflater, R.layout.row_in_process_calls, root, attachToRoot, component);
  }

  @NonNull
  public static RowInProcessCallsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowInProcessCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowInProcessCallsBinding>inflateInternal(inflater, R.layout.row_in_process_calls, null, false, component);
  }

  /**
   * The view is expected to come from row_in_process_calls, since that layout id selects the
   * binding class.
   */
  public static RowInProcessCallsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowInProcessCallsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns the general ViewDataBinding type.
    return (RowInProcessCallsBinding)bind(component, view, R.layout.row_in_process_calls);
  }
}
