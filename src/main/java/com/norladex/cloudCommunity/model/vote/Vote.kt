/*
 * Holds one vote's text, deadline, tallies and three state flags, and derives from the flags which
 * parts of the vote display apply and whether voting is allowed.
 */
package com.norladex.cloudCommunity.model.vote

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Vote(
    val objectId : String = "",
    val title : String = "",
    val content : String = "",
    val dueDate : Date = Date(),
    val approvedCount : Int = 0,
    val disapprovedCount : Int = 0,
    val isVoted : Boolean = false,
    val isDued : Boolean = false,
    val isVoting : Boolean = false
) {

    fun buttonContainerVisible() = !isVoted && !isDued && !isVoting

    fun canVote() = !isVoted && !isDued && !isVoting

    /**
     * True only for an open vote with no ballots: counts of 0 and 0 with all flags false give
     * true, while 1 and 0 give false.
     */
    fun noOneVoteRemindVIsible() = canVote() && (approvedCount + disapprovedCount) == 0

    fun resultVisible() = isVoted || isDued
}
