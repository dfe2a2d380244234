/*
 * Decides what a vote click does: the vote's status is fetched, and if it counts as finished for
 * the tab, the ended dialog is shown; otherwise the click goes on.
 */
package com.norladex.cloudCommunity.vote.ui

import androidx.compose.runtime.MutableState
import com.norladex.cloudCommunity.vote.domain.enitity.Vote

private suspend fun handleVoteClick(
    tab: VoteTab,
    onVoteClick: (Vote, VoteTab) -> Unit,
    vote: Vote,
    onCheckVoteStatus: suspend (voteId: String) -> String?,
    showVoteEndedDialog: MutableState<Boolean>,
) {
    // A failed status check is treated as an unknown (null) status
    val voteStatus = runCatching {
        onCheckVoteStatus(vote.objectId)
    }.getOrNull()

    // A null status from a failed check still reaches isVotingFinished, which decides together
    // with the tab.
    if (voteStatus.isVotingFinished(tab)) {
        showVoteEndedDialog.setVoteEndedDialogShown(true)
    } else {
        onVoteClick(vote, tab)
    }
}
