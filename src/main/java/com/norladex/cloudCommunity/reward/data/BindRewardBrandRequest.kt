/*
 * Body sent by bindRewardBrand, carrying the family id, the reward brand id and the phone number
 * to bind.
 */
package com.norladex.cloudCommunity.reward.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BindRewardBrandRequest(
    val familyId: String,
    val paymentRewardBrandId: String,
    val phone: String // 绑定用户手机号
)
