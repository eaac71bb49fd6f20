/*
 * Holds the views of the in-processed call list layout, which has no bindable variables. It keeps
 * final references to an empty-state view, the call-log RecyclerView, its SwipeRefreshLayout, the
 * included toolbar binding and a date text view. The inflate overloads build
 * R.layout.activity_in_processed_call_list, attaching it to a parent only when asked. The bind
 * overloads wrap a root view that already exists. All of them go through ViewDataBinding with this
 * layout id.
 */
package com.elsavio.appointmentmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elsavio.appointmentmanager.R;

@SuppressWarnings("unchecked")
public abstract class ActivityInProcessedCallListBinding extends ViewDataBinding {

  /**
   * Typed as a plain View, so only View-level operations such as visibility are available on it
   * without a cast.
   */
  @NonNull
  public final View noData;

  @NonNull
  public final RecyclerView recyclerCallLog;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Binding of the included common_toolbar layout. It is registered as contained, so its rebinds
   * run through this binding.
   */
  @NonNull
  public final CommonToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView txtDate;

  /**
   * Stores each located view once. The toolbar is registered as contained only after its field is
   * assigned, because setContainedBinding needs that instance.
   */
  protected ActivityInProcessedCallListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View noData, RecyclerView recyclerCallLog,
      SwipeRefreshLayout swipeRefreshLayout, CommonToolbarBinding toolbar,
      AppCompatTextView txtDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noData = noData;
    this.recyclerCallLog = recyclerCallLog;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    setContainedBinding(this.toolbar);
    this.txtDate = txtDate;
  }

  @NonNull
  public static ActivityInProcessedCallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInProcessedCallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInProcessedCallListBinding>inflateInternal(inflater, R.layout.activity_in_processed_call_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach the result. The caller must place
   * binding.getRoot() itself.
   */
  @NonNull
  public static ActivityInProcessedCallListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInProcessedCallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInProcessedCallListBinding>inflateInternal(inflater, R.layout.activity_in_processed_call_list, null, false, component);
  }

  public static ActivityInProcessedCallListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInProcessedCallListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of activity_in_processed_call_list.
    return (ActivityInProcessedCallListBinding)bind(component, view, R.layout.activity_in_processed_call_list);
  }
}
