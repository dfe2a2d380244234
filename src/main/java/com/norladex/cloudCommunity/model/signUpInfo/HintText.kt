/*
 * Wraps a single user name and parcels it as one string. The CREATOR reads it back with
 * readString()!!, so a null at that position throws instead of producing a HintText.
 */
package com.norladex.cloudCommunity.model.signUpInfo

import android.os.Parcel
import android.os.Parcelable

data class HintText(
    var userName: String
):Parcelable {
    companion object CREATOR : Parcelable.Creator<HintText> {
        override fun createFromParcel(parcel: Parcel): HintText {
            return HintText(
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<HintText?> {
            return arrayOfNulls(size)
        }
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
    }
    override fun describeContents(): Int {
        return 0
    }
}
