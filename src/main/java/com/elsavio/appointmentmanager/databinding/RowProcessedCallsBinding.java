/*
 * Base binding for one processed-call row: it holds final references to the row's views, the
 * bindable call-log field and the static factories. Every inflate overload ends in inflateInternal
 * with this layout, and bind wraps a view that is already inflated. The concrete subclass supplies
 * the views through the constructor and decides what setData does.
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
import com.elsavio.appointmentmanager.models.PatientCallLog;
import com.elsavio.appointmentmanager.utils.swipereveallayout.SwipeRevealLayout;

/**
 * Binding for R.layout.row_processed_calls: one processed-call row: the action strip (call, SMS,
 * reschedule) under the call card.
 */
public abstract class RowProcessedCallsBinding extends ViewDataBinding {
  /**
   * Root of the row, slot 0 in the concrete binding.
   */
  @NonNull
  public final SwipeRevealLayout layoutMain;

  @NonNull
  public final LinearLayoutCompat lvCall;

  @NonNull
  public final LinearLayoutCompat lvReschedule;

  @NonNull
  public final LinearLayoutCompat lvSendSms;

  /**
   * This and the following text views are found by id, and none of them is written by the binding.
   */
  @NonNull
  public final AppCompatTextView txtAppointmentDateTime;

  @NonNull
  public final AppCompatTextView txtPatientMobileNumber;

  @NonNull
  public final AppCompatTextView txtPatientName;

  @NonNull
  public final AppCompatTextView txtPatientTypeVisitType;

  @NonNull
  public final AppCompatTextView txtSmsRequestType;

  @NonNull
  public final AppCompatTextView txtStatus;

  /**
   * Read back by getData; null until setData is called.
   */
  @Bindable
  protected PatientCallLog mData;

  /**
   * _localFieldCount is how many observable fields the binding watches; the views arrive already
   * cast.
   */
  protected RowProcessedCallsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRevealLayout layoutMain, LinearLayoutCompat lvCall, LinearLayoutCompat lvReschedule,
      LinearLayoutCompat lvSendSms, AppCompatTextView txtAppointmentDateTime, AppCompatTextView
      txtPatientMobileNumber, AppCompatTextView txtPatientName, AppCompatTextView
      txtPatientTypeVisitType, AppCompatTextView txtSmsRequestType, AppCompatTextView txtStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMain = layoutMain;
    this.lvCall = lvCall;
    this.lvReschedule = lvReschedule;
    this.lvSendSms = lvSendSms;
    this.txtAppointmentDateTime = txtAppointmentDateTime;
    this.txtPatientMobileNumber = txtPatientMobileNumber;
    this.txtPatientName = txtPatientName;
    this.txtPatientTypeVisitType = txtPatientTypeVisitType;
    this.txtSmsRequestType = txtSmsRequestType;
    this.txtStatus = txtStatus;
  }

  public abstract void setData(@Nullable PatientCallLog Data);

  @Nullable
  public PatientCallLog getData() {
    return mData;
  }

  @NonNull
  public static RowProcessedCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowProcessedCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root; false uses root only for layout parameters, as
    // LayoutInflater does.
    return ViewDataBinding.<RowProcessedCallsBinding>inflateInternal(inflater, R.layout.row_processed_calls, root, attachToRoot, component);
  }

  @NonNull
  public static RowProcessedCallsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowProcessedCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the row is inflated detached and without layout parameters from any container.
    return ViewDataBinding.<RowProcessedCallsBinding>inflateInternal(inflater, R.layout.row_processed_calls, null, false, component);
  }

  public static RowProcessedCallsBinding bind(@NonNull View view) {
    // For a view already inflated from row_processed_calls, for example in a view holder.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowProcessedCallsBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowProcessedCallsBinding)bind(component, view, R.layout.row_processed_calls);
  }
}
