/*
 * Groups store services under one category name and makes the group parcelable. writeToParcel
 * writes the name, then the service count, then each service's own fields. createFromParcel reads
 * the count first and rebuilds that many services from the same parcel.
 */
package com.norladex.cloudCommunity.model.norvalioStoreServPool

import android.os.Parcel
import android.os.Parcelable

data class NorvalioStoreServPool(
    var categoryName: String,
    var services: List<NorvalioStoreService>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(categoryName)
            // The reader needs this count to know how many services follow, because the services
            // are written inline with no list marker.
            writeInt(services.size)
            services.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<NorvalioStoreServPool> {
        override fun createFromParcel(parcel: Parcel): NorvalioStoreServPool {
            val categoryName = parcel.readString()

            val serviceSize = parcel.readInt()
            val services = ArrayList<NorvalioStoreService>(serviceSize).apply {
                for (i in 0 until serviceSize) {
                    // Each call consumes one service's fields from the shared parcel, so the reads
                    // must run in the same order as the writes.
                    add(NorvalioStoreService.createFromParcel(parcel))
                }
            }

            // This throws if the category name was written as null.
            return NorvalioStoreServPool(categoryName!!, services)
        }

        override fun newArray(size: Int): Array<NorvalioStoreServPool?> {
            return arrayOfNulls(size)
        }
    }
}
