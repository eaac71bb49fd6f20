/*
 * Implements the slot row binding. The constructor maps the two-view tree, setData stores a slot
 * model, and executeBindings passes both the whole model and its slot string to static helpers on
 * AppointmentSlotModel.Slots. The steps coordinate through mDirtyFlags under synchronized(this):
 * setData sets 0x1 and invalidateAll sets 0x2. executeBindings copies and clears the flags, and
 * acts whenever either bit was set.
 */
package com.elsavio.appointmentmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elsavio.appointmentmanager.models.AppointmentSlotModel;

public class RowAppointmentSlotsBindingImpl extends RowAppointmentSlotsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is located by id alone, so there is no id table, and both slots come from
        // binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public RowAppointmentSlotsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the ConstraintLayout root and 1 is txtSlot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RowAppointmentSlotsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the binding tags left by inflation. setRootTag then stores this binding on the
        // root for later lookup.
        this.txtSlot.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the helpers run once with a null model if setData has not
        // been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 mask, which forces a full refresh.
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
        // Only variable id 1 is accepted. Other ids return false, and a value of another type
        // fails the cast.
        if (1 == variableId) {
            setData((AppointmentSlotModel.Slots) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setData(@Nullable AppointmentSlotModel.Slots Data) {
        this.mData = Data;
        synchronized(this) {
            // Example: the flags are 0 after a pass, and setData makes them 0x1. The next pass
            // computes 0x1 & 0x3 = 0x1 and rebinds.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears under the lock, so a concurrent setData is kept for the next pass.
            mDirtyFlags = 0;
        }
        String dataSlot = null;
        AppointmentSlotModel.Slots data = mData;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves dataSlot null, and that null is still passed to setTime
                // below.
                if (data != null) {
                    // read data.slot
                    dataSlot = data.getSlot();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The background helper gets the model itself, which may be null. The time helper gets
            // only the slot string and the display pattern hh:mm a.
            AppointmentSlotModel.Slots.changeBackground(this.txtSlot, data);
            AppointmentSlotModel.Slots.setTime(this.txtSlot, dataSlot, "hh:mm a");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
