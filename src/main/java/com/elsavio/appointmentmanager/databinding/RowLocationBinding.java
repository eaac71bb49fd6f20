/*
 * Holds the two views of the location row and the AppointmentListModel.Master whose location name
 * it shows. Static inflate and bind methods create an instance for R.layout.row_location. The
 * overloads without a component delegate with DataBindingUtil.getDefaultComponent(), and
 * ViewDataBinding creates the concrete subclass that fills the fields.
 */
package com.elsavio.appointmentmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavio.appointmentmanager.R;
import com.elsavio.appointmentmanager.models.AppointmentListModel.Master;

public abstract class RowLocationBinding extends ViewDataBinding {
  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView txtLocation;

  /**
   * Current row model: the subclass's setData writes it and schedules a refresh of txtLocation,
   * and getData reads it.
   */
  @Bindable
  protected Master mData;

  /**
   * Views arrive already located and are set only once, here.
   */
  protected RowLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View separator, AppCompatTextView txtLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.separator = separator;
    this.txtLocation = txtLocation;
  }

  public abstract void setData(@Nullable Master Data);

  @Nullable
  public Master getData() {
    // Null until setData has been called.
    return mData;
  }

  @NonNull
  public static RowLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowLocationBinding>inflateInternal(inflater, R.layout.row_location, root, attachToRoot, component);
  }

  @NonNull
  public static RowLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowLocationBinding>inflateInternal(inflater, R.layout.row_location, null, false, component);
  }

  /**
   * The view is expected to have been inflated from row_location, since that layout id selects the
   * binding class.
   */
  public static RowLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowLocationBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowLocationBinding)bind(component, view, R.layout.row_location);
  }
}
