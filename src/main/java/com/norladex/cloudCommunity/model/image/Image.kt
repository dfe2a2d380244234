/*
 * Holds one image's object id, URL, original filename and optional thumbnail. Moshi reads and
 * writes it through the generated adapter, and it is passed between Android components as a
 * Parcelable. The Parcel constructor reads fields in the same order writeToParcel writes them,
 * thumbnail first, so the two must change together.
 */
package com.norladex.cloudCommunity.model.image

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Image(
    val thumbImage: ThumbImage? = null,
    val objectId: String = "",
    val url: String = "",
    val originalFilename: String = ""
) : Parcelable {
    /**
     * Null strings read from the parcel fall back to empty strings, matching the declared
     * defaults.
     */
    constructor(parcel: Parcel) : this(
        thumbImage = parcel.readParcelable(ThumbImage::class.java.classLoader),
        objectId = parcel.readString() ?: "",
        url = parcel.readString() ?: "",
        originalFilename = parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(thumbImage, flags)
        parcel.writeString(objectId)
        parcel.writeString(url)
        parcel.writeString(originalFilename)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            return Image(parcel)
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }
}
