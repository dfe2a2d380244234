/*
 * Holds an advert's url and name, read from JSON through its Moshi adapter and passed between
 * Android components as a Parcelable, with empty strings as defaults.
 */
package com.norladex.cloudCommunity.model.ctbTuition

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Advert(
        val url: String = "",
        val name: String = ""
) : Parcelable {
    // Written by hand: the build has no Parcelize compiler plugin to generate these.
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Advert> {
        /**
         * Reads the two strings in the order writeToParcel wrote them, url then name; a null read
         * becomes an empty string.
         */
        override fun createFromParcel(parcel: Parcel) = Advert(parcel.readString() ?: "", parcel.readString() ?: "")

        override fun newArray(size: Int) = arrayOfNulls<Advert>(size)
    }
}
