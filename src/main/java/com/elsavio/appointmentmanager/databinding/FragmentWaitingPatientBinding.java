/*
 * Gives typed access to the noData view, the patient-list RecyclerView and the SwipeRefreshLayout
 * of the fragment_waiting_patient layout. Instances come from static inflate or bind methods that
 * hand the work to ViewDataBinding.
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
 * Abstract and with a protected constructor, so it cannot be built directly by user code.
 */
public abstract class FragmentWaitingPatientBinding extends ViewDataBinding {
  /**
   * Only typed as View, so code using it must cast to reach methods of its real widget class.
   */
  @NonNull
  public final View noData;

  @NonNull
  public final RecyclerView recyclerPatientList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Stores each view once, for as long as the binding lives. _localFieldCount tells the parent how
   * many observable fields the binding watches.
   */
  protected FragmentWaitingPatientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View noData, RecyclerView recyclerPatientList, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noData = noData;
    this.recyclerPatientList = recyclerPatientList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Uses the DataBindingUtil default component; root and attachToRoot behave as they do for
   * LayoutInflater.
   */
  @NonNull
  public static FragmentWaitingPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every overload that takes a root ends here, passing the layout id to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static FragmentWaitingPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWaitingPatientBinding>inflateInternal(inflater, R.layout.fragment_waiting_patient, root, attachToRoot, component);
  }

  /**
   * Goes on to the null-root path through the default component.
   */
  @NonNull
  public static FragmentWaitingPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no root and attachToRoot false, the returned view stays detached until the caller adds
   * it.
   */
  @Deprecated
  @NonNull
  public static FragmentWaitingPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWaitingPatientBinding>inflateInternal(inflater, R.layout.fragment_waiting_patient, null, false, component);
  }

  /**
   * Binds an existing fragment_waiting_patient view instead of inflating one.
   */
  public static FragmentWaitingPatientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id decides which binding class ViewDataBinding returns, and the cast expects it to
   * extend this one.
   */
  @Deprecated
  public static FragmentWaitingPatientBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentWaitingPatientBinding)bind(component, view, R.layout.fragment_waiting_patient);
  }
}
