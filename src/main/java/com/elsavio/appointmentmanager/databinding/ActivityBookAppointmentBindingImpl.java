/*
 * Concrete binding for the book-appointment screen. It locates 20 views and passes them up to the
 * abstract parent's fields. The static tables tell mapBindings which view id or include goes into
 * which slot of a 20-element array. The private constructor casts each slot into the parent
 * constructor's parameter list, then tags the root and calls invalidateAll. Dirty tracking uses
 * two bits: 0x1 is set when the included toolbar reports change 0, and 0x2 is set by
 * invalidateAll. executeBindings clears both bits and only re-executes the toolbar's bindings.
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
 * Concrete binding for activity_book_appointment. Views are found by their tags and ids; nothing is
 * bound.
 */
public class ActivityBookAppointmentBindingImpl extends ActivityBookAppointmentBinding {

    /**
     * Twenty slots. The root's include puts the common_toolbar binding in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar"},
            new int[] {1},
            new int[] {R.layout.common_toolbar});
        // Maps each view id to its slot, covering slots 2 to 19. These slot numbers must match the
        // bindings indices cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tnlMobileNumber, 2);
        sViewsWithIds.put(R.id.edtMobileNumber, 3);
        sViewsWithIds.put(R.id.tnlPatientName, 4);
        sViewsWithIds.put(R.id.edtPatientName, 5);
        sViewsWithIds.put(R.id.tnlPatientType, 6);
        sViewsWithIds.put(R.id.edtPatientType, 7);
        sViewsWithIds.put(R.id.tnlAppointmentType, 8);
        sViewsWithIds.put(R.id.edtAppointmentType, 9);
        sViewsWithIds.put(R.id.tnlLocation, 10);
        sViewsWithIds.put(R.id.edtLocation, 11);
        sViewsWithIds.put(R.id.edtAppointmentDate, 12);
        sViewsWithIds.put(R.id.chkUndergoneSurgery, 13);
        sViewsWithIds.put(R.id.tnlDoctor, 14);
        sViewsWithIds.put(R.id.edtDoctor, 15);
        sViewsWithIds.put(R.id.tnlChiefComplaint, 16);
        sViewsWithIds.put(R.id.edtChiefComplaint, 17);
        sViewsWithIds.put(R.id.recyclerAppointmentSlots, 18);
        sViewsWithIds.put(R.id.btnBookAppointment, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBookAppointmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once, filling the 20-slot array from the two
        // static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityBookAppointmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, so bindings[19] comes first, for
        // btnBookAppointment. edtMobileNumber, which sits in slot 3, arrives through bindings[3].
        // A wrong index here would cast the wrong view or throw ClassCastException.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[17]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.elsavio.appointmentmanager.databinding.CommonToolbarBinding) bindings[1]
            );
        // The root LinearLayout is slot 0. Its lookup tag is cleared once the view has been found.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the binding to the root so a later bind call on this view returns it.
        setRootTag(root);
        // Sets the initial dirty state and schedules the first pass, which runs the toolbar's
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags with 0x2 and drops a pending 0x1, since a full
                // invalidation covers it.
                mDirtyFlags = 0x2L;
        }
        // The invalidation is passed down so the included toolbar rebinds as well.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first, then the included toolbar's pending
            // state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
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
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar gets the same lifecycle owner as this binding.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Only local field 0, the toolbar, is tracked. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.elsavio.appointmentmanager.databinding.CommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.elsavio.appointmentmanager.databinding.CommonToolbarBinding Toolbar, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and reports a change. Any other fieldId is ignored.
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
        // The flags are snapshotted and cleared under the lock. A change during the toolbar pass
        // then sets a new bit and triggers another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar binding's pending work.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
