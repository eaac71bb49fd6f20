/*
 * Concrete binding for dialog_patient_details_sms that turns the inflated view tree into the typed
 * fields of its parent class. A static table gives each view that has an id a slot number. The
 * public constructor has mapBindings scan the tree into an array by that table, and the private
 * constructor passes the array entries to the parent in field order. The layout declares no
 * variables, so the rebind cycle only moves one dirty flag: the constructor sets it through
 * invalidateAll, and executeBindings clears it without touching any view.
 */
package com.elsavio.appointmentmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elsavio.appointmentmanager.R;

public class DialogPatientDetailsSmsBindingImpl extends DialogPatientDetailsSmsBinding {

    /**
     * No include tags to resolve, so mapBindings works from the id table alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the order of the views in the layout, from 1 to 15. Slot 0 belongs to
     * the root, which has no entry in this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_header_title, 1);
        sViewsWithIds.put(R.id.container_patient_info, 2);
        sViewsWithIds.put(R.id.tnl_patient_name, 3);
        sViewsWithIds.put(R.id.edt_patient_name, 4);
        sViewsWithIds.put(R.id.tnl_appointment_date, 5);
        sViewsWithIds.put(R.id.edt_appointment_date, 6);
        sViewsWithIds.put(R.id.radio_grp_patient_type, 7);
        sViewsWithIds.put(R.id.rb_patient_type_new, 8);
        sViewsWithIds.put(R.id.rb_patient_type_follow_up, 9);
        sViewsWithIds.put(R.id.radio_grp_appointment_type, 10);
        sViewsWithIds.put(R.id.rb_appt_type_clinic_visit, 11);
        sViewsWithIds.put(R.id.rb_appt_type_video_consult, 12);
        sViewsWithIds.put(R.id.rb_appt_type_video_consult_test, 13);
        sViewsWithIds.put(R.id.tnl_location, 14);
        sViewsWithIds.put(R.id.edt_location, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * 16 slots: the root at 0 plus the 15 views with ids at 1 to 15. Every slot number in the
     * table must stay below this count.
     */
    public DialogPatientDetailsSmsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Each index comes from the table above. For example, R.id.edt_patient_name maps to 4, so
     * bindings[4] is passed in the edtPatientName position, the fourth view argument. Changing a
     * table entry without changing the matching index here would give a field the wrong view or
     * make the cast fail.
     */
    private DialogPatientDetailsSmsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.RadioGroup) bindings[7]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // bindings[0] is the root slot that the id table leaves free.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's plain tag. setRootTag then records this binding on the root, so
        // later lookups starting from that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first rebind, so hasPendingBindings reports true
        // until executeBindings has run.
        invalidateAll();
    }

    /**
     * Sets only bit 0, the single flag in the mapping at the end of the class. This replaces the
     * all-ones starting value.
     */
    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the read-and-clear in executeBindings,
        // which can run later from a scheduled pass.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction, or from any invalidateAll, until executeBindings zeroes the
     * flags. There are no child bindings whose state also needs checking.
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
     * Accepts any variable id, stores nothing and always returns true, since the layout declares
     * no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Never reports a change, which matches the zero local-field count passed to the parent
     * constructor.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and zeroes the flags in one locked step. An invalidateAll that races with this call is
     * therefore either handled now or left pending for the next pass. No view depends on the
     * flags, so nothing else happens.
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
