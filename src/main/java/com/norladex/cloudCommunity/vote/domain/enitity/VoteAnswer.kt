/*
 * Holds the options voted for one question, both fields required in JSON.
 */
package com.norladex.cloudCommunity.vote.domain.enitity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VoteAnswer(@Json(name = "questionId") val questionId: String, @Json(name = "optionsVoted") val optionsVoted: List<String>)
