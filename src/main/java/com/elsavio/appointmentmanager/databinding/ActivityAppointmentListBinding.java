/*
 * Holds typed references to the views of the activity_appointment_list layout: three floating
 * buttons with two labels, a swipe-refresh container, a RecyclerView, a no-data view and the
 * binding of an included toolbar. It declares no bindable variables, so all content is set
 * directly on these fields. The static factories pass the layout id to ViewDataBinding, which
 * builds the concrete subclass and casts it to this type.
 */
package com.elsavio.appointmentmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elsavio.appointmentmanager.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityAppointmentListBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabActions;

  @NonNull
  public final FloatingActionButton fabAddPatient;

  @NonNull
  public final FloatingActionButton fabBookAppointment;

  /**
   * Typed as a plain View, so only View methods such as visibility changes are available without a
   * cast.
   */
  @NonNull
  public final View noData;

  @NonNull
  public final SwipeRefreshLayout refreshList;

  @NonNull
  public final RecyclerView rvAppointments;

  /**
   * A nested binding of the common_toolbar layout. Its views are reached through its own fields.
   */
  @NonNull
  public final CommonToolbarBinding toolbarAppointmentList;

  @NonNull
  public final TextView txtLblAddPatient;

  @NonNull
  public final TextView txtLblBookAppointment;

  /**
   * Receives views already looked up and cast by the concrete subclass, in this parameter order.
   */
  protected ActivityAppointmentListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton fabActions, FloatingActionButton fabAddPatient,
      FloatingActionButton fabBookAppointment, View noData, SwipeRefreshLayout refreshList,
      RecyclerView rvAppointments, CommonToolbarBinding toolbarAppointmentList,
      TextView txtLblAddPatient, TextView txtLblBookAppointment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabActions = fabActions;
    this.fabAddPatient = fabAddPatient;
    this.fabBookAppointment = fabBookAppointment;
    this.noData = noData;
    this.refreshList = refreshList;
    this.rvAppointments = rvAppointments;
    this.toolbarAppointmentList = toolbarAppointmentList;
    // Links the nested toolbar binding to this one. It must follow the assignment above, because
    // it reads the field.
    setContainedBinding(this.toolbarAppointmentList);
    this.txtLblAddPatient = txtLblAddPatient;
    this.txtLblBookAppointment = txtLblBookAppointment;
  }

  @NonNull
  public static ActivityAppointmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and forwards root and attachToRoot to the four-argument
    // form unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAppointmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAppointmentListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_appointment_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppointmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAppointmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching. The caller must place the root view.
    return (ActivityAppointmentListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_appointment_list, null, false, component);
  }

  @NonNull
  public static ActivityAppointmentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAppointmentListBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves to the inherited static bind(Object, View, int). The cast holds only when the
    // layout id maps to a subclass of this type.
    return (ActivityAppointmentListBinding)bind(component, view, R.layout.activity_appointment_list);
  }
}
