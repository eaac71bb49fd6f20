/*
 * Concrete binding for dialog_walk_in_out that maps the inflated views onto the parent class's
 * fields. A static table numbers the seven views that have ids, mapBindings collects the tree into
 * an array by those numbers, and the private constructor hands the entries to the parent in field
 * order. With no variables declared, the dirty flag is set once by invalidateAll and cleared by
 * executeBindings, and no view is updated.
 */
package com.elsavio.appointmentmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elsavio.appointmentmanager.R;

public class DialogWalkInOutBindingImpl extends DialogWalkInOutBinding {

    /**
     * No include tags to resolve, so mapBindings relies only on the id table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 follow the order of the views in the layout; slot 0 is kept for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.inlLocation, 1);
        sViewsWithIds.put(R.id.edtLocation, 2);
        sViewsWithIds.put(R.id.chkIsMedicalOfficer, 3);
        sViewsWithIds.put(R.id.inlMedicalOfficer, 4);
        sViewsWithIds.put(R.id.edtMedicalOfficer, 5);
        sViewsWithIds.put(R.id.inlOpd, 6);
        sViewsWithIds.put(R.id.edtOpd, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * 8 slots: the root at 0 plus seven views with ids at 1 to 7.
     */
    public DialogWalkInOutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Indices come from the table. For example, R.id.edtLocation maps to 2, so bindings[2] fills
     * the second view argument, edtLocation. An index that doesn't match the table would give a
     * field the wrong view or make the cast fail.
     */
    private DialogWalkInOutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            );
        // bindings[0] is the root slot that the id table leaves free.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag, then setRootTag records this binding on the root view for
        // later lookups from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the all-ones starting value with bit 0 only, the single flag in the mapping, and
     * schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or any invalidateAll until executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns true without storing anything, whatever the id, because the layout has no
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always false; the binding watches no observable fields, which matches the local-field count
     * of 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and clears the flags under the same lock as invalidateAll, so a concurrent
     * invalidation is not lost between the read and the clear. Nothing is bound afterwards.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
