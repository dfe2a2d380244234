/*
 * Carries a community's title and two identifiers, serialised to JSON by Moshi's generated adapter
 * and to a Parcel by hand. createFromParcel reads the three strings in the exact order
 * writeToParcel writes them, and a null string read back would throw at the non-null assertion.
 */
package com.norladex.cloudCommunity.model.cooperativeStore

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NorvalioCommunity(
    val title: String = "",
    val communityId: String = "",
    val objectId: String = "",
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NorvalioCommunity> = Creator()
    }

    class Creator : Parcelable.Creator<NorvalioCommunity> {
        override fun createFromParcel(parcel: Parcel) = NorvalioCommunity(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<NorvalioCommunity?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(communityId)
        writeString(objectId)
    }
}
