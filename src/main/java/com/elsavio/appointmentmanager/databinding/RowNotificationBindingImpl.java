/*
 * Fills one notification row from a NotificationArr model. setData stores the model and sets bit
 * 0x1, and invalidateAll sets bit 0x2. Either bit makes executeBindings read the title, the
 * message and three doctor-name parts from the model and write them into three text views. The
 * root and the three text views with bound values are found by tag at slots 0 to 3, and six other
 * views by id at slots 4 to 9, giving the array size of 10. Flags are swapped out under the
 * object's lock and mData is read afterwards, so a pass uses the model set last.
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
 * Concrete binding for row_notification. Views are found by their tags and ids; the texts are bound
 * from data.
 */
public class RowNotificationBindingImpl extends RowNotificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id slots start at 4 because slots 0 to 3 are taken by the root and the three text views
        // found by tag.
        sViewsWithIds.put(R.id.txt_delete, 4);
        sViewsWithIds.put(R.id.cl_main, 5);
        sViewsWithIds.put(R.id.container_info, 6);
        sViewsWithIds.put(R.id.img_message, 7);
        sViewsWithIds.put(R.id.txt_notification_date_time, 8);
        sViewsWithIds.put(R.id.img_further_action, 9);
    }

    public RowNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RowNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.elsavio.appointmentmanager.utils.swipereveallayout.SwipeRevealLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // These four views were found by tag, so their tags are cleared for other use once they
        // are located.
        this.srlNotification.setTag(null);
        this.txtNotificationDescription.setTag(null);
        this.txtNotificationTitle.setTag(null);
        this.txtSender.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag with no variable behind it. It alone is enough to trigger the
                // full text pass in executeBindings.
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
        // Id 1 is the data variable. Any other id is refused with false and leaves the binding
        // unchanged.
        if (1 == variableId) {
            setData((com.elsavio.appointmentmanager.models.NotificationModel.NotificationArr) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.elsavio.appointmentmanager.models.NotificationModel.NotificationArr Data) {
        // The field is written outside the lock; the flag set next is what makes the following
        // pass pick it up.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that id 1 changed, the same id that setVariable routes here.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        java.lang.String dataMsg = null;
        java.lang.String dataDoctorTitle = null;
        java.lang.String dataDoctorFirstName = null;
        java.lang.String dataDoctorLastName = null;
        java.lang.String dataTitleText = null;
        java.lang.String dataSenderName = null;
        com.elsavio.appointmentmanager.models.NotificationModel.NotificationArr data = mData;

        // 0x3 covers both the data flag and the invalidateAll flag, so either one recomputes all
        // three texts.
        if ((dirtyFlags & 0x3L) != 0) {

                // With null data every string stays null, so the title text becomes an empty
                // string and the sender becomes two spaces.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.msg
                    dataMsg = data.getMsg();
                    // read data.doctor_title
                    dataDoctorTitle = data.getDoctorTitle();
                    // read data.doctor_firstname
                    dataDoctorFirstName = data.getDoctorFirstName();
                    // read data.doctor_lastname
                    dataDoctorLastName = data.getDoctorLastName();
                }


                // read data.title ?? ""
                dataTitleText = (dataTitle != null) ? (dataTitle) : ("");
                // read (data.doctor_title ?? "") + " " + (data.doctor_firstname ?? "") + " " + (data.doctor_lastname ?? "")
                dataSenderName = ((dataDoctorTitle != null) ? (dataDoctorTitle) : ("")) + " " + ((dataDoctorFirstName != null) ? (dataDoctorFirstName) : ("")) + " " + ((dataDoctorLastName != null) ? (dataDoctorLastName) : (""));
        }
        // Example: a title of "Visit", a doctor title of "Dr", a first name of "A" and no last
        // name give the title text "Visit" and the sender "Dr A " with a trailing space, which
        // textCapWords receives as is. The message goes to setText even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNotificationDescription, dataMsg);
            com.elsavio.appointmentmanager.models.NotificationModel.NotificationArr.textCapWords(this.txtNotificationTitle, dataTitleText);
            com.elsavio.appointmentmanager.models.NotificationModel.NotificationArr.textCapWords(this.txtSender, dataSenderName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
