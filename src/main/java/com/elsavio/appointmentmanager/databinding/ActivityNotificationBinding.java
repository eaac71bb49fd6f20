/*
 * Holds typed references to the notification layout's empty-state view, pull-to-refresh wrapper,
 * list and included toolbar binding, and offers static factories that inflate or bind that layout.
 * ViewDataBinding builds the concrete subclass from the layout id and fills these fields through
 * the protected constructor. The toolbar binding is registered as contained so its rebind requests
 * travel up to this binding.
 */
package com.elsavio.appointmentmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elsavio.appointmentmanager.R;

/**
 * Binding for R.layout.activity_notification: the notification list.
 */
public abstract class ActivityNotificationBinding extends ViewDataBinding {
  @NonNull
  public final View noData;

  @NonNull
  public final SwipeRefreshLayout refreshNotificationList;

  @NonNull
  public final RecyclerView rvNotification;

  @NonNull
  public final CommonToolbarBinding toolbarNotification;

  /**
   * Field order matches the parameters; the concrete class picks the right array slot for each.
   */
  protected ActivityNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View noData, SwipeRefreshLayout refreshNotificationList, RecyclerView rvNotification,
      CommonToolbarBinding toolbarNotification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noData = noData;
    this.refreshNotificationList = refreshNotificationList;
    this.rvNotification = rvNotification;
    this.toolbarNotification = toolbarNotification;
    // Must follow the field assignment, since it registers that toolbar binding as a child of this
    // one.
    setContainedBinding(this.toolbarNotification);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to ViewDataBinding with this layout's id; a null component is accepted.
    return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate: the root comes back without a parent.
    return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, null, false, component);
  }

  public static ActivityNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_notification.
    return (ActivityNotificationBinding)bind(component, view, R.layout.activity_notification);
  }
}
