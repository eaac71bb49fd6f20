/*
 * Keeps the login model's username and password in step with the two text fields in both
 * directions. setLoginReqMdl stores the model, sets flag 0x1 and requests a rebind;
 * executeBindings then reads both getters into the fields, and on a full pass (flag 0x2) also
 * installs text watchers. Those watchers call the inverse listeners, which copy each field's text
 * back through the model's setters. No listener is registered on the model itself, so setter calls
 * made elsewhere reach the fields only after another setLoginReqMdl or invalidateAll.
 */
package com.elsavio.appointmentmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elsavio.appointmentmanager.R;

/**
 * Concrete binding for activity_login. Views are found by their tags and ids; the texts are bound
 * from loginReqMdl.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes; slots are 0 root, 1 email or mobile field, 2 password field, 3 password
        // wrapper, 4 button, the two fields being found by tag.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inlPassword, 3);
        sViewsWithIds.put(R.id.btnSignIn, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener edtEmailMobileandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginReqMdl.username
            //         is loginReqMdl.setUsername((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtEmailMobile);
            // Read into a local once so the null check and the setter call act on the same model.
            com.elsavio.appointmentmanager.webApi.LoginRequestModel loginReqMdl = mLoginReqMdl;

            // With no model set, the typed text stays only in the view.
            if (loginReqMdl != null) {
                loginReqMdl.setUsername(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener edtPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginReqMdl.password
            //         is loginReqMdl.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtPassword);
            // Same pattern as the username listener, writing to the password instead.
            com.elsavio.appointmentmanager.webApi.LoginRequestModel loginReqMdl = mLoginReqMdl;

            if (loginReqMdl != null) {
                loginReqMdl.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields: nothing here is watched for change notifications.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            );
        // Clears the tags the layout placed on the two bound fields, which mapBindings used to
        // find them.
        this.edtEmailMobile.setTag(null);
        this.edtPassword.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the catch-all flag; it still passes the 0x3 test, so the texts refresh and
                // the watchers are installed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is this layout's single variable; any other id returns false so the caller knows it
        // was not applied.
        if (2 == variableId) {
            setLoginReqMdl((com.elsavio.appointmentmanager.webApi.LoginRequestModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginReqMdl(@Nullable com.elsavio.appointmentmanager.webApi.LoginRequestModel LoginReqMdl) {
        this.mLoginReqMdl = LoginReqMdl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding before scheduling the pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String loginReqMdlUsername = null;
        java.lang.String loginReqMdlPassword = null;
        com.elsavio.appointmentmanager.webApi.LoginRequestModel loginReqMdl = mLoginReqMdl;

        // Worked case: after only setLoginReqMdl the mask is 0x1, so 0x1 & 0x3 is nonzero and the
        // texts are read and set, while 0x1 & 0x2 is zero and the watchers stay as they are. A
        // null model leaves both strings null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (loginReqMdl != null) {
                    // read loginReqMdl.username
                    loginReqMdlUsername = loginReqMdl.getUsername();
                    // read loginReqMdl.password
                    loginReqMdlPassword = loginReqMdl.getPassword();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter leaves a field alone when it already shows equal text, so a value the
            // watcher just stored does not loop back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtEmailMobile, loginReqMdlUsername);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtPassword, loginReqMdlPassword);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The three null callbacks leave the inverse listener as the only reaction to typing.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtEmailMobile, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtEmailMobileandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtPasswordandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginReqMdl
        flag 1 (0x2L): null
    flag mapping end*/
}
