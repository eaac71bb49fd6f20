/*
 * Stateless helpers: typed read and write of one private SharedPreferences file named after the
 * package, date and time string conversion with SimpleDateFormat, text checks, wiping three
 * database tables through their DAOs, and contacts provider access. getSp reads back what setSp
 * wrote, and getLocationDetails builds on getSp. getContactRawId supplies the raw contact id that
 * updateContactAdditionalDetails attaches its row to; an empty id means no contact matched.
 */
package com.elsavio.appointmentmanager.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.PhoneLookup
import android.text.TextUtils
import android.util.Log
import android.util.Patterns

import com.elsavio.appointmentmanager.database.AppointmentManagerDatabase

import java.text.SimpleDateFormat
import java.util.Date

object CM {
    /**
     * The runtime type of value picks the typed putter; a value of any other type is not stored,
     * though apply still runs. A null context throws at once.
     */
    fun setSp(context: Context?, key: String, value: Any) {
        val prefs = context!!.getSharedPreferences((context.packageName), Context.MODE_PRIVATE)
        val editor = prefs!!.edit()
        when (value) {
            is String -> editor!!.putString(key, value)
            is Boolean -> editor!!.putBoolean(key, value)
            is Int -> editor!!.putInt(key, value)
            is Long -> editor!!.putLong(key, value)
            is Float -> editor!!.putFloat(key, value)
        }
        editor!!.apply()
    }

    /**
     * The type of defaultValue picks the getter, so pass a default of the stored type, e.g. "" for
     * a String key; a default of any other type than String, Boolean, Int or Long is cast to
     * Float. Callers cast the Any result, as getLocationDetails does.
     */
    fun getSp(context: Context?, key: String, defaultValue: Any): Any {
        val prefs = context?.getSharedPreferences((context.packageName), Context.MODE_PRIVATE)
        return when (defaultValue) {
            is String -> prefs?.getString(key, defaultValue)!!
            is Boolean -> prefs?.getBoolean(key, defaultValue)!!
            is Int -> prefs?.getInt(key, defaultValue)!!
            is Long -> prefs?.getLong(key, defaultValue)!!
            else -> prefs?.getFloat(key, defaultValue as Float)!!
        }
    }
    fun clearSp(context: Context?) {
        val prefs = context?.getSharedPreferences((context.packageName), Context.MODE_PRIVATE)
        val prefsEditor = prefs!!.edit()
        prefsEditor?.clear()?.apply()

    }

    /**
     * Parses then reformats in the default locale and time zone: "14:30:00" read with
     * TIME_FORMAT_SERVER and written with TIME_FORMAT_DISPLAY gives "02:30 PM". Empty input
     * returns "", and text not matching currentDateFormat makes parse throw.
     */
    fun changeDateFormat(
        dateToConvert: String,
        currentDateFormat: String,
        desiredDateFormat: String
    ): String {
        if (dateToConvert.isNotEmpty()) {
            val formatter = SimpleDateFormat(currentDateFormat)
            val date: Date = formatter.parse(dateToConvert)
            val newFormat = SimpleDateFormat(desiredDateFormat)
            return newFormat.format(date)
        }
        return ""
    }

    /**
     * Reads dateTime in the default time zone and returns epoch milliseconds; empty input gives 0.
     */
    fun getMillisecond(dateTime: String, currentDateFormat: String): Long {
        if (dateTime.isNotEmpty()) {
            val sdf = SimpleDateFormat(currentDateFormat)
            val mDate = sdf.parse(dateTime)
            return mDate.time
        }
        return 0L
    }

    fun getDateTimeFromMilliseconds(millis: Long, desiredDateTimeFormat: String): String {
        val sdf = SimpleDateFormat(desiredDateTimeFormat)

        val netDate = Date(millis)

        return sdf.format(netDate)
    }

    /**
     * "john smith" becomes "John Smith"; only the first letter of each space-split piece changes,
     * and double spaces stay because they yield empty pieces.
     */
    fun textWordCapitalization(str: String): String {
        val words = str.split(" ").toMutableList()
        var output = ""
        for (word in words) {
            output += word.capitalize() + " "
        }
        return output.trim()
    }


    fun isValidEmail(target: CharSequence): Boolean {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    fun clearDatabase(mDatabase: AppointmentManagerDatabase) {
        mDatabase.daoSecretary().deleteAll()
        mDatabase.daoAppointment().delete()
        mDatabase.daoDoctor().deleteDoctorsWithLocation()
    }

    fun getCurrentDate(outPutFormat: String): String {
        val simpleDateFormat = SimpleDateFormat(outPutFormat)
        return simpleDateFormat.format(Date())

    }

    /**
     * Returns the first raw contact id for the number as a string, or "" when nothing matches or
     * any step throws.
     */
    fun getContactRawId(context: Context, contactNumber: String): String {
        var contactRawId = ""
        try {
            val lookUpUri = Uri.withAppendedPath(
                PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(contactNumber)
            )
            val mPhoneNumberProjection = arrayOf(
                PhoneLookup._ID,
                PhoneLookup.NUMBER,
                PhoneLookup.DISPLAY_NAME
            )
            val mCursor = context.contentResolver?.query(
                lookUpUri,
                mPhoneNumberProjection, null, null, null
            )
            // Only the first matching row is used. PhoneLookup gives the contact id; the first
            // raw contact of that contact is the one returned.
            if (mCursor != null && mCursor.moveToFirst()) {
                // The contact id from the first cursor goes in as a selection argument.
                val mRawCursor = context.contentResolver?.query(ContactsContract.RawContacts.CONTENT_URI, arrayOf(ContactsContract.RawContacts._ID),
                    ContactsContract.RawContacts.CONTACT_ID + "=?", arrayOf(mCursor.getString(mCursor.getColumnIndex(PhoneLookup._ID))), null)
                if (mRawCursor != null && mRawCursor.moveToFirst()) {
                    contactRawId = mRawCursor.getString(mRawCursor.getColumnIndex(ContactsContract.RawContacts._ID))
                }
                mRawCursor?.close()
            }
            mCursor?.close()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Error", e.localizedMessage)
        }
        return contactRawId
    }

    /**
     * Inserts a new Data row on each call, typed with Constants.MIME_TYPE_EXTRA_DATA and holding
     * extraData in DATA1; existing rows of that type are not updated.
     */
    fun updateContactAdditionalDetails(
        context: Context,
        contactRawId: String,
        extraData: String,
    ) {
        val mObject = ContentValues()
        mObject.put(ContactsContract.Data.RAW_CONTACT_ID, contactRawId)
        mObject.put(
            ContactsContract.Data.MIMETYPE,
            Constants.MIME_TYPE_EXTRA_DATA
        )
        mObject.put(
            ContactsContract.Data.DATA1,
            extraData
        )
        context.contentResolver.insert(ContactsContract.Data.CONTENT_URI, mObject)
    }

    /**
     * Stored id "12" and type "clinic" give "12|clinic"; if either is empty the result is "".
     */
    fun getLocationDetails(context: Context): String {
        val locationID = getSp(context, Constants.LOCATION_ID, "") as String
        val locationType = getSp(context, Constants.LOCATION_TYPE, "") as String
        if (locationID.isNotEmpty() && locationType.isNotEmpty()) {
            return "$locationID|$locationType"
        }
        return ""
    }
}
