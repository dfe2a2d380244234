/*
 * Describes one vote with its questions and records. Every field has a default, so it can be built
 * with no arguments. The JSON key _id maps to id, separate from objectId. startTime and endTime
 * default to construction time.
 */
package com.norladex.cloudCommunity.vote.domain.enitity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class VoteDetail(
    val objectId: String = "",
    @Json(name = "_id") val id: String = "",
    val title: String = "",
    val content: String = "",
    val community: String = "",
    val disabled: Boolean = false,
    val startTime: Date = Date(),
    val endTime: Date = Date(),
    val hasVoted: Boolean = false,
    val allowMultipleVotes: Boolean = false,
    val status: String = "",
    val voteQuestionAndRecords: List<VoteQuestionAndRecords> = listOf()
)
