/*
 * Holds a start and end Date and carries them in JSON through the generated Moshi adapter, and
 * between Android components as a Parcelable.
 */
package com.norladex.cloudCommunity.model.cooperativeStore.post

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Moshi looks up the adapter class named VisibleTimeJsonAdapter for this type.
 */
@JsonClass(generateAdapter = true)
data class VisibleTime(
    val start: Date = Date(),
    val end: Date = Date()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Start is written before end, and createFromParcel reads them back in the same order, so
        // both sides must change together.
        dest.writeSerializable(start)
        dest.writeSerializable(end)
    }

    class Creator : Parcelable.Creator<VisibleTime> {
        override fun createFromParcel(parcel: Parcel): VisibleTime {
            return VisibleTime(
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date)
        }

        override fun newArray(size: Int): Array<VisibleTime?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VisibleTime> = Creator()
    }
}
