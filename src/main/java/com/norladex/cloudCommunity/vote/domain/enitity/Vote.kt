/*
 * Moshi-serialized vote summary written as a plain class, with hand-written `equals`, `hashCode`
 * and `toString` over all nine properties, giving it value semantics like a data class. Strings
 * default to empty, flags to false, and both `startTime` and `endTime` default to `Date()`, the
 * moment the object is built.
 */
package com.norladex.cloudCommunity.vote.domain.enitity

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
class Vote(
    val objectId: String = "",
    val title: String = "",
    val content: String = "",
    val community: String = "",
    val disabled: Boolean = false,
    val startTime: Date = Date(),
    val endTime: Date = Date(),
    val hasVoted: Boolean = false,
    val allowMultipleVotes: Boolean = false
) {
    /**
     * Two votes are equal only when every property matches; `Date` values compare by their
     * millisecond instant.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Vote) return false

        return objectId == other.objectId &&
                title == other.title &&
                content == other.content &&
                community == other.community &&
                disabled == other.disabled &&
                startTime == other.startTime &&
                endTime == other.endTime &&
                hasVoted == other.hasVoted &&
                allowMultipleVotes == other.allowMultipleVotes
    }

    /**
     * Each property's hash is folded in declaration order with multiplier 31. Equal votes always
     * produce equal hashes, which is required for use as set elements or map keys.
     */
    override fun hashCode(): Int {
        var result = objectId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + community.hashCode()
        result = 31 * result + disabled.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + hasVoted.hashCode()
        result = 31 * result + allowMultipleVotes.hashCode()
        return result
    }

    /**
     * Dates print through `Date.toString`, so the text depends on the default time zone.
     */
    override fun toString(): String =
        "Vote(" +
            "objectId=$objectId," +
            " title=$title," +
            " content=$content," +
            " community=$community," +
            " disabled=$disabled," +
            " startTime=$startTime," +
            " endTime=$endTime," +
            " hasVoted=$hasVoted," +
            " allowMultipleVotes=$allowMultipleVotes" +
            ")"
}
