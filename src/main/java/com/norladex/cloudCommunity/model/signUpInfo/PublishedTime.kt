/*
 * Holds an end and start string pair and parcels them as two strings. Order matters here: end is
 * written first and the creator reads the first string into end, so swapping either side alone
 * would exchange the two values.
 */
package com.norladex.cloudCommunity.model.signUpInfo

import android.os.Parcel
import android.os.Parcelable

data class PublishedTime(
    var end: String,
    var start: String
):Parcelable {
    companion object CREATOR : Parcelable.Creator<PublishedTime> {
        override fun createFromParcel(parcel: Parcel): PublishedTime {
            return PublishedTime(
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PublishedTime?> {
            return arrayOfNulls(size)
        }
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(end)
        parcel.writeString(start)
    }
    override fun describeContents(): Int {
        return 0
    }
}
