/*
 * Holds a committee member's name, phone and display phone, and lets Android pass it between
 * components as a Parcel. writeToParcel writes the three strings in a fixed order, and CREATOR
 * reads them back in that same order.
 */
package com.norladex.cloudCommunity.model.norvalioResidentCommitteeMember

import android.os.Parcel
import android.os.Parcelable

data class NorvalioResidentCommitteeMember(
    var name: String,
    var phone: String,
    var displayPhone: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            writeString(phone)
            writeString(displayPhone)
        }
    }

    companion object CREATOR : Parcelable.Creator<NorvalioResidentCommitteeMember> {
        override fun createFromParcel(parcel: Parcel): NorvalioResidentCommitteeMember {
            // The reads must follow the write order in writeToParcel. A null string in the parcel
            // throws here because of the non-null assertions.
            return NorvalioResidentCommitteeMember(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<NorvalioResidentCommitteeMember?> {
            return arrayOfNulls(size)
        }
    }
}
