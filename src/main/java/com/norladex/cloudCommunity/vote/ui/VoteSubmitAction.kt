/*
 * Forwards a vote submission unchanged to VoteDetailViewModel.submitVote and suspends until it
 * returns.
 */
package com.norladex.cloudCommunity.vote.ui

import com.norladex.cloudCommunity.vote.domain.enitity.VoteDetail

internal suspend fun VoteSubmitAction(
    viewModel: VoteDetailViewModel,
    voteDetail: VoteDetail,
    answers: Map<String, String?>,
    isCanAnyReply: Boolean
) = viewModel.submitVote(voteDetail, answers, isCanAnyReply)
