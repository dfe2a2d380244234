/*
 * Holds one vote question with its options and counts; every parameter has a default, so a missing
 * JSON key becomes an empty string, zero, false or empty list.
 */
package com.norladex.cloudCommunity.vote.domain.enitity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VoteQuestionAndRecords(
    @Json(name = "_id")
    val id: String = "",
    val objectId: String = "",
    val vote: String = "",
    val totalVotedCount: Int = 0,
    val options: List<Options> = listOf(),
    val hasVoted: Boolean = false,
    val title:String ="",
    val description:String="",
    val selectType: String = "",
    val computedTotalCount: Int = 0,
    val computedHighestCount: Int = 0
) {
    /**
     * Body property that mirrors description and is not a constructor parameter.
     */
    val content: String get() = description
}
