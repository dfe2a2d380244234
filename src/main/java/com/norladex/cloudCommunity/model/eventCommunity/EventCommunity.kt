/*
 * Holds one estate's name and code, which Gson fills through the serialized JSON names, plus an
 * office code set afterwards, and lets the object travel in a Parcel.
 */
package com.norladex.cloudCommunity.model.eventCommunity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("unused") // data class for fromJson function in EventCommunityService
data class EventCommunity(
    @SerializedName("norvalioEstateName")
    val name: String,
    @SerializedName("norvalioEstateCode")
    val code: String,

    var officeCode: String = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventCommunity> =
            object : Parcelable.Creator<EventCommunity> {
                // Reads the three strings in the order writeToParcel writes them, so changing one
                // order without the other mixes up the fields; a null string makes this throw.
                override fun createFromParcel(parcel: Parcel): EventCommunity =
                    EventCommunity(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                    )

                override fun newArray(size: Int): Array<EventCommunity?>? =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(code)
        out.writeString(officeCode)
    }

}
