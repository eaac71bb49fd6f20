/*
 * Gives typed access to the RecyclerView of the dialog_secretary_location layout, through static
 * inflate and bind methods that hand the work to ViewDataBinding and return an instance of this
 * class.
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

import com.elsavio.appointmentmanager.R;

/**
 * Abstract with a protected constructor, so instances come only from the inflate and bind methods
 * below.
 */
public abstract class DialogSecretaryLocationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvLocationList;

  /**
   * Keeps the list view for as long as the binding lives. _localFieldCount goes to the parent as
   * the number of watched observable fields.
   */
  protected DialogSecretaryLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvLocationList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLocationList = rvLocationList;
  }

  /**
   * Uses the DataBindingUtil default component; root and attachToRoot follow LayoutInflater rules.
   */
  @NonNull
  public static DialogSecretaryLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload that takes a root ends here, with the layout id passed to
   * inflateInternal.
   */
  @Deprecated
  @NonNull
  public static DialogSecretaryLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSecretaryLocationBinding>inflateInternal(inflater, R.layout.dialog_secretary_location, root, attachToRoot, component);
  }

  /**
   * Goes on to the null-root path, so the returned view has no parent until the caller adds it.
   */
  @NonNull
  public static DialogSecretaryLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSecretaryLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSecretaryLocationBinding>inflateInternal(inflater, R.layout.dialog_secretary_location, null, false, component);
  }

  /**
   * Binds a view already inflated from dialog_secretary_location instead of inflating a new one.
   */
  public static DialogSecretaryLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id lets ViewDataBinding choose the binding class, and the cast expects that class
   * to extend this one.
   */
  @Deprecated
  public static DialogSecretaryLocationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogSecretaryLocationBinding)bind(component, view, R.layout.dialog_secretary_location);
  }
}
