/*
 * Implements the OPD list row binding. It maps the inflated raw_opdlist_data tree into three
 * slots, stores the model in setData, and writes the model's title into txtLocation when
 * executeBindings runs. The steps share mDirtyFlags, a bitmask guarded by synchronized(this):
 * setData sets 0x1, invalidateAll sets 0x2, and executeBindings copies and clears it before
 * reading the model. The text changes only after one of those two calls has requested a rebind.
 */
package com.elsavio.appointmentmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elsavio.appointmentmanager.R;
import com.elsavio.appointmentmanager.models.OpdListModel;

public class RawOpdlistDataBindingImpl extends RawOpdlistDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the separator is found by id, in slot 2. Slot 0 is the root and slot 1 is the text
        // view, found through its binding tag, so these indexes must match the casts in the
        // private constructor.
        sViewsWithIds.put(R.id.separator, 2);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public RawOpdlistDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array of 3 slots, which the private
        // constructor then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RawOpdlistDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the binding markers that inflation left on these views. setRootTag then stores
        // this binding on the root, which lets bind(View) find it again.
        this.rootLayout.setTag(null);
        this.txtLocation.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so txtLocation is written once even with no data set, and then
        // with null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 alone still passes the 0x3 test in executeBindings,
                // so every bound view is refreshed.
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
        // Id 1 is the only variable this layout declares. Any other id returns false, so a caller
        // can tell the variable was not taken. A value of the wrong type fails the cast with
        // ClassCastException.
        if (1 == variableId) {
            setData((OpdListModel.OpdListModelData) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setData(@Nullable OpdListModel.OpdListModelData Data) {
        this.mData = Data;
        synchronized(this) {
            // Example: after the constructor the flags are 0x2, and setData makes them 0x3. The
            // next executeBindings copies 0x3, resets the field to 0 and writes the title.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change
        // ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears under the lock, so a setData that arrives during this pass sets a
            // fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        String dataTitle = null;
        OpdListModel.OpdListModelData data = mData;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves dataTitle null. That null is still written to the view,
                // which empties any earlier text.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.txtLocation, dataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
