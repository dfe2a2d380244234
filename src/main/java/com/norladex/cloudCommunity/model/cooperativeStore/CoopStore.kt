/*
 * Holds one cooperative store's display data and offers. It is moved between components either as
 * Moshi JSON, through the generated adapter, or as an Android Parcel, through Creator and
 * writeToParcel, which must keep the same field order. storeOffers is the only var, and setOffer
 * reassigns it.
 */
package com.norladex.cloudCommunity.model.cooperativeStore

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.norladex.cloudCommunity.model.image.Image

@JsonClass(generateAdapter = true)
data class CoopStore(
    val name: String = "",
    val logo: Image = Image(),
    val serviceTimeStr: String = "",
    val description: String = "",
    var storeOffers: List<StoreOffer> = emptyList(),
    val publicityImages: List<Image> = emptyList(),
    val objectId: String = "",
    val isFavStore: Boolean = false,
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable machinery
         * looks for it by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CoopStore> = Creator()
    }

    class Creator : Parcelable.Creator<CoopStore> {
        override fun createFromParcel(parcel: Parcel) = CoopStore(
            parcel.readString()!!,
            parcel.readParcelable<Image>(CoopStore::class.java.classLoader)!!,
            parcel.readString()!!,
            parcel.readString()!!,
            ArrayList<StoreOffer>().apply {
                // Offers follow their count and are read with StoreOffer's own creator, with no
                // class name, because writeToParcel writes each offer directly rather than via
                // writeParcelable.
                repeat(parcel.readInt()) {
                    add(StoreOffer.CREATOR.createFromParcel(parcel))
                }
            },
            ArrayList<Image>().apply {
                repeat(parcel.readInt()) {
                    add(parcel.readParcelable<Image>(CoopStore::class.java.classLoader)!!)
                }
            },
            parcel.readString()!!,
            parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<CoopStore?> = arrayOfNulls(size)
    }

    /**
     * Returns the first offer whose category matches, or a new default StoreOffer when none does,
     * so callers never get null.
     */
    fun getOffer(category: String): StoreOffer {
        storeOffers.forEach {
            if (it.category == category) return it
        }
        return StoreOffer()
    }

    fun setOffer(offer: StoreOffer) {
        // remove the same offer if present
        val mutableList = storeOffers.toMutableList()
        // remove deletes only the first element equal to offer, and the offer is then appended, so
        // a replaced offer moves to the end of the list.
        mutableList.remove(offer)
        // add new offer
        mutableList.add(offer)
        // save
        storeOffers = mutableList.toList()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeParcelable(logo, flags)
        dest.writeString(serviceTimeStr)
        dest.writeString(description)
        dest.writeInt(storeOffers.size)
        storeOffers.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(publicityImages.size)
        publicityImages.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeString(objectId)
        // Stored as an int; createFromParcel treats any non-zero value as true.
        dest.writeInt(if (isFavStore) 1 else 0)
    }
}
