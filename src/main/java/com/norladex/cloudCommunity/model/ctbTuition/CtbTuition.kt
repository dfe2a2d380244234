package com.norladex.cloudCommunity.model.ctbTuition

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Every field has a default, so missing keys don't fail parsing. restransId maps to the lowercase
 * JSON key restransid.
 */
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
     * True only for a present, non-zero serviceCharge. Null or 0 hides it.
     */
    fun shouldShowServiceCharge() = serviceCharge != null && (serviceCharge == null || serviceCharge != 0)
}
