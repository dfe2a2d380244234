/*
 * Records which of three contact fields a sign-up form demands, parceled as three ints in the
 * order contactAddress, userName, userPhone.
 */
package com.norladex.cloudCommunity.model.signUpInfo

import android.os.Parcel
import android.os.Parcelable

data class RequiredField(var contactAddress: Boolean,
                         var userName: Boolean,
                         var userPhone: Boolean) : Parcelable {

    /**
     * Any nonzero int reads as true; writeToParcel only writes 1 or 0, and this read order must
     * mirror its write order.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (contactAddress) 1 else 0)
        parcel.writeInt(if (userName) 1 else 0)
        parcel.writeInt(if (userPhone) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequiredField> {
        override fun createFromParcel(parcel: Parcel): RequiredField {
            return RequiredField(parcel)
        }

        override fun newArray(size: Int): Array<RequiredField?> {
            return arrayOfNulls(size)
        }
    }
}
