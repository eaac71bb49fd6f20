/*
 * Declares the typed view holder for the shared toolbar layout, which both
 * activity_processed_call_list and activity_web_view include. Its fields are the Toolbar, which is
 * also the layout's root, the title text view and the header logo image. The static inflate
 * overloads build a fresh tree from R.layout.common_toolbar, and the bind overloads wrap an
 * existing one. Overloads without a component take the default one from DataBindingUtil.
 */
package com.elsavio.appointmentmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavio.appointmentmanager.R;

/**
 * Binding for R.layout.common_toolbar: the toolbar every screen includes: the bar itself, its title
 * and its header logo.
 */
public abstract class CommonToolbarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgHeaderLogo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView txtTitle;

  protected CommonToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgHeaderLogo, Toolbar toolbar, AppCompatTextView txtTitle) {
    // The layout has no observable fields of its own, so the subclass passes a local field count
    // of 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHeaderLogo = imgHeaderLogo;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component arrives as a plain Object and goes unchanged to inflateInternal.
    return ViewDataBinding.<CommonToolbarBinding>inflateInternal(inflater, R.layout.common_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: there is no parent, so the view gets no attach and no layout parameters
    // from a parent.
    return ViewDataBinding.<CommonToolbarBinding>inflateInternal(inflater, R.layout.common_toolbar, null, false, component);
  }

  public static CommonToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed must be the Toolbar at the root of a common_toolbar tree.
    return (CommonToolbarBinding)bind(component, view, R.layout.common_toolbar);
  }
}
