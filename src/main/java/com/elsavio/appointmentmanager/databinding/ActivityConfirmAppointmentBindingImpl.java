/*
 * Concrete binding for the confirm-appointment layout. Static tables describe the 46 view slots,
 * and the constructors fill those slots from the root and hand them to the abstract parent. Three
 * dirty bits decide what each pass refreshes: setData marks 0x2, a toolbar change marks 0x1, and
 * invalidateAll sets 0x4. executeBindings takes and clears the flags under the lock. When 0x2 or
 * 0x4 is set, it copies twelve patient fields into the matching edit texts. It then runs the
 * toolbar's own bindings on every pass.
 */
package com.elsavio.appointmentmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elsavio.appointmentmanager.R;

public class ActivityConfirmAppointmentBindingImpl extends ActivityConfirmAppointmentBinding  {

    /**
     * Slot table for the whole layout. Slot 0 is the root, and the index passed to setIncludes
     * below is the slot whose include the table describes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 46 slots: 0 is the root, 1 to 12 are the edit texts that receive patient text, 13 is the
        // toolbar include, and 14 to 45 are the id-only views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(46);
        // Slot 0 (the root) contains the common_toolbar include. Its binding is placed in slot 13,
        // which the private constructor passes as the toolbar argument.
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar"},
            new int[] {13},
            new int[] {R.layout.common_toolbar});
        // Maps each id-only view to its slot. Slots 1 to 12 are not listed here; the constructor
        // clears the tags of those edit texts after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.inlFirstName, 14);
        sViewsWithIds.put(R.id.inlLastName, 15);
        sViewsWithIds.put(R.id.inlAge, 16);
        sViewsWithIds.put(R.id.inlDob, 17);
        sViewsWithIds.put(R.id.inlGender, 18);
        sViewsWithIds.put(R.id.edtGender, 19);
        sViewsWithIds.put(R.id.inlMobile, 20);
        sViewsWithIds.put(R.id.inlPatientType, 21);
        sViewsWithIds.put(R.id.edtPatientType, 22);
        sViewsWithIds.put(R.id.container_expand_collapse, 23);
        sViewsWithIds.put(R.id.img_collapse_expand, 24);
        sViewsWithIds.put(R.id.container_advanced_details, 25);
        sViewsWithIds.put(R.id.inlEmail, 26);
        sViewsWithIds.put(R.id.inlPincode, 27);
        sViewsWithIds.put(R.id.inlAadhar, 28);
        sViewsWithIds.put(R.id.inlProfession, 29);
        sViewsWithIds.put(R.id.edtProfession, 30);
        sViewsWithIds.put(R.id.inlChiefComplain, 31);
        sViewsWithIds.put(R.id.chkFeaturePhone, 32);
        sViewsWithIds.put(R.id.chkProcedure, 33);
        sViewsWithIds.put(R.id.linProcedure, 34);
        sViewsWithIds.put(R.id.inlProcedure, 35);
        sViewsWithIds.put(R.id.edtProcedure, 36);
        sViewsWithIds.put(R.id.inlSurgeryDate, 37);
        sViewsWithIds.put(R.id.chkPurchaseMedicine, 38);
        sViewsWithIds.put(R.id.inlAddressLine1, 39);
        sViewsWithIds.put(R.id.inlAddressLine2, 40);
        sViewsWithIds.put(R.id.inlDoctor, 41);
        sViewsWithIds.put(R.id.edtDoctor, 42);
        sViewsWithIds.put(R.id.inlLocation, 43);
        sViewsWithIds.put(R.id.edtLocation, 44);
        sViewsWithIds.put(R.id.btnConfirm, 45);
    }
    /**
     * The root RelativeLayout, taken from slot 0. It is kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks root and fills a 46-slot array using sIncludes and sViewsWithIds. The
     * private constructor then unpacks that array.
     */
    public ActivityConfirmAppointmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast reads one slot, and the argument order must match the parent constructor's
     * parameters. For example, slot 14 (the inlFirstName id) becomes inlFirstName, and slot 45
     * becomes btnConfirm. Reordering either list puts views in the wrong fields or fails the cast.
     */
    private ActivityConfirmAppointmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers only the toolbar, which onFieldChange handles as local
        // field 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[45]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[32]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[33]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[38]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[25]
            , (android.widget.RelativeLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[42]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[44]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[30]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[28]
            , (com.google.android.material.textfield.TextInputLayout) bindings[39]
            , (com.google.android.material.textfield.TextInputLayout) bindings[40]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[31]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[41]
            , (com.google.android.material.textfield.TextInputLayout) bindings[26]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[43]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (com.google.android.material.textfield.TextInputLayout) bindings[35]
            , (com.google.android.material.textfield.TextInputLayout) bindings[29]
            , (com.google.android.material.textfield.TextInputLayout) bindings[37]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[34]
            , (com.elsavio.appointmentmanager.databinding.CommonToolbarBinding) bindings[13]
            );
        // The twelve edit texts that receive patient text, and the root below, have their tags
        // reset to null once they are in the slot array.
        this.edtAadhar.setTag(null);
        this.edtAddressLine1.setTag(null);
        this.edtAddressLine2.setTag(null);
        this.edtAge.setTag(null);
        this.edtChiefComplain.setTag(null);
        this.edtDob.setTag(null);
        this.edtEmail.setTag(null);
        this.edtFirstName.setTag(null);
        this.edtLastName.setTag(null);
        this.edtMobile.setTag(null);
        this.edtPincode.setTag(null);
        this.edtSurgeryDate.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind or lookup on that root returns
        // this instance.
        setRootTag(root);
        // Replaces the initial all-ones mDirtyFlags with 0x4 and schedules a rebind. The first
        // pass therefore writes all twelve fields even before setData is called; with null data,
        // each gets null text.
        invalidateAll();
    }

    /**
     * Assigns 0x4 rather than OR-ing it in, so any pending 0x1 or 0x2 bit is replaced. Because 0x4
     * passes the same 0x6 mask as a data change, no text update is lost.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated too, so the next pass refreshes it fully as well.
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports work pending if this binding has any dirty bit, or if the toolbar reports pending
     * bindings of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 1 (the patient record) is accepted. Any other id returns false and changes
     * nothing. A value of the wrong type for id 1 fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setData((com.elsavio.appointmentmanager.models.PatientAppointmentInfoModel.PatientDetail) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference before marking it dirty. The next executeBindings reads mData after
     * taking the flags, so it sees this value.
     */
    public void setData(@Nullable com.elsavio.appointmentmanager.models.PatientAppointmentInfoModel.PatientDetail Data) {
        this.mData = Data;
        synchronized(this) {
            // OR-ing 0x2 keeps any other bits that are already pending, such as 0x4 from
            // invalidateAll.
            mDirtyFlags |= 0x2L;
        }
        // Tells property observers that id 1, the patient record, has changed.
        notifyPropertyChanged(1);
        // Schedules executeBindings rather than running it now. Several setData calls before the
        // pass collapse into one refresh that uses the last value.
        super.requestRebind();
    }

    /**
     * Forwarded to the toolbar, so the included layout observes the same lifecycle owner as this
     * screen.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId 0 is the toolbar, the only observed field. Returning true tells the library a
     * rebind is needed; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.elsavio.appointmentmanager.databinding.CommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the toolbar dirty and asks for a rebind. Any other property change on
     * the toolbar binding returns false and is ignored here.
     */
    private boolean onChangeToolbar(com.elsavio.appointmentmanager.databinding.CommonToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 is outside the 0x6 mask in executeBindings. A toolbar change
                        // therefore leads to a pass that skips the patient fields and only runs
                        // the toolbar's bindings.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Refreshes the view from the current flags and mData. It reads the model only when needed,
     * writes the edit texts, and finally delegates to the toolbar.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock. A setData that arrives during this pass
        // sets new bits, which the next pass handles instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null. If data is null, the block below is skipped and all twelve
        // edit texts receive null text.
        java.lang.String dataPastSurgeryDate = null;
        java.lang.String dataChiefComplaint = null;
        java.lang.String dataZip = null;
        com.elsavio.appointmentmanager.models.PatientAppointmentInfoModel.PatientDetail data = mData;
        java.lang.String dataPhone = null;
        java.lang.String dataAddressLine2 = null;
        java.lang.String dataPatientLastName = null;
        java.lang.String dataPatientFirstName = null;
        java.lang.String dataAge = null;
        java.lang.String dataEmail = null;
        java.lang.String dataVerificationId = null;
        java.lang.String dataAddressLine1 = null;
        java.lang.String dataBirthDate = null;

        // The mask 0x6 covers the data bit (0x2) and the invalidate bit (0x4). For example, flags
        // of 0x1 (toolbar only) give 0x1 & 0x6 = 0, so the model is not read.
        if ((dirtyFlags & 0x6L) != 0) {

                if (data != null) {
                    // read data.pastSurgeryDate
                    dataPastSurgeryDate = data.getPastSurgeryDate();
                    // read data.chiefComplaint
                    dataChiefComplaint = data.getChiefComplaint();
                    // read data.zip
                    dataZip = data.getZip();
                    // read data.phone
                    dataPhone = data.getPhone();
                    // read data.addressLine2
                    dataAddressLine2 = data.getAddressLine2();
                    // read data.patientLastName
                    dataPatientLastName = data.getPatientLastName();
                    // read data.patientFirstName
                    dataPatientFirstName = data.getPatientFirstName();
                    // read data.age
                    dataAge = data.getAge();
                    // read data.email
                    dataEmail = data.getEmail();
                    // read data.verificationId
                    dataVerificationId = data.getVerificationId();
                    // read data.addressLine1
                    dataAddressLine1 = data.getAddressLine1();
                    // read data.birthDate
                    dataBirthDate = data.getBirthDate();
                }
        }
        // The same mask guards the writes, so a toolbar-only pass leaves the edit texts untouched.
        if ((dirtyFlags & 0x6L) != 0) {

            // The pairings do not all follow the field names: edtAadhar shows verificationId,
            // edtPincode shows zip, edtMobile shows phone, edtDob shows birthDate and
            // edtSurgeryDate shows pastSurgeryDate.
            TextViewBindingAdapter.setText(this.edtAadhar, dataVerificationId);
            TextViewBindingAdapter.setText(this.edtAddressLine1, dataAddressLine1);
            TextViewBindingAdapter.setText(this.edtAddressLine2, dataAddressLine2);
            TextViewBindingAdapter.setText(this.edtAge, dataAge);
            TextViewBindingAdapter.setText(this.edtChiefComplain, dataChiefComplaint);
            TextViewBindingAdapter.setText(this.edtDob, dataBirthDate);
            TextViewBindingAdapter.setText(this.edtEmail, dataEmail);
            TextViewBindingAdapter.setText(this.edtFirstName, dataPatientFirstName);
            TextViewBindingAdapter.setText(this.edtLastName, dataPatientLastName);
            TextViewBindingAdapter.setText(this.edtMobile, dataPhone);
            TextViewBindingAdapter.setText(this.edtPincode, dataZip);
            TextViewBindingAdapter.setText(this.edtSurgeryDate, dataPastSurgeryDate);
        }
        // Runs on every pass, whatever the flags are, so the toolbar's own pending bindings
        // execute together with this binding's.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
