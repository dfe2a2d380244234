/*
 * Three required strings for an activity; generateAdapter makes Moshi generate its JSON adapter.
 */
package com.norladex.cloudCommunity.reward.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardActivityRule(
    val slogan: String,
    val description: String,
    val eventRule: String
)
