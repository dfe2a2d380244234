/*
 * The content record that getRewardActivityRule returns, holding an id, a key and the parsed rule.
 */
package com.norladex.cloudCommunity.reward.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommonContent(
    val objectId: String,
    val key: String, // 如：rewardActivityRule
    val rewardActivityRule: RewardActivityRule // 活动规则
)
