/*
 * Concrete binding for a processed-call row that only collects views: slot 0 is the root, found by
 * its tag, and slots 1 to 9 are children found by id. setData stores the call log without marking
 * anything dirty. executeBindings only clears the flags that the constructor's invalidateAll set,
 * since no view depends on the data.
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
 * Concrete binding for row_processed_calls. Views are found by their tags and ids; nothing is
 * bound.
 */
public class RowProcessedCallsBindingImpl extends RowProcessedCallsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each of the nine children is looked up by id, so none needs a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_call, 1);
        sViewsWithIds.put(R.id.lv_send_sms, 2);
        sViewsWithIds.put(R.id.lv_reschedule, 3);
        sViewsWithIds.put(R.id.txt_patient_name, 4);
        sViewsWithIds.put(R.id.txt_patient_mobile_number, 5);
        sViewsWithIds.put(R.id.txt_appointment_date_time, 6);
        sViewsWithIds.put(R.id.txt_patient_type_visit_type, 7);
        sViewsWithIds.put(R.id.txt_sms_request_type, 8);
        sViewsWithIds.put(R.id.txt_status, 9);
    }

    public RowProcessedCallsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus nine ids, highest index 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RowProcessedCallsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, so lvReschedule takes slot 3 before lvSendSms
        // takes slot 2, and the name text is slot 4 though passed seventh.
        super(bindingComponent, root, 0
            , (com.elsavio.appointmentmanager.utils.swipereveallayout.SwipeRevealLayout) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Only the root carried a lookup tag.
        this.layoutMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 makes hasPendingBindings true until the next executeBindings clears it.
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
        // Variable id 1 maps to setData; other ids are reported as not set.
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
        // Only stored for getData. No flag is set and no rebind is requested, since no view reads
        // it.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are watched, so nothing can turn dirty here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is the whole pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
