/*
 * Holds typed references to the login layout's sign-in button, the two text fields and the
 * password field's wrapper, plus the LoginRequestModel variable the layout binds. Static factories
 * inflate or bind the layout through ViewDataBinding, which creates the concrete subclass; that
 * subclass implements the setter and keeps the fields and the model in step in both directions.
 */
package com.elsavio.appointmentmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavio.appointmentmanager.R;
import com.elsavio.appointmentmanager.webApi.LoginRequestModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for R.layout.activity_login: the sign-in screen; loginReqMdl.username and .password are
 * bound both ways to the two fields.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSignIn;

  @NonNull
  public final TextInputEditText edtEmailMobile;

  @NonNull
  public final TextInputEditText edtPassword;

  @NonNull
  public final TextInputLayout inlPassword;

  @Bindable
  protected LoginRequestModel mLoginReqMdl;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSignIn, TextInputEditText edtEmailMobile, TextInputEditText edtPassword,
      TextInputLayout inlPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignIn = btnSignIn;
    this.edtEmailMobile = edtEmailMobile;
    this.edtPassword = edtPassword;
    this.inlPassword = inlPassword;
  }

  /**
   * The concrete class stores the model, flags it dirty, notifies listeners and requests a rebind;
   * null is accepted.
   */
  public abstract void setLoginReqMdl(@Nullable LoginRequestModel LoginReqMdl);

  @Nullable
  public LoginRequestModel getLoginReqMdl() {
    // Returns the same instance last passed to the setter, or null if none was set.
    return mLoginReqMdl;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller adds the returned root to a view hierarchy.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view; the cast assumes it came from the login layout.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
