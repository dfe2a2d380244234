/*
 * Groups the per-question answers with the isApproveMultipleVote flag, both required in JSON.
 */
package com.norladex.cloudCommunity.vote.domain.enitity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VoteAnswers(@Json(name = "voteAnswers") val voteAnswers: List<VoteAnswer>, val isApproveMultipleVote: Boolean)
