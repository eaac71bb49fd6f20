/*
 * Holds the separator and location text view of the secretary location row plus the
 * LocationListModel.Location shown there, and creates instances for
 * R.layout.row_location_secretary. inflate builds a new row and bind wraps one that exists
 * already; both go through ViewDataBinding, which creates the concrete subclass. The overloads
 * without a component argument use DataBindingUtil.getDefaultComponent().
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
import com.elsavio.appointmentmanager.models.LocationListModel.Location;

public abstract class RowLocationSecretaryBinding extends ViewDataBinding {
  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView txtLocation;

  /**
   * Model for the row; the subclass's setData stores it and schedules a refresh of txtLocation.
   */
  @Bindable
  protected Location mData;

  /**
   * Stores the views the subclass has located; being final, they cannot be swapped later.
   */
  protected RowLocationSecretaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View separator, AppCompatTextView txtLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.separator = separator;
    this.txtLocation = txtLocation;
  }

  public abstract void setData(@Nullable Location Data);

  @Nullable
  public Location getData() {
    // Null before the first setData.
    return mData;
  }

  @NonNull
  public static RowLocationSecretaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLocationSecretaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowLocationSecretaryBinding>inflateInternal(inflater, R.layout.row_location_secretary, root, attachToRoot, component);
  }

  @NonNull
  public static RowLocationSecretaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLocationSecretaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowLocationSecretaryBinding>inflateInternal(inflater, R.layout.row_location_secretary, null, false, component);
  }

  /**
   * The view should come from row_location_secretary, since that layout id picks the binding
   * class.
   */
  public static RowLocationSecretaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowLocationSecretaryBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast from the general ViewDataBinding returned by the inherited bind.
    return (RowLocationSecretaryBinding)bind(component, view, R.layout.row_location_secretary);
  }
}
