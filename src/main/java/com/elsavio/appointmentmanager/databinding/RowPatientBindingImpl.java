/*
 * Binds one patient check-in row. The constructor collects the row's views into numbered slots and
 * hands them to the base binding. executeBindings then writes the patient's name and appointment
 * time into the two text views. The dirty-flag long is the shared state: setData and invalidateAll
 * set bits in it and ask for a rebind, and executeBindings takes and clears them before computing
 * the texts. Every read and write of the flags happens under the binding's own lock.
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
 * Concrete binding for row_patient. Views are found by their tags and ids; the texts are bound from
 * data.
 */
public class RowPatientBindingImpl extends RowPatientBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached only by id go to slots 3 to 7. Slots 0 to 2 hold the root and the two
        // bound texts, which are found by their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_check_in, 3);
        sViewsWithIds.put(R.id.lv_call, 4);
        sViewsWithIds.put(R.id.lv_alert, 5);
        sViewsWithIds.put(R.id.card_main, 6);
        sViewsWithIds.put(R.id.txt_token_number, 7);
    }

    public RowPatientBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count, one above the highest index used, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RowPatientBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are watched. The casts follow the base constructor's parameter
        // order rather than slot order, so slot 6, the card, comes first.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (com.elsavio.appointmentmanager.utils.swipereveallayout.SwipeRevealLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.srlMainLayout.setTag(null);
        this.txtAppointmentDateTime.setTag(null);
        this.txtPatientName.setTag(null);
        // Stores this binding on the root so a later bind on the same view can find it.
        setRootTag(root);
        // Binds once even before any data arrives: with data null the name becomes two spaces and
        // the date an empty string.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because bit 0x2 stands for everything and makes any
                // pending 0x1 irrelevant.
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
        // Id 1 is data, the same id setData announces; any other id returns false to say this
        // layout has no such variable.
        if (1 == variableId) {
            setData((com.elsavio.appointmentmanager.models.PatientCheckInModel.CheckInPatient) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.elsavio.appointmentmanager.models.PatientCheckInModel.CheckInPatient Data) {
        // The field is written before the flag, so the rebind that the flag triggers reads the new
        // value.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // With zero watched fields, no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setData arriving during this
        // run sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataPatientTitle = null;
        java.lang.String dataPatientFirstName = null;
        java.lang.String dataPatientLastName = null;
        java.lang.String dataDefaultDate = null;
        java.lang.String dataTurnTime = null;
        java.lang.String dataPatientName = null;
        java.lang.String dataAppointmentDateTime = null;
        com.elsavio.appointmentmanager.models.PatientCheckInModel.CheckInPatient data = mData;

        // Mask 0x3 covers both new data and invalidateAll. Example: title "Dr", first name "a" and
        // last name null give "Dr a ". A default date of "" with turn time "10:30" gives "10:30",
        // and null for both gives "".
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.patient_title
                    dataPatientTitle = data.getPatientTitle();
                    // read data.patient_firstname
                    dataPatientFirstName = data.getPatientFirstName();
                    // read data.patient_lastname
                    dataPatientLastName = data.getPatientLastName();
                    // read data.defualt_date
                    dataDefaultDate = data.getDefaultDate();
                    // read data.turn_time
                    dataTurnTime = data.getTurnTime();
                }


                // read (data.patient_title ?? "") + " " + (data.patient_firstname ?? "") + " " + (data.patient_lastname ?? "")
                dataPatientName = ((dataPatientTitle != null) ? (dataPatientTitle) : ("")) + " " + ((dataPatientFirstName != null) ? (dataPatientFirstName) : ("")) + " " + ((dataPatientLastName != null) ? (dataPatientLastName) : (""));
                // read data.defualt_date, or data.turn_time when it is empty
                dataAppointmentDateTime = (dataDefaultDate != null && !dataDefaultDate.isEmpty()) ? (dataDefaultDate) : (((dataTurnTime != null) ? (dataTurnTime) : ("")));
        }
        // Same mask, so the views change exactly when the texts were just recomputed; both go
        // through static adapters on CheckInPatient rather than setText.
        if ((dirtyFlags & 0x3L) != 0) {

            com.elsavio.appointmentmanager.models.PatientCheckInModel.CheckInPatient.convertDate(this.txtAppointmentDateTime, dataAppointmentDateTime);
            com.elsavio.appointmentmanager.models.PatientCheckInModel.CheckInPatient.textCapWords(this.txtPatientName, dataPatientName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
