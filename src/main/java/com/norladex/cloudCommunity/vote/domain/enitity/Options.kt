/*
 * Moshi model for one vote option in which every field has a default and JSON key "_id" maps to
 * `id`. The getters `voted`, `ratio` and `voteCount` return the stored fields under other names.
 */
package com.norladex.cloudCommunity.vote.domain.enitity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Options(
    @Json(name = "_id") val id :String = "",
    val name: String = "",
    val votedCount:Int = 0,
    val isVoted:Boolean = false,
    val progress:Float = 0f,
    val highlighted: Boolean = false
) {
    val voted: Boolean get() = isVoted
    val ratio: Float get() = progress
    val voteCount: Int get() = votedCount
}
