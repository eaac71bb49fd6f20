/*
 * Implements the appointment row binding. The constructor maps the row_appointment tree into
 * nineteen slots and passes them to the parent in field order, and setData stores an appointment.
 * executeBindings turns the appointment into text for six views. It builds two derived strings, a
 * date-and-time line and a booked-by line. The date line and the three name fields go to static
 * helpers on PatientCheckInModel.CheckInPatient rather than being set directly. A synchronized
 * dirty bitmask links the steps: setData and invalidateAll raise bits and request a rebind, and
 * executeBindings consumes and clears them.
 */
package com.elsavio.appointmentmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elsavio.appointmentmanager.R;
import com.elsavio.appointmentmanager.models.AppointmentListModel;
import com.elsavio.appointmentmanager.models.PatientCheckInModel;
import com.elsavio.appointmentmanager.utils.swipereveallayout.SwipeRevealLayout;
import com.google.android.material.card.MaterialCardView;

public class RowAppointmentBindingImpl extends RowAppointmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 18 hold views found only by id. Slots 0 to 6 are the root and the six views
        // that receive model values, found through their binding tags.
        sViewsWithIds.put(R.id.txt_cancel_appointment, 7);
        sViewsWithIds.put(R.id.txt_reschedule_appointment, 8);
        sViewsWithIds.put(R.id.txt_confirm_appointment, 9);
        sViewsWithIds.put(R.id.txt_call, 10);
        sViewsWithIds.put(R.id.card_main, 11);
        sViewsWithIds.put(R.id.txt_token_number, 12);
        sViewsWithIds.put(R.id.rv_data_container, 13);
        sViewsWithIds.put(R.id.txt_appointment_status, 14);
        sViewsWithIds.put(R.id.container_amount, 15);
        sViewsWithIds.put(R.id.txt_collection_amount, 16);
        sViewsWithIds.put(R.id.txt_payment_collection, 17);
        sViewsWithIds.put(R.id.chk_consultation_fee, 18);
    }

    public RowAppointmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 19 is the highest slot index, 18, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private RowAppointmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index pairing examples: bindings[0] is the root and fills srlMainLayout, bindings[1]
        // fills txtPatientName, and bindings[12] fills txtTokenNumber. Reordering either side
        // breaks the casts or swaps views.
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[11]
            , (AppCompatCheckBox) bindings[18]
            , (RelativeLayout) bindings[15]
            , (RelativeLayout) bindings[13]
            , (SwipeRevealLayout) bindings[0]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[16]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[17]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[12]
            );
        // Only the root and the six bound views carry binding tags, so only they are cleared
        // before setRootTag records this binding on the root.
        this.srlMainLayout.setTag(null);
        this.txtAppointmentBy.setTag(null);
        this.txtAppointmentDateTime.setTag(null);
        this.txtAppointmentLocation.setTag(null);
        this.txtAppointmentType.setTag(null);
        this.txtDoctorName.setTag(null);
        this.txtPatientName.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the six bound views are written even if setData is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone satisfies the 0x3 mask in executeBindings, which forces every bound
                // view to be refreshed.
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
        // Id 1 is the data variable. Other ids are rejected with false, and a value of another
        // type throws ClassCastException at the cast.
        if (1 == variableId) {
            setData((AppointmentListModel.Appointment) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setData(@Nullable AppointmentListModel.Appointment Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 records that data changed. If the 0x2 from construction is still pending,
            // the flags read 0x3, and either bit alone is enough to rebind.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of variable 1, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so only setData and invalidateAll trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears under the lock, so a setData racing with this pass raises a new
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        String dataAppointmentDate = null;
        String dataBookedByText = null;
        String dataLocationName = null;
        String dataAppointmentPatientName = null;
        AppointmentListModel.Appointment data = mData;
        String dataAppointmentDateTime = null;
        String dataAddedBy = null;
        String dataDoctorName = null;
        String dataDisplayAppointmentType = null;
        String dataAppointmentTime = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every value stays null, but the string building below still
                // runs. The concatenations then contain the text null, for example Booked by null.
                if (data != null) {
                    // read data.appointment_date
                    dataAppointmentDate = data.getAppointmentDate();
                    // read data.location_name
                    dataLocationName = data.getLocationName();
                    // read data.appointment_patient_name
                    dataAppointmentPatientName = data.getAppointmentPatientName();
                    // read data.added_by
                    dataAddedBy = data.getAddedBy();
                    // read data.doctor_name
                    dataDoctorName = data.getDoctorName();
                    // read data.displayAppointmentType
                    dataDisplayAppointmentType = data.getDisplayAppointmentType();
                    // read data.appointment_time
                    dataAppointmentTime = data.getAppointmentTime();
                }


                // read ("") + (data.appointment_date)
                dataAppointmentDateTime = ("") + (dataAppointmentDate);


                // Joins date and time with one space, so a date of A and a time of B become the
                // string A B passed to convertDate.
                dataAppointmentDateTime = dataAppointmentDateTime + " ";


                // read ("Booked by ") + (data.added_by)
                dataBookedByText = ("Booked by ") + (dataAddedBy);


                // The time is appended last. A null time adds the text null, because Java string
                // concatenation converts null that way.
                dataAppointmentDateTime = dataAppointmentDateTime + dataAppointmentTime;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The booked-by text is never null inside this block. The location is set as it is, so
            // a null location empties the view.
            TextViewBindingAdapter.setText(this.txtAppointmentBy, dataBookedByText);
            // The combined date-time string goes to convertDate together with the view, and that
            // helper decides what the view shows.
            PatientCheckInModel.CheckInPatient.convertDate(this.txtAppointmentDateTime, dataAppointmentDateTime);
            TextViewBindingAdapter.setText(this.txtAppointmentLocation, dataLocationName);
            // The type, doctor and patient name strings go through textCapWords instead of being
            // set directly.
            PatientCheckInModel.CheckInPatient.textCapWords(this.txtAppointmentType, dataDisplayAppointmentType);
            PatientCheckInModel.CheckInPatient.textCapWords(this.txtDoctorName, dataDoctorName);
            PatientCheckInModel.CheckInPatient.textCapWords(this.txtPatientName, dataAppointmentPatientName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
