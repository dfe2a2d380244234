/*
 * Pairs a list of votes with one state: voting or ended.
 */
package com.norladex.cloudCommunity.vote.domain.enitity

data class VoteClassification(
    val type: Type,
    val votes: List<Vote>
) {

    enum class Type {
        VOTING, ENDED
    }
}
