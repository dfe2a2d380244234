/*
 * Wraps a Register so it can travel inside Event's parcel. writeToParcel leaves all writing to
 * Register, and createFromParcel passes the same parcel to Register's creator, so Meta adds no
 * data of its own.
 */
package com.norladex.cloudCommunity.model.signUpInfo

import android.os.Parcel
import android.os.Parcelable

data class Meta(
    var register: Register
):Parcelable {
    companion object CREATOR : Parcelable.Creator<Meta> {
        override fun createFromParcel(parcel: Parcel): Meta {
            return Meta(
                Register.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Meta?> {
            return arrayOfNulls(size)
        }
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        register . writeToParcel (parcel, flags)
    }
    override fun describeContents(): Int {
        return 0
    }
}
