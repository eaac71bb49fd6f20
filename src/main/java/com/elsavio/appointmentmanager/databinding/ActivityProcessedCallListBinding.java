/*
 * Declares the typed view holder for the processed-call list screen: a placeholder view for the
 * empty state, the recycler, the swipe-refresh container around it, and the included toolbar's own
 * binding. The static inflate overloads build a new view tree from
 * R.layout.activity_processed_call_list, and the bind overloads wrap a tree that already exists.
 * Overloads that take no component pass DataBindingUtil's default one. The concrete subclass fills
 * the final fields once, through the protected constructor.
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
 * Binding for R.layout.activity_processed_call_list: the processed-call list.
 */
public abstract class ActivityProcessedCallListBinding extends ViewDataBinding {
  @NonNull
  public final View noData;

  @NonNull
  public final RecyclerView recyclerProcessedCalls;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CommonToolbarBinding toolbar;

  protected ActivityProcessedCallListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View noData, RecyclerView recyclerProcessedCalls, SwipeRefreshLayout swipeRefreshLayout,
      CommonToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noData = noData;
    this.recyclerProcessedCalls = recyclerProcessedCalls;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    // Makes this binding the toolbar binding's container, so a rebind the toolbar asks for is
    // carried out together with this binding's own.
    setContainedBinding(this.toolbar);
  }

  @NonNull
  public static ActivityProcessedCallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the new view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProcessedCallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProcessedCallListBinding>inflateInternal(inflater, R.layout.activity_processed_call_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProcessedCallListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProcessedCallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attach returns the view detached, without any parent layout
    // parameters.
    return ViewDataBinding.<ActivityProcessedCallListBinding>inflateInternal(inflater, R.layout.activity_processed_call_list, null, false, component);
  }

  public static ActivityProcessedCallListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProcessedCallListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_processed_call_list tree for this cast to hold.
    return (ActivityProcessedCallListBinding)bind(component, view, R.layout.activity_processed_call_list);
  }
}
