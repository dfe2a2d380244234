/*
 * Holds a popup's images and three optional strings, is built from JSON by a Moshi adapter, and
 * passes between Android components as a Parcelable. The parcel constructor must read fields in
 * the same order that writeToParcel writes them.
 */
package com.norladex.cloudCommunity.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.norladex.cloudCommunity.model.image.Image
import com.norladex.cloudCommunity.model.notification.NotificationData

@JsonClass(generateAdapter = true)
data class PopupSetting(
    var images: List<Image> = emptyList(),
    var promotionUrl: String? = "",
    var promotionBtnStr: String? = "",
    var submitBtnStr: String? = ""
) : Parcelable {
    /**
     * Moshi skips this transient field, and writeToParcel leaves it out, so it is null after
     * either round trip.
     */
    @Transient
    var submitAction: NotificationData? = null

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        // Count followed by each image written with writeParcelable
        (0 until parcel.readInt()).map {
            // Uses this class's loader so the Image class can be found while unparcelling.
            parcel.readParcelable<Image>(PopupSetting::class.java.classLoader)
        } as List<Image>,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size goes first so the reading constructor knows how many images follow, and
        // reordering these writes breaks reading.
        parcel.writeInt(images.size)
        images.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeString(promotionUrl)
        parcel.writeString(promotionBtnStr)
        parcel.writeString(submitBtnStr)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's parcel code looks
         * for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PopupSetting> {
            override fun createFromParcel(parcel: Parcel): PopupSetting {
                return PopupSetting(parcel)
            }

            override fun newArray(size: Int): Array<PopupSetting?> {
                return arrayOfNulls(size)
            }
        }
    }
}
