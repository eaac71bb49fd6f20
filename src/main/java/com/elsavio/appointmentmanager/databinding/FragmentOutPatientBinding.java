/*
 * Gives typed access to the noData view, the patient-list RecyclerView and the SwipeRefreshLayout
 * of the fragment_out_patient layout. It uses static inflate and bind methods that delegate to
 * ViewDataBinding.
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
 * Abstract with a protected constructor, so instances come only from the methods below.
 */
public abstract class FragmentOutPatientBinding extends ViewDataBinding {
  /**
   * Declared as plain View, so a cast is needed before calling anything specific to its actual
   * widget class.
   */
  @NonNull
  public final View noData;

  @NonNull
  public final RecyclerView recyclerPatientList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Sets each view once; the fields never change afterwards. _localFieldCount is handed to
   * ViewDataBinding as the number of watched observable fields.
   */
  protected FragmentOutPatientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View noData, RecyclerView recyclerPatientList, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noData = noData;
    this.recyclerPatientList = recyclerPatientList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Takes the default component; a non-null root with attachToRoot false gives layout parameters
   * without attaching the view.
   */
  @NonNull
  public static FragmentOutPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload that takes a root ends here, handing the layout id to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static FragmentOutPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOutPatientBinding>inflateInternal(inflater, R.layout.fragment_out_patient, root, attachToRoot, component);
  }

  /**
   * Goes on to the overload that passes a null root and false.
   */
  @NonNull
  public static FragmentOutPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The returned root view has no parent, so the caller must add it to a container.
   */
  @Deprecated
  @NonNull
  public static FragmentOutPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOutPatientBinding>inflateInternal(inflater, R.layout.fragment_out_patient, null, false, component);
  }

  /**
   * Wraps an already inflated fragment_out_patient view, using the default component.
   */
  public static FragmentOutPatientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id lets ViewDataBinding pick the binding class, and the cast expects it to extend
   * this one.
   */
  @Deprecated
  public static FragmentOutPatientBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOutPatientBinding)bind(component, view, R.layout.fragment_out_patient);
  }
}
