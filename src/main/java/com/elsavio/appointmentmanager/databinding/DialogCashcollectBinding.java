/*
 * Declares the typed view holder for the fee dialog: two TextInputEditText fields for the two fees
 * and a text view for the total. Nothing here computes the total; the fields only expose the
 * views. The inflate overloads create a new tree from R.layout.dialog_cashcollect, and the bind
 * overloads wrap an existing one. Overloads without a component use DataBindingUtil's default one.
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

import com.elsavio.appointmentmanager.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for R.layout.dialog_cashcollect: the fee collection dialog: subscription fee,
 * consultation fee and the total.
 */
public abstract class DialogCashcollectBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText edtConsulatationFees;

  @NonNull
  public final TextInputEditText edtSubscriptionFees;

  @NonNull
  public final AppCompatTextView edttotal;

  protected DialogCashcollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText edtConsulatationFees, TextInputEditText edtSubscriptionFees,
      AppCompatTextView edttotal) {
    // Both fee fields share a type, so an argument swapped between them would still compile. The
    // subclass passes slot 2 as the consultation field and slot 1 as the subscription field.
    super(_bindingComponent, _root, _localFieldCount);
    this.edtConsulatationFees = edtConsulatationFees;
    this.edtSubscriptionFees = edtSubscriptionFees;
    this.edttotal = edttotal;
  }

  @NonNull
  public static DialogCashcollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCashcollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new view is added to root only when root is non-null and attachToRoot is true.
    return ViewDataBinding.<DialogCashcollectBinding>inflateInternal(inflater, R.layout.dialog_cashcollect, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCashcollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCashcollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCashcollectBinding>inflateInternal(inflater, R.layout.dialog_cashcollect, null, false, component);
  }

  public static DialogCashcollectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCashcollectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_cashcollect tree for this cast to hold.
    return (DialogCashcollectBinding)bind(component, view, R.layout.dialog_cashcollect);
  }
}
