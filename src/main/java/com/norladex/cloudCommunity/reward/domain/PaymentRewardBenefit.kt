/*
 * Holds one payment reward benefit; `rewardLink` and `rewardContent` default to null when omitted.
 */
package com.norladex.cloudCommunity.reward.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentRewardBenefit(
    val objectId: String,
    val name: String,
    val image: Image?,
    val rewardLink: String? = null,
    val rewardContent: String? = null
)
