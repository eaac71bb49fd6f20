/*
 * Declares the abstract binding for the raw_opdlist_data layout. It holds final references to the
 * separator view and the location text view, keeps the bound OpdListModelData item in mData, and
 * offers static factories that either inflate the layout or attach to an existing view. Every
 * factory path resolves R.layout.raw_opdlist_data. The subclass RawOpdlistDataBindingImpl supplies
 * setData and the actual view updates.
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
import com.elsavio.appointmentmanager.models.OpdListModel;

public abstract class RawOpdlistDataBinding extends ViewDataBinding {

    @NonNull
    public final View separator;

    @NonNull
    public final AppCompatTextView txtLocation;

    @Bindable
    protected OpdListModel.OpdListModelData mData;

    /**
     * The subclass locates the views in the inflated tree and passes them in. _localFieldCount is
     * the number of observable fields the binding watches, and the subclass passes 0.
     */
    protected RawOpdlistDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View separator, AppCompatTextView txtLocation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separator = separator;
        this.txtLocation = txtLocation;
    }

    public abstract void setData(@Nullable OpdListModel.OpdListModelData Data);

    @Nullable
    public OpdListModel.OpdListModelData getData() {
        return mData;
    }

    @NonNull
    public static RawOpdlistDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Substitutes the default DataBindingComponent, which is null when none has been set, and
        // delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type, Object for
     * backwards compatibility
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static RawOpdlistDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflation goes through the library, so this layout id yields the matching concrete
        // binding. As with LayoutInflater, a false attachToRoot means root only supplies layout
        // parameters.
        return ViewDataBinding.<RawOpdlistDataBinding>inflateInternal(inflater, R.layout.raw_opdlist_data, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RawOpdlistDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Same default-component delegation, for the form with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type, Object for
     * backwards compatibility
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @NonNull
    @Deprecated
    public static RawOpdlistDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the new root has no parent layout
        // parameters until a caller adds it to a container.
        return ViewDataBinding.<RawOpdlistDataBinding>inflateInternal(inflater, R.layout.raw_opdlist_data, null, false, bindingComponent);
    }

    public static RawOpdlistDataBinding bind(@NonNull View view) {
        // Returns the binding for a view already inflated from raw_opdlist_data, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type, Object for
     * backwards compatibility
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static RawOpdlistDataBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The library returns a general ViewDataBinding for the layout id, and it is narrowed here
        // to this type.
        return (RawOpdlistDataBinding)bind(bindingComponent, view, R.layout.raw_opdlist_data);
    }
}
