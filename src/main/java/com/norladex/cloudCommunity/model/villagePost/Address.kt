/*
 * Holds a county, district and village triple that Moshi can read as JSON and that Android
 * components can pass to each other as a Parcelable.
 */
package com.norladex.cloudCommunity.model.villagePost

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Address(
    val county: String,
    val district: String,
    val village: String
) : Parcelable {

    /**
     * The field order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(county)
        writeString(district)
        writeString(village)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<Address> {

        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // If the parcel holds a null string, !! throws NullPointerException.
            Address(
                readString()!!, readString()!!, readString()!!
            )
        }

        override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Address> = Creator()
    }
}
