/*
 * Describes a tuition payment record with status, amounts, transaction details and an optional
 * advert, read from JSON via Moshi and passed between Android components as a Parcelable.
 * writeToParcel and createFromParcel must handle the fields in the same order, because a Parcel is
 * read back by position.
 */
package com.norladex.cloudCommunity.model.ctbTuition

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
@JsonClass(generateAdapter = true)
data class CtbTuition(
    val status: TuitionStatus? = null,
    val paymentURL: String = "",
    val fullname: String = "",
    val schoolName: String = "",
    val subtotal: Int = 0,
    val serviceCharge: Int? = null,
    val total: Int = 0,
    val transactionTime: Date? = null,
    val transactionId: String = "",
    val account: String = "",
    val creditCard: String = "",
    val authorizationCode: String = "",
    val advert: Advert? = null,
    val rfu: String = "",
    @Json(name = "restransid") val restransId: String = ""
) : Parcelable {

    /**
     * Returns true only when serviceCharge is present and not zero; a null or 0 charge gives
     * false.
     */
    fun shouldShowServiceCharge() = serviceCharge != null && (serviceCharge == null || serviceCharge != 0)

    // Written by hand: the build has no Parcelize compiler plugin to generate these.
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by its name and restored with valueOf, so a null status stays null.
        parcel.writeString(status?.name)
        parcel.writeString(paymentURL)
        parcel.writeString(fullname)
        parcel.writeString(schoolName)
        parcel.writeInt(subtotal)
        // writeValue keeps a null serviceCharge distinct from 0, unlike the writeInt calls used
        // for subtotal and total.
        parcel.writeValue(serviceCharge)
        parcel.writeInt(total)
        // The date is written as epoch milliseconds, or as null. For example, Date(1000) is
        // written as 1000L and read back as Date(1000).
        parcel.writeValue(transactionTime?.time)
        parcel.writeString(transactionId)
        parcel.writeString(account)
        parcel.writeString(creditCard)
        parcel.writeString(authorizationCode)
        parcel.writeParcelable(advert, flags)
        parcel.writeString(rfu)
        parcel.writeString(restransId)
    }

    companion object CREATOR : Parcelable.Creator<CtbTuition> {
        override fun createFromParcel(parcel: Parcel) = CtbTuition(
            parcel.readString()?.let { TuitionStatus.valueOf(it) },
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readInt(),
            (parcel.readValue(Long::class.java.classLoader) as Long?)?.let { Date(it) },
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readParcelable(Advert::class.java.classLoader),
            parcel.readString() ?: "",
            parcel.readString() ?: ""
        )

        override fun newArray(size: Int) = arrayOfNulls<CtbTuition>(size)
    }
}
