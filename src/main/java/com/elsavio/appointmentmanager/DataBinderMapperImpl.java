/*
 * Maps Android layout resource ids and root-view tags to the binding class for each of 31 layouts,
 * for the androidx data binding runtime. When a binding is requested, getDataBinder turns the
 * resource id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's
 * tag against the expected "layout/<name>_0" string, and constructs the matching binding class
 * over that view. getLayoutId goes the other way, from tag string to resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString turns a binding variable id into its name through
 * InnerBrLookup. All three tables are static and filled once in static blocks, and they must stay
 * in step: each layout appears once in the id table and once in the tag table, and the tag
 * literals in the switch must equal the tag table keys. collectDependencies returns the base
 * adapters mapper from androidx as the one dependency.
 */
package com.elsavio.appointmentmanager;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elsavio.appointmentmanager.databinding.ActivityAddNewPatientBindingImpl;
import com.elsavio.appointmentmanager.databinding.ActivityAppointmentListBindingImpl;
import com.elsavio.appointmentmanager.databinding.ActivityBookAppointmentBindingImpl;
import com.elsavio.appointmentmanager.databinding.ActivityCheckInPatientListBindingImpl;
import com.elsavio.appointmentmanager.databinding.ActivityConfirmAppointmentBindingImpl;
import com.elsavio.appointmentmanager.databinding.ActivityInProcessedCallListBindingImpl;
import com.elsavio.appointmentmanager.databinding.ActivityLoginBindingImpl;
import com.elsavio.appointmentmanager.databinding.ActivityMainBindingImpl;
import com.elsavio.appointmentmanager.databinding.ActivityNotificationBindingImpl;
import com.elsavio.appointmentmanager.databinding.ActivityProcessedCallListBindingImpl;
import com.elsavio.appointmentmanager.databinding.ActivityWebViewBindingImpl;
import com.elsavio.appointmentmanager.databinding.CommonToolbarBindingImpl;
import com.elsavio.appointmentmanager.databinding.DialogBottomSheetOtpBindingImpl;
import com.elsavio.appointmentmanager.databinding.DialogCashcollectBindingImpl;
import com.elsavio.appointmentmanager.databinding.DialogCheckInOutBindingImpl;
import com.elsavio.appointmentmanager.databinding.DialogNotifyBindingImpl;
import com.elsavio.appointmentmanager.databinding.DialogPatientDetailsSmsBindingImpl;
import com.elsavio.appointmentmanager.databinding.DialogSecretaryLocationBindingImpl;
import com.elsavio.appointmentmanager.databinding.DialogWalkInOutBindingImpl;
import com.elsavio.appointmentmanager.databinding.FragmentInvestigationPatientBindingImpl;
import com.elsavio.appointmentmanager.databinding.FragmentOutPatientBindingImpl;
import com.elsavio.appointmentmanager.databinding.FragmentWaitingPatientBindingImpl;
import com.elsavio.appointmentmanager.databinding.RawOpdlistDataBindingImpl;
import com.elsavio.appointmentmanager.databinding.RowAppointmentBindingImpl;
import com.elsavio.appointmentmanager.databinding.RowAppointmentSlotsBindingImpl;
import com.elsavio.appointmentmanager.databinding.RowInProcessCallsBindingImpl;
import com.elsavio.appointmentmanager.databinding.RowLocationBindingImpl;
import com.elsavio.appointmentmanager.databinding.RowLocationSecretaryBindingImpl;
import com.elsavio.appointmentmanager.databinding.RowNotificationBindingImpl;
import com.elsavio.appointmentmanager.databinding.RowPatientBindingImpl;
import com.elsavio.appointmentmanager.databinding.RowProcessedCallsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Both getDataBinder variants return null rather than throwing when the layout id is not in this
 * class's table, and throw when a known layout's root view has a missing or unexpected tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 31 with no gaps and no zero; zero stays free because
   * SparseIntArray.get returns 0 for an absent key, and getDataBinder reads 0 as not one of these
   * layouts. A new layout needs a new number here, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a case
   * in the switch and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYADDNEWPATIENT = 1;

  private static final int LAYOUT_ACTIVITYAPPOINTMENTLIST = 2;

  private static final int LAYOUT_ACTIVITYBOOKAPPOINTMENT = 3;

  private static final int LAYOUT_ACTIVITYCHECKINPATIENTLIST = 4;

  private static final int LAYOUT_ACTIVITYCONFIRMAPPOINTMENT = 5;

  private static final int LAYOUT_ACTIVITYINPROCESSEDCALLLIST = 6;

  private static final int LAYOUT_ACTIVITYLOGIN = 7;

  private static final int LAYOUT_ACTIVITYMAIN = 8;

  private static final int LAYOUT_ACTIVITYNOTIFICATION = 9;

  private static final int LAYOUT_ACTIVITYPROCESSEDCALLLIST = 10;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 11;

  private static final int LAYOUT_COMMONTOOLBAR = 12;

  private static final int LAYOUT_DIALOGBOTTOMSHEETOTP = 13;

  private static final int LAYOUT_DIALOGCASHCOLLECT = 14;

  private static final int LAYOUT_DIALOGCHECKINOUT = 15;

  private static final int LAYOUT_DIALOGNOTIFY = 16;

  private static final int LAYOUT_DIALOGPATIENTDETAILSSMS = 17;

  private static final int LAYOUT_DIALOGSECRETARYLOCATION = 18;

  private static final int LAYOUT_DIALOGWALKINOUT = 19;

  private static final int LAYOUT_FRAGMENTINVESTIGATIONPATIENT = 20;

  private static final int LAYOUT_FRAGMENTOUTPATIENT = 21;

  private static final int LAYOUT_FRAGMENTWAITINGPATIENT = 22;

  private static final int LAYOUT_RAWOPDLISTDATA = 23;

  private static final int LAYOUT_ROWAPPOINTMENT = 24;

  private static final int LAYOUT_ROWAPPOINTMENTSLOTS = 25;

  private static final int LAYOUT_ROWINPROCESSCALLS = 26;

  private static final int LAYOUT_ROWLOCATION = 27;

  private static final int LAYOUT_ROWLOCATIONSECRETARY = 28;

  private static final int LAYOUT_ROWNOTIFICATION = 29;

  private static final int LAYOUT_ROWPATIENT = 30;

  /**
   * The highest local number equals the layout count, 31, which also sizes both lookup tables
   * below.
   */
  private static final int LAYOUT_ROWPROCESSEDCALLS = 31;

  /**
   * Keys are R.layout resource ids and values are the local numbers above; the initial capacity of
   * 31 matches the number of entries, so the array need not grow while the static block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // The static block runs once, during class initialisation and before any getDataBinder call
    // can read the table, so lookups see the full set of 31 entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_new_patient, LAYOUT_ACTIVITYADDNEWPATIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_appointment_list, LAYOUT_ACTIVITYAPPOINTMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_appointment, LAYOUT_ACTIVITYBOOKAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_in_patient_list, LAYOUT_ACTIVITYCHECKINPATIENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_appointment, LAYOUT_ACTIVITYCONFIRMAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_in_processed_call_list, LAYOUT_ACTIVITYINPROCESSEDCALLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_processed_call_list, LAYOUT_ACTIVITYPROCESSEDCALLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_toolbar, LAYOUT_COMMONTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_sheet_otp, LAYOUT_DIALOGBOTTOMSHEETOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cashcollect, LAYOUT_DIALOGCASHCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_check_in_out, LAYOUT_DIALOGCHECKINOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notify, LAYOUT_DIALOGNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_patient_details_sms, LAYOUT_DIALOGPATIENTDETAILSSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_secretary_location, LAYOUT_DIALOGSECRETARYLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_walk_in_out, LAYOUT_DIALOGWALKINOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_investigation_patient, LAYOUT_FRAGMENTINVESTIGATIONPATIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_out_patient, LAYOUT_FRAGMENTOUTPATIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_waiting_patient, LAYOUT_FRAGMENTWAITINGPATIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_opdlist_data, LAYOUT_RAWOPDLISTDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_appointment, LAYOUT_ROWAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_appointment_slots, LAYOUT_ROWAPPOINTMENTSLOTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_in_process_calls, LAYOUT_ROWINPROCESSCALLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_location, LAYOUT_ROWLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_location_secretary, LAYOUT_ROWLOCATIONSECRETARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_notification, LAYOUT_ROWNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_patient, LAYOUT_ROWPATIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_processed_calls, LAYOUT_ROWPROCESSEDCALLS);
  }

  /**
   * Resolves a single-root layout: the resource id picks a case, the root view's tag confirms
   * which layout the view was inflated from, and only when both agree is the binding built over
   * that view with the given component. Example: R.layout.activity_login maps to 7, the tag must
   * equal "layout/activity_login_0", and an ActivityLoginBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was never put in the table comes back as 0, which the check below treats as
    // unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown ids skip the tag check entirely and fall through to the final null, so a view with
    // no tag is only an error for layouts this mapper owns.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A tagged root is required for every known layout; without it no case could be confirmed,
      // so this throws a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with equals on a string literal, so a tag of another type, or
      // any other string such as one ending in _1, reaches that case's IllegalArgumentException,
      // which carries the received value.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDNEWPATIENT: {
          if ("layout/activity_add_new_patient_0".equals(tag)) {
            return new ActivityAddNewPatientBindingImpl(component, view);
          }
          // Reaching this throw means the id named activity_add_new_patient but the view was
          // tagged for something else; the message includes the received tag so the mismatch can
          // be traced.
          throw new IllegalArgumentException("The tag for activity_add_new_patient is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPOINTMENTLIST: {
          if ("layout/activity_appointment_list_0".equals(tag)) {
            return new ActivityAppointmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_appointment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKAPPOINTMENT: {
          if ("layout/activity_book_appointment_0".equals(tag)) {
            return new ActivityBookAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_book_appointment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKINPATIENTLIST: {
          if ("layout/activity_check_in_patient_list_0".equals(tag)) {
            return new ActivityCheckInPatientListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_in_patient_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIRMAPPOINTMENT: {
          if ("layout/activity_confirm_appointment_0".equals(tag)) {
            return new ActivityConfirmAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirm_appointment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINPROCESSEDCALLLIST: {
          if ("layout/activity_in_processed_call_list_0".equals(tag)) {
            return new ActivityInProcessedCallListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_in_processed_call_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATION: {
          if ("layout/activity_notification_0".equals(tag)) {
            return new ActivityNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROCESSEDCALLLIST: {
          if ("layout/activity_processed_call_list_0".equals(tag)) {
            return new ActivityProcessedCallListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_processed_call_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONTOOLBAR: {
          if ("layout/common_toolbar_0".equals(tag)) {
            return new CommonToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMSHEETOTP: {
          if ("layout/dialog_bottom_sheet_otp_0".equals(tag)) {
            return new DialogBottomSheetOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_sheet_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCASHCOLLECT: {
          if ("layout/dialog_cashcollect_0".equals(tag)) {
            return new DialogCashcollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cashcollect is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHECKINOUT: {
          if ("layout/dialog_check_in_out_0".equals(tag)) {
            return new DialogCheckInOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_check_in_out is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTIFY: {
          if ("layout/dialog_notify_0".equals(tag)) {
            return new DialogNotifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_notify is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPATIENTDETAILSSMS: {
          if ("layout/dialog_patient_details_sms_0".equals(tag)) {
            return new DialogPatientDetailsSmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_patient_details_sms is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSECRETARYLOCATION: {
          if ("layout/dialog_secretary_location_0".equals(tag)) {
            return new DialogSecretaryLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_secretary_location is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWALKINOUT: {
          if ("layout/dialog_walk_in_out_0".equals(tag)) {
            return new DialogWalkInOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_walk_in_out is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVESTIGATIONPATIENT: {
          if ("layout/fragment_investigation_patient_0".equals(tag)) {
            return new FragmentInvestigationPatientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_investigation_patient is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOUTPATIENT: {
          if ("layout/fragment_out_patient_0".equals(tag)) {
            return new FragmentOutPatientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_out_patient is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWAITINGPATIENT: {
          if ("layout/fragment_waiting_patient_0".equals(tag)) {
            return new FragmentWaitingPatientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_waiting_patient is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWOPDLISTDATA: {
          if ("layout/raw_opdlist_data_0".equals(tag)) {
            return new RawOpdlistDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_opdlist_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWAPPOINTMENT: {
          if ("layout/row_appointment_0".equals(tag)) {
            return new RowAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_appointment is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWAPPOINTMENTSLOTS: {
          if ("layout/row_appointment_slots_0".equals(tag)) {
            return new RowAppointmentSlotsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_appointment_slots is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWINPROCESSCALLS: {
          if ("layout/row_in_process_calls_0".equals(tag)) {
            return new RowInProcessCallsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_in_process_calls is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLOCATION: {
          if ("layout/row_location_0".equals(tag)) {
            return new RowLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLOCATIONSECRETARY: {
          if ("layout/row_location_secretary_0".equals(tag)) {
            return new RowLocationSecretaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_location_secretary is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWNOTIFICATION: {
          if ("layout/row_notification_0".equals(tag)) {
            return new RowNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPATIENT: {
          if ("layout/row_patient_0".equals(tag)) {
            return new RowPatientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_patient is invalid. Received: " + tag);
        }
        // Last case: the table holds only the values 1 to 31 and each has a case, so once the
        // positive check has passed the switch needs no default.
        case  LAYOUT_ROWPROCESSEDCALLS: {
          if ("layout/row_processed_calls_0".equals(tag)) {
            return new RowProcessedCallsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_processed_calls is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unknown to this mapper, since every known case either
    // returns a binding or throws.
    return null;
  }

  /**
   * Multi-root variant, used when a layout inflates several root views; the first view's tag
   * stands for the whole group.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same id-to-local-number translation as the single-view method, with 0 again meaning unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root is inspected; the remaining views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known id with a tagged first view still reaches the null
      // below, while a known id with an untagged first view throws above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its R.layout id, the inverse of the tag checks in
   * getDataBinder. Example: "layout/row_patient_0" returns R.layout.row_patient, while
   * "layout/row_patient_1" or any unlisted string returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both yield 0, the value used throughout for no layout.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers, and a miss returns null; that null is turned into 0 at the
    // return rather than unboxed, since unboxing null would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. Ids 0, 1 and 2 give "_all",
   * "data" and "loginReqMdl"; any other id gives null, because SparseArray.get returns null for an
   * absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on each call, holding the base adapters mapper from androidx
   * data binding, so the runtime can consult that mapper as well as this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the variable-name table. Because it is a separate nested class, its static
   * block runs only when convertBrIdToString first touches sKeys, not when DataBinderMapperImpl
   * itself is initialised.
   */
  private static class InnerBrLookup {
    /**
     * The index is the binding variable id and the value is its name; there are three entries, ids
     * 0 to 2.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Ids are consecutive from 0, so each id is also the entry's position in the sorted
      // SparseArray.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "loginReqMdl");
    }
  }

  /**
   * Holder for the tag-to-resource-id table read by getLayoutId; like InnerBrLookup, it is filled
   * on first access to sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 31 is the entry count, but HashMap resizes at its 0.75 load factor:
     * a table of 32 has a threshold of 24, so this map still grows once while being filled.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Each key is the layout name wrapped as "layout/<name>_0", the same literal the matching
      // switch case in getDataBinder expects, and maps to that layout's R.layout id; all 31
      // layouts in INTERNAL_LAYOUT_ID_LOOKUP appear here, one entry each.
      sKeys.put("layout/activity_add_new_patient_0", R.layout.activity_add_new_patient);
      sKeys.put("layout/activity_appointment_list_0", R.layout.activity_appointment_list);
      sKeys.put("layout/activity_book_appointment_0", R.layout.activity_book_appointment);
      sKeys.put("layout/activity_check_in_patient_list_0", R.layout.activity_check_in_patient_list);
      sKeys.put("layout/activity_confirm_appointment_0", R.layout.activity_confirm_appointment);
      sKeys.put("layout/activity_in_processed_call_list_0", R.layout.activity_in_processed_call_list);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_notification_0", R.layout.activity_notification);
      sKeys.put("layout/activity_processed_call_list_0", R.layout.activity_processed_call_list);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/common_toolbar_0", R.layout.common_toolbar);
      sKeys.put("layout/dialog_bottom_sheet_otp_0", R.layout.dialog_bottom_sheet_otp);
      sKeys.put("layout/dialog_cashcollect_0", R.layout.dialog_cashcollect);
      sKeys.put("layout/dialog_check_in_out_0", R.layout.dialog_check_in_out);
      sKeys.put("layout/dialog_notify_0", R.layout.dialog_notify);
      sKeys.put("layout/dialog_patient_details_sms_0", R.layout.dialog_patient_details_sms);
      sKeys.put("layout/dialog_secretary_location_0", R.layout.dialog_secretary_location);
      sKeys.put("layout/dialog_walk_in_out_0", R.layout.dialog_walk_in_out);
      sKeys.put("layout/fragment_investigation_patient_0", R.layout.fragment_investigation_patient);
      sKeys.put("layout/fragment_out_patient_0", R.layout.fragment_out_patient);
      sKeys.put("layout/fragment_waiting_patient_0", R.layout.fragment_waiting_patient);
      sKeys.put("layout/raw_opdlist_data_0", R.layout.raw_opdlist_data);
      sKeys.put("layout/row_appointment_0", R.layout.row_appointment);
      sKeys.put("layout/row_appointment_slots_0", R.layout.row_appointment_slots);
      sKeys.put("layout/row_in_process_calls_0", R.layout.row_in_process_calls);
      sKeys.put("layout/row_location_0", R.layout.row_location);
      sKeys.put("layout/row_location_secretary_0", R.layout.row_location_secretary);
      sKeys.put("layout/row_notification_0", R.layout.row_notification);
      sKeys.put("layout/row_patient_0", R.layout.row_patient);
      // Last of the 31 entries. A layout added to INTERNAL_LAYOUT_ID_LOOKUP without a key here
      // would still bind from a view, but getLayoutId would return 0 for its tag.
      sKeys.put("layout/row_processed_calls_0", R.layout.row_processed_calls);
    }
  }
}
