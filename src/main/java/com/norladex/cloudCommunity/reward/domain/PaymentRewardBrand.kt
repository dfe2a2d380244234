package com.norladex.cloudCommunity.reward.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentRewardBrand(
    val objectId: String,
    val name: String,
    val discountDescription: String,
    val image: Image?,
    val isNew: Boolean = false,
    val isBound: Boolean = false,
    val phone: String? = null,
    val introduction: String? = null,
    val paymentRewardMemberId: String? = null
) {
    /** The brand's id, as the screens and routes name it. */
    val id: String get() = objectId
    val serviceId: String get() = objectId
    /** The vendor's name and its reward text, as the analytics events and texts name them. */
    val vendorName: String get() = name
    val venderName: String get() = name
    val rewardName: String get() = discountDescription
    val description: String get() = discountDescription

    /**
     * Keeps the first 4 and last 3 characters and stars the middle, e.g. "0912345678" gives
     * "0912***678".
     */
    val maskedPhone: String get() {
        val phone = phone
        // Needs 8+ characters so at least one star appears. Shorter numbers come back unmasked,
        // and null as "".
        return if (phone != null && phone.length > 7) {
            val prefix = phone.take(4)
            val suffix = phone.takeLast(3)
            "$prefix${"*".repeat(phone.length - 7)}$suffix"
        } else {
            this.phone.orEmpty()
        }
    }
}
