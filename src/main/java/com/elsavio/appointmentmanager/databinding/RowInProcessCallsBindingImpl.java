/*
 * Binds the in-process call row: the constructor walks the inflated view tree once, fills the
 * parent's view fields from an array indexed by the id table below, and then marks the binding for
 * a first rebind. A long bit mask guarded by synchronized(this) records pending work:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings takes and clears it. No
 * view is written from the model here, and setData only keeps the reference for getData.
 */
package com.elsavio.appointmentmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elsavio.appointmentmanager.R;

public class RowInProcessCallsBindingImpl extends RowInProcessCallsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so
        // numbering starts at 1, and thirteen ids plus the root make the 14 slots asked of
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_delete, 1);
        sViewsWithIds.put(R.id.lv_send_sms, 2);
        sViewsWithIds.put(R.id.lv_call, 3);
        sViewsWithIds.put(R.id.card_main, 4);
        sViewsWithIds.put(R.id.container_header_data, 5);
        sViewsWithIds.put(R.id.txt_caller, 6);
        sViewsWithIds.put(R.id.txt_call_date_time, 7);
        sViewsWithIds.put(R.id.container_status_info, 8);
        sViewsWithIds.put(R.id.txt_patient_type_visit_type, 9);
        sViewsWithIds.put(R.id.txt_sms_request_type, 10);
        sViewsWithIds.put(R.id.img_call_type, 11);
        sViewsWithIds.put(R.id.view_separator, 12);
        sViewsWithIds.put(R.id.txt_status, 13);
    }

    public RowInProcessCallsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings visits the root and its descendants, storing each view whose id is in
        // sViewsWithIds at its mapped index in a new 14-element array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RowInProcessCallsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not index order: cardMain comes from
        // slot 4 while the root layoutMain comes from slot 0; the 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.elsavio.appointmentmanager.utils.swipereveallayout.SwipeRevealLayout) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.view.View) bindings[12]
            );
        // Clears the root's plain tag, then setRootTag records this binding on the root so it can
        // be found again from the view.
        this.layoutMain.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, so hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the full-invalidate bit in the mapping below; assigning rather than
                // OR-ing replaces the initial all-ones value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable accepted; any other id returns false so the caller knows it
        // was not applied, and a wrong object type with id 1 fails the cast.
        if (1 == variableId) {
            setData((com.elsavio.appointmentmanager.models.PatientCallLog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.elsavio.appointmentmanager.models.PatientCallLog Data) {
        // Stores the model only; no flag is set and no rebind is requested.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the lock makes a change that arrives during this pass wait
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
