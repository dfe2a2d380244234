/*
 * Holds a single distanceKM value and parcels it as one int, so it needs no null flag.
 */
package com.norladex.cloudCommunity.model.signUpInfo

import android.os.Parcel
import android.os.Parcelable

data class VisibleRange(var distanceKM: Int) : Parcelable {

    /**
     * Reads back the one int that writeToParcel wrote, so the parcel must be positioned at that
     * value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(distanceKM)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VisibleRange> {
        override fun createFromParcel(parcel: Parcel): VisibleRange {
            return VisibleRange(parcel)
        }

        override fun newArray(size: Int): Array<VisibleRange?> {
            return arrayOfNulls(size)
        }
    }
}
