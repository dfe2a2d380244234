/*
 * Carries a widget's item, title and URL between Android components as a Parcelable, with each
 * field defaulting to a Google entry.
 */
package com.norladex.cloudCommunity.model.widgets

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Widget(
        val item: String = "Google",
        val title: String = "Google",
        val url: String = "http://google.com/"
) : Parcelable {
    // Written by hand: the build has no Parcelize compiler plugin to generate these.
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(item)
        parcel.writeString(title)
        parcel.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Widget> {
            // Reads the fields in the order writeToParcel wrote them; a null string becomes an
            // empty string, not the constructor default.
            override fun createFromParcel(parcel: Parcel) =
                Widget(parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "")

            override fun newArray(size: Int) = arrayOfNulls<Widget>(size)
        }
    }
}
