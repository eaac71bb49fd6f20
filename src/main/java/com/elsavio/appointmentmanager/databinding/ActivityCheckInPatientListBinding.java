/*
 * Holds typed references to the check-in list layout's tab strip, included toolbar binding and
 * pager, and offers static factories that inflate or bind that layout. Each factory hands the
 * layout id to ViewDataBinding, which builds the concrete subclass and fills these fields through
 * the protected constructor. The toolbar binding is registered as contained, so the concrete class
 * can drive it from its own invalidate and execute steps.
 */
package com.elsavio.appointmentmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavio.appointmentmanager.R;
import com.elsavio.appointmentmanager.utils.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.activity_check_in_patient_list: the check-in queue: tabs over a pager of the
 * three patient lists.
 */
public abstract class ActivityCheckInPatientListBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabPatientStage;

  @NonNull
  public final CommonToolbarBinding toolbar;

  @NonNull
  public final NonSwipeableViewPager viewPagerAppointment;

  /**
   * Receives the views already located and cast by the concrete class; the fields are final, so
   * none can be swapped after construction.
   */
  protected ActivityCheckInPatientListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabPatientStage, CommonToolbarBinding toolbar, NonSwipeableViewPager
      viewPagerAppointment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabPatientStage = tabPatientStage;
    this.toolbar = toolbar;
    // Runs after the toolbar field is assigned and makes this binding the toolbar binding's
    // parent, so a rebind the toolbar requests is routed up to this binding.
    setContainedBinding(this.toolbar);
    this.viewPagerAppointment = viewPagerAppointment;
  }

  @NonNull
  public static ActivityCheckInPatientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, which is null unless the app
    // installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCheckInPatientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckInPatientListBinding>inflateInternal(inflater, R.layout.activity_check_in_patient_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckInPatientListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCheckInPatientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityCheckInPatientListBinding>inflateInternal(inflater, R.layout.activity_check_in_patient_list, null, false, component);
  }

  public static ActivityCheckInPatientListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckInPatientListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view; the cast relies on that view having come from this same
    // layout.
    return (ActivityCheckInPatientListBinding)bind(component, view, R.layout.activity_check_in_patient_list);
  }
}
