/*
 * Holds one borrowable item and makes it Parcelable for passing between Android components.
 * writeToParcel and the Parcel constructor must handle the six fields in the same order, and the
 * CREATOR companion rebuilds instances through that constructor.
 */
package com.norladex.cloudCommunity.model.itemBorrowing

import android.os.Parcel
import android.os.Parcelable
import com.norladex.cloudCommunity.model.image.Image

data class ItemBorrowing(
    val name: String = "",
    val intro: String = "",
    val images: List<Image>?,
    val teachingUrl: String? = "",
    val reservable: Boolean = true,
    val objectId: String = "",
    ):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(intro)
        parcel.writeTypedList(images)
        parcel.writeString(teachingUrl)
        parcel.writeByte(if (reservable) 1 else 0)
        parcel.writeString(objectId)
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them; a null string comes back as "", so
     * a null teachingUrl does not survive the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createTypedArrayList(Image.CREATOR),
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
    )

    companion object CREATOR : Parcelable.Creator<ItemBorrowing> {
        override fun createFromParcel(parcel: Parcel): ItemBorrowing {
            return ItemBorrowing(parcel)
        }

        override fun newArray(size: Int): Array<ItemBorrowing?> {
            return arrayOfNulls(size)
        }
    }
}
