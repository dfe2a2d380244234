/*
 * Holds start and end strings and carries them through a Parcel. writeToParcel writes end before
 * start, and createFromParcel reads them back in that same order.
 */
package com.norladex.cloudCommunity.model.signUpInfo

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActiveTime(
    var end: String,
    var start: String
) : Parcelable {
    // Written by hand: the build has no Parcelize compiler plugin to generate these.
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(end)
        parcel.writeString(start)
    }

    companion object CREATOR : Parcelable.Creator<ActiveTime> {
        /**
         * A null string read from the parcel becomes an empty string.
         */
        override fun createFromParcel(parcel: Parcel) = ActiveTime(parcel.readString() ?: "", parcel.readString() ?: "")

        override fun newArray(size: Int) = arrayOfNulls<ActiveTime>(size)
    }
}
