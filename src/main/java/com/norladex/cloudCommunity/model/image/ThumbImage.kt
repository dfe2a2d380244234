/*
 * Holds a thumbnail's object id and URL, both nullable with empty-string defaults. Moshi reads and
 * writes it, and it travels as a Parcelable whose read order must match writeToParcel.
 */
package com.norladex.cloudCommunity.model.image

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThumbImage(
    val objectId: String? = "",
    val url: String? = ""
) : Parcelable {
    /**
     * Unlike Image, a null string read from the parcel stays null and does not become empty.
     */
    constructor(parcel: Parcel) : this(
        objectId = parcel.readString(),
        url = parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(objectId)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ThumbImage> {
        override fun createFromParcel(parcel: Parcel): ThumbImage {
            return ThumbImage(parcel)
        }

        override fun newArray(size: Int): Array<ThumbImage?> {
            return arrayOfNulls(size)
        }
    }
}
