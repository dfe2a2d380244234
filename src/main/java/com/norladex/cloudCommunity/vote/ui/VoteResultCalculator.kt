package com.norladex.cloudCommunity.vote.ui

import com.norladex.cloudCommunity.vote.domain.enitity.VoteDetail

// Fills in each option's share of the votes and marks the options with the most votes.
fun VoteDetail.computeResultPercentages(): VoteDetail {
    val updatedQuestions = voteQuestionAndRecords.map { question ->
        // Falls back to the sum of the option counts when the question reports no total.
        val totalVotedCount = question.totalVotedCount.takeIf { it > 0 }
            ?: question.options.sumOf { it.votedCount }
        // Used only when every count is zero, so all shares become 0 instead of NaN. Counts 3 and
        // 1 with no reported total give 0.75 and 0.25.
        val denominator = totalVotedCount.takeIf { it > 0 } ?: 1
        // Tied options are all marked highest. If there are no options or no votes, none are
        // marked.
        val maxVotedCount = question.options.maxOfOrNull { it.votedCount } ?: 0

        question.copy(
            options = question.options.map { item ->
                item.copy(
                    progress = item.votedCount.toFloat() / denominator,
                    highlighted = item.votedCount == maxVotedCount && maxVotedCount > 0,
                )
            },
            computedTotalCount = totalVotedCount,
            computedHighestCount = maxVotedCount,
        )
    }
    return copy(voteQuestionAndRecords = updatedQuestions)
}
