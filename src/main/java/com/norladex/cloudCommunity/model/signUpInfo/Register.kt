/*
 * Holds a sign-up form's hint text, navigation data, required fields and title, and writes them to
 * a Parcel in that fixed order; the Parcel constructor reads them back in the same order.
 */
package com.norladex.cloudCommunity.model.signUpInfo

import android.os.Parcel
import android.os.Parcelable

import com.norladex.cloudCommunity.model.notification.NotificationData

data class Register(var hintText: HintText?,
                    var navData: NotificationData?,
                    var requiredField: RequiredField?,
                    var title: String?) : Parcelable {

    /**
     * Each nullable nested object comes after an int flag; 0 means null and nothing else was
     * written, so the reader checks the flag before calling CREATOR.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it == 0) null else HintText.CREATOR.createFromParcel(parcel) },
            parcel.readParcelable(Register::class.java.classLoader),
            if (parcel.readInt() != 0) RequiredField.CREATOR.createFromParcel(parcel) else null,
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        hintText?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // writeParcelable records the object's class as well, so navData needs no flag here, and
        // readParcelable rebuilds it with this class's loader.
        parcel.writeParcelable(navData, flags)
        requiredField?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Register> {
        override fun createFromParcel(parcel: Parcel): Register {
            return Register(parcel)
        }

        override fun newArray(size: Int): Array<Register?> {
            return arrayOfNulls(size)
        }
    }
}
