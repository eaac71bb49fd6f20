/*
 * Holds one patient call log entry for a doctor and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order. The Parcel constructor, reached
 * through CREATOR.createFromParcel, reads them back in that same order, so adding or moving a
 * field means changing both together.
 */
package com.elsavio.appointmentmanager.models

import android.os.Parcel
import android.os.Parcelable

data class PatientCallLog(
        var id: Int? = 0,
        var doctorId: String? = "",
        var callerName: String? = "",
        var callerNumber: String? = "",
        var callType: String? = "",
        var callDateTime: String? = "",
        var presentInContactBook: Boolean? = false,
        var markType: String? = ""
) : Parcelable {
    // Nullable values are preceded by a presence flag, matching writeToParcel
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id becomes a single 0, while id 42 becomes 1 followed by 42.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        } else
            parcel.writeInt(0)

        // Strings need no presence flag, since writeString and readString carry null themselves.
        parcel.writeString(doctorId)
        parcel.writeString(callerName)
        parcel.writeString(callerNumber)
        parcel.writeString(callType)
        parcel.writeString(callDateTime)

        // The Boolean goes as two ints: true becomes 1, 1 and false becomes 1, 0, while null
        // becomes a single 0.
        if (presentInContactBook != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (presentInContactBook!!) 1 else 0)
        } else
            parcel.writeInt(0)


        parcel.writeString(markType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR by name to rebuild instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PatientCallLog> {
        override fun createFromParcel(parcel: Parcel): PatientCallLog {
            return PatientCallLog(parcel)
        }

        override fun newArray(size: Int): Array<PatientCallLog?> {
            return arrayOfNulls(size)
        }
    }
}
