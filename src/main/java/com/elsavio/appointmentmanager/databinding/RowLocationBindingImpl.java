/*
 * Binds the location row: the constructor locates the root, the separator and txtLocation, then
 * asks for a first rebind. setData stores the model, sets flag 0x1 and schedules a rebind;
 * executeBindings later reads the location name and writes it into txtLocation. The flags are
 * shared between callers and the rebind pass, so each OR and each read-and-clear runs inside
 * synchronized(this).
 */
package com.elsavio.appointmentmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elsavio.appointmentmanager.R;

public class RowLocationBindingImpl extends RowLocationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only separator is found by id; txtLocation takes slot 1 through its binding tag and the
        // root takes slot 0, giving the 3 slots asked of mapBindings.
        sViewsWithIds.put(R.id.separator, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public RowLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Root RelativeLayout kept privately; its tag is cleared after mapping.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag that mapBindings used to find this view.
        this.txtLocation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-invalidate bit; executeBindings tests it together with the data bit through
                // the 0x3 mask.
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
        if (1 == variableId) {
            setData((com.elsavio.appointmentmanager.models.AppointmentListModel.Master) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.elsavio.appointmentmanager.models.AppointmentListModel.Master Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps a pending full invalidate: if 0x2 is still set, the flags become 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Reports a change to property id 1 to observers, then schedules the rebind that will
        // apply it.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and reset under the lock so a setData arriving during this pass is kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataLocationName = null;
        com.elsavio.appointmentmanager.models.AppointmentListModel.Master data = mData;

        // 0x3 covers both bits, so either a new model or a full invalidate refreshes the text; for
        // flags 0x1, 0x1 & 0x3 = 0x1, which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves dataLocationName null, so the label is set to null.
                if (data != null) {
                    // read data.locationName
                    dataLocationName = data.getLocationName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtLocation, dataLocationName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
