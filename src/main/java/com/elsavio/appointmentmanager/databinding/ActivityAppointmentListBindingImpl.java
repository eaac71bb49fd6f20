/*
 * Links the appointment-list layout to the view fields of its parent binding. A static table maps
 * view ids to slots in the array that mapBindings fills. The constructor casts each slot to the
 * type the parent constructor expects. The included common_toolbar binding is local field 0, and a
 * change to it sets dirty bit 0x1. invalidateAll sets bit 0x2 and passes the invalidation down to
 * the toolbar. executeBindings clears the flags and re-runs only the toolbar's bindings, because
 * this class sets no values of its own.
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
 * Concrete binding for activity_appointment_list. Views are found by their tags and ids; nothing is
 * bound.
 */
public class ActivityAppointmentListBindingImpl extends ActivityAppointmentListBinding {

    /**
     * Ten slots. The root, slot 0, includes common_toolbar, whose binding is stored in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar"},
            new int[] {1},
            new int[] {R.layout.common_toolbar});
        // Each view id gets a slot from 2 to 9. Together with the root at 0 and the toolbar at 1,
        // this fills all 10 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshList, 2);
        sViewsWithIds.put(R.id.rvAppointments, 3);
        sViewsWithIds.put(R.id.noData, 4);
        sViewsWithIds.put(R.id.txtLblAddPatient, 5);
        sViewsWithIds.put(R.id.fabAddPatient, 6);
        sViewsWithIds.put(R.id.txtLblBookAppointment, 7);
        sViewsWithIds.put(R.id.fabBookAppointment, 8);
        sViewsWithIds.put(R.id.fabActions, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAppointmentListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns the 10-slot array used by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAppointmentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves field 0 for the toolbar. The slots are passed in the
        // parent constructor's parameter order, not index order, so bindings[9] comes first.
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (android.view.View) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.elsavio.appointmentmanager.databinding.CommonToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // The root view sits in slot 0. Its tag, used for the lookup, is cleared once the view has
        // been found.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view, so later bind calls on that view can find it.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so any pending 0x1 bit is replaced by
                // 0x2.
                mDirtyFlags = 0x2L;
        }
        toolbarAppointmentList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work counts when it is in this binding's flags or in the included toolbar.
        if (toolbarAppointmentList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is forwarded so the included toolbar observes the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarAppointmentList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Only local field 0, the toolbar, is registered. Any other id falls through and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarAppointmentList((com.elsavio.appointmentmanager.databinding.CommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarAppointmentList(com.elsavio.appointmentmanager.databinding.CommonToolbarBinding ToolbarAppointmentList, int fieldId) {
        // Only fieldId 0 marks this binding dirty. Any other fieldId returns false and does not
        // trigger a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock before the toolbar runs. A change that
        // arrives during binding therefore sets a fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included toolbar's pending bindings.
        executeBindingsOn(toolbarAppointmentList);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarAppointmentList
        flag 1 (0x2L): null
    flag mapping end*/
}
