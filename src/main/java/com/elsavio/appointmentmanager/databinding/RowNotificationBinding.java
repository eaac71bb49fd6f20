/*
 * Holds a typed reference to each view of the notification row and the
 * NotificationModel.NotificationArr it shows, and creates instances for R.layout.row_notification.
 * The inflate overloads build a new row, while bind wraps one already inflated; both end in
 * ViewDataBinding, which creates the concrete subclass that fills the fields. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The view fields are
 * final, so each instance stays tied to one view tree.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavio.appointmentmanager.R;
import com.elsavio.appointmentmanager.models.NotificationModel.NotificationArr;
import com.elsavio.appointmentmanager.utils.swipereveallayout.SwipeRevealLayout;
import com.google.android.material.card.MaterialCardView;

public abstract class RowNotificationBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView clMain;

  @NonNull
  public final RelativeLayout containerInfo;

  @NonNull
  public final AppCompatImageView imgFurtherAction;

  @NonNull
  public final AppCompatImageView imgMessage;

  /**
   * Swipe container of the row, typed as the app's SwipeRevealLayout.
   */
  @NonNull
  public final SwipeRevealLayout srlNotification;

  @NonNull
  public final AppCompatTextView txtDelete;

  @NonNull
  public final AppCompatTextView txtNotificationDateTime;

  @NonNull
  public final AppCompatTextView txtNotificationDescription;

  @NonNull
  public final AppCompatTextView txtNotificationTitle;

  @NonNull
  public final AppCompatTextView txtSender;

  /**
   * Notification model for the row; written through the subclass's setData and read through
   * getData.
   */
  @Bindable
  protected NotificationArr mData;

  /**
   * Views arrive already located by the subclass; _localFieldCount, the number of tracked
   * observable fields, is passed on to ViewDataBinding unchanged.
   */
  protected RowNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView clMain, RelativeLayout containerInfo, AppCompatImageView imgFurtherAction,
      AppCompatImageView imgMessage, SwipeRevealLayout srlNotification, AppCompatTextView txtDelete,
      AppCompatTextView txtNotificationDateTime, AppCompatTextView txtNotificationDescription,
      AppCompatTextView txtNotificationTitle, AppCompatTextView txtSender) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.containerInfo = containerInfo;
    this.imgFurtherAction = imgFurtherAction;
    this.imgMessage = imgMessage;
    this.srlNotification = srlNotification;
    this.txtDelete = txtDelete;
    this.txtNotificationDateTime = txtNotificationDateTime;
    this.txtNotificationDescription = txtNotificationDescription;
    this.txtNotificationTitle = txtNotificationTitle;
    this.txtSender = txtSender;
  }

  /**
   * The subclass decides whether setting a new model also schedules a rebind.
   */
  public abstract void setData(@Nullable NotificationArr Data);

  @Nullable
  public NotificationArr getData() {
    // Null until setData has been called.
    return mData;
  }

  @NonNull
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which row layout is inflated.
    return ViewDataBinding.<RowNotificationBinding>inflateInternal(inflater, R.layout.row_notification, root, attachToRoot, component);
  }

  @NonNull
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowNotificationBinding>inflateInternal(inflater, R.layout.row_notification, null, false, component);
  }

  /**
   * The view is expected to have been inflated from row_notification, since that layout id selects
   * the binding class.
   */
  public static RowNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast from the general ViewDataBinding returned by the inherited bind.
    return (RowNotificationBinding)bind(component, view, R.layout.row_notification);
  }
}
