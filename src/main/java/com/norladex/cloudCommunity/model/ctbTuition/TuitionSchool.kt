/*
 * Holds a school's name and code; the generated adapter handles JSON, and Android parceling is
 * written by hand.
 */
package com.norladex.cloudCommunity.model.ctbTuition

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TuitionSchool(
        var name: String = "",
        var code: String = ""
) :
        Parcelable {

	class Creator :Parcelable.Creator<TuitionSchool> {
		/**
		 * Reads name then code, the order writeToParcel uses; changing one side alone swaps or
		 * misreads the fields.
		 */
		override fun createFromParcel(parcel: Parcel): TuitionSchool {
			return TuitionSchool(parcel.readString()!!, parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<TuitionSchool?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<TuitionSchool> = Creator()
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(name)
		dest.writeString(code)
	}
}
