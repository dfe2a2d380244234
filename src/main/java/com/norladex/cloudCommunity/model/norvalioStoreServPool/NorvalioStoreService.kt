/*
 * Describes one store service by its id, name, category and images, and makes it parcelable. The
 * images are written as a count followed by one writeParcelable call each. They are read back with
 * readParcelable, using the class loader of this class.
 */
package com.norladex.cloudCommunity.model.norvalioStoreServPool

import android.os.Parcel
import android.os.Parcelable
import com.norladex.cloudCommunity.model.image.Image

data class NorvalioStoreService(
    var objectId: String,
    var name: String,
    var categoryName: String,
    var images: List<Image>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(objectId)
            writeString(name)
            writeString(categoryName)
            // The count tells createFromParcel how many readParcelable calls to make.
            writeInt(images.size)
            images.forEach {
                writeParcelable(it, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<NorvalioStoreService> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): NorvalioStoreService {
            val objectId = parcel.readString()
            val name = parcel.readString()
            val categoryName = parcel.readString()

            val imageSize = parcel.readInt()
            val images = ArrayList<Image?>(imageSize).apply {
                for (i in 0 until imageSize) {
                    // readParcelable returns a nullable Image, so the list is typed Image? and is
                    // cast to List<Image> at the return, which is why the unchecked cast warning
                    // is suppressed.
                    add(parcel.readParcelable(NorvalioStoreService::class.java.classLoader))
                }
            }

            // The non-null assertions throw if any of the three strings was written as null.
            return NorvalioStoreService(objectId!!, name!!, categoryName!!, images as List<Image>)
        }

        override fun newArray(size: Int): Array<NorvalioStoreService?> {
            return arrayOfNulls(size)
        }
    }
}
