/*
 * Maps the 53 view slots of the add-new-patient layout into the abstract binding's fields and
 * pushes twelve string properties of the bound PatientDetail into twelve text inputs. Dirty work
 * is tracked in mDirtyFlags: bit 0x1 is set when the toolbar reports a change, 0x2 by setData, and
 * 0x4 by invalidateAll. executeBindings takes a snapshot of the flags and clears them under the
 * instance lock. It writes the text only when the data bit or the invalidate-all bit was set. On
 * every pass it also runs the pending bindings of the nested toolbar binding.
 */
package com.elsavio.appointmentmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elsavio.appointmentmanager.R;

public class ActivityAddNewPatientBindingImpl extends ActivityAddNewPatientBinding  {

    /**
     * Index 0 is the root. Its include of common_toolbar takes slot 13, so the toolbar binding
     * arrives in bindings[13].
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with ids but no bound expression, at slots 14 to 52. Slots 1 to 12 are missing here
     * because mapBindings finds those twelve text inputs by their layout tags, not by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 53 must equal the slot count passed to mapBindings. An index at 53 or above would fall
        // outside the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(53);
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar"},
            new int[] {13},
            new int[] {R.layout.common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.switch_other_number, 14);
        sViewsWithIds.put(R.id.inlMobileNumber, 15);
        sViewsWithIds.put(R.id.edtMobileNumber, 16);
        sViewsWithIds.put(R.id.inlOtherNumber, 17);
        sViewsWithIds.put(R.id.edtOtherNumber, 18);
        sViewsWithIds.put(R.id.inlFirstName, 19);
        sViewsWithIds.put(R.id.inlLastName, 20);
        sViewsWithIds.put(R.id.inlAge, 21);
        sViewsWithIds.put(R.id.inlDob, 22);
        sViewsWithIds.put(R.id.inlGender, 23);
        sViewsWithIds.put(R.id.edtGender, 24);
        sViewsWithIds.put(R.id.inlMobile, 25);
        sViewsWithIds.put(R.id.inlPatientType, 26);
        sViewsWithIds.put(R.id.edtPatientType, 27);
        sViewsWithIds.put(R.id.tnl_appointment_type, 28);
        sViewsWithIds.put(R.id.edt_appointment_type, 29);
        sViewsWithIds.put(R.id.inlDoctor, 30);
        sViewsWithIds.put(R.id.edtDoctor, 31);
        sViewsWithIds.put(R.id.inlLocation, 32);
        sViewsWithIds.put(R.id.edtLocation, 33);
        sViewsWithIds.put(R.id.container_expand_collapse, 34);
        sViewsWithIds.put(R.id.img_collapse_expand, 35);
        sViewsWithIds.put(R.id.container_advanced_details, 36);
        sViewsWithIds.put(R.id.inlEmail, 37);
        sViewsWithIds.put(R.id.inlPincode, 38);
        sViewsWithIds.put(R.id.inlAadhar, 39);
        sViewsWithIds.put(R.id.inlProfession, 40);
        sViewsWithIds.put(R.id.edtProfession, 41);
        sViewsWithIds.put(R.id.inlChiefComplain, 42);
        sViewsWithIds.put(R.id.chkFeaturePhone, 43);
        sViewsWithIds.put(R.id.chkProcedure, 44);
        sViewsWithIds.put(R.id.linProcedure, 45);
        sViewsWithIds.put(R.id.inlProcedure, 46);
        sViewsWithIds.put(R.id.edtProcedure, 47);
        sViewsWithIds.put(R.id.inlSurgeryDate, 48);
        sViewsWithIds.put(R.id.chkPurchaseMedicine, 49);
        sViewsWithIds.put(R.id.inlAddressLine1, 50);
        sViewsWithIds.put(R.id.inlAddressLine2, 51);
        sViewsWithIds.put(R.id.btnAddPatient, 52);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityAddNewPatientBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the hierarchy once and fills an Object[53]: views by slot, plus the
        // toolbar binding at 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private ActivityAddNewPatientBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the parameter order of the parent constructor. For example,
        // bindings[52] is the add button and bindings[8] is edtAadhar. The 1 reserves local field
        // 0, which onFieldChange uses for the toolbar.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[52]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[43]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[44]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[49]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[36]
            , (android.widget.RelativeLayout) bindings[34]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[29]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[31]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[24]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[33]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[18]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[27]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[47]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[41]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (com.google.android.material.textfield.TextInputLayout) bindings[39]
            , (com.google.android.material.textfield.TextInputLayout) bindings[50]
            , (com.google.android.material.textfield.TextInputLayout) bindings[51]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[42]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[30]
            , (com.google.android.material.textfield.TextInputLayout) bindings[37]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[32]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[26]
            , (com.google.android.material.textfield.TextInputLayout) bindings[38]
            , (com.google.android.material.textfield.TextInputLayout) bindings[46]
            , (com.google.android.material.textfield.TextInputLayout) bindings[40]
            , (com.google.android.material.textfield.TextInputLayout) bindings[48]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[45]
            , (android.widget.Switch) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[28]
            , (com.elsavio.appointmentmanager.databinding.CommonToolbarBinding) bindings[13]
            );
        // Clears the tags that mapBindings used to find slots 1 to 12, so they do not stay on the
        // views after lookup.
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
        // Stores this binding on the root view. A later bind on the same root then returns this
        // instance instead of mapping again.
        setRootTag(root);
        // Forces a first pass. With mData still null, that pass writes null into all twelve
        // inputs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 rather than OR-ing it. Any data or toolbar bit already pending is
                // dropped, which is harmless because 0x4 alone makes the next pass write every
                // field.
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the nested toolbar, so a full invalidation covers both bindings.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True if this binding has unprocessed flags or the toolbar still has work. Both are
            // checked because one pass serves both.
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
        // 1 is the id of the data variable. Any other id returns false and changes nothing. A
        // value of the wrong type fails with ClassCastException at the cast.
        if (1 == variableId) {
            setData((com.elsavio.appointmentmanager.models.PatientAppointmentInfoModel.PatientDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.elsavio.appointmentmanager.models.PatientAppointmentInfoModel.PatientDetail Data) {
        // mData is written before the flag is raised, so a pass that sees bit 0x2 also sees the
        // new value.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding that property 1 changed. super.requestRebind then
        // schedules the pass that applies it.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the toolbar so both bindings follow the same lifecycle.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the toolbar registered through the constructor's field count. Any
            // other id is ignored.
            case 0 :
                return onChangeToolbar((com.elsavio.appointmentmanager.databinding.CommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.elsavio.appointmentmanager.databinding.CommonToolbarBinding Toolbar, int fieldId) {
        // fieldId 0 means all properties of the toolbar. Only that case raises bit 0x1 and returns
        // true, which asks for a rebind.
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
        synchronized(this) {
            // Read and clear happen together under the lock. A setData arriving during the pass
            // sets its bit again and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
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

        // 0x6 tests the data bit (0x2) and the invalidate-all bit (0x4). After setData alone,
        // flags 0x2 & 0x6 = 2, so the fields are read. After a toolbar change alone, 0x1 & 0x6 =
        // 0, so the text writes are skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // With data null every local stays null, so the block below clears all twelve
                // inputs rather than keeping old text.
                if (data != null) {
                    // read data.PastSurgeryDate
                    dataPastSurgeryDate = data.getPastSurgeryDate();
                    // read data.ChiefComplaint
                    dataChiefComplaint = data.getChiefComplaint();
                    // read data.Zip
                    dataZip = data.getZip();
                    // read data.Phone
                    dataPhone = data.getPhone();
                    // read data.AddressLine2
                    dataAddressLine2 = data.getAddressLine2();
                    // read data.PatientLastName
                    dataPatientLastName = data.getPatientLastName();
                    // read data.PatientFirstName
                    dataPatientFirstName = data.getPatientFirstName();
                    // read data.Age
                    dataAge = data.getAge();
                    // read data.Email
                    dataEmail = data.getEmail();
                    // read data.VerificationId
                    dataVerificationId = data.getVerificationId();
                    // read data.AddressLine1
                    dataAddressLine1 = data.getAddressLine1();
                    // read data.BirthDate
                    dataBirthDate = data.getBirthDate();
                }
        }
        // TextViewBindingAdapter.setText leaves a view alone when its text already equals the new
        // value, so unchanged fields are not reset while being edited.
        if ((dirtyFlags & 0x6L) != 0) {

            // Properties map by position, not name: VerificationId to edtAadhar, BirthDate to
            // edtDob, Phone to edtMobile, Zip to edtPincode, PastSurgeryDate to edtSurgeryDate.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtAadhar, dataVerificationId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtAddressLine1, dataAddressLine1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtAddressLine2, dataAddressLine2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtAge, dataAge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtChiefComplain, dataChiefComplaint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtDob, dataBirthDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtEmail, dataEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtFirstName, dataPatientFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtLastName, dataPatientLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtMobile, dataPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtPincode, dataZip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtSurgeryDate, dataPastSurgeryDate);
        }
        // Runs every pass, whatever the flags, so toolbar work requested through this binding is
        // always carried out.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): data
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
