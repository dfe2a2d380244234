/*
 * Binds a vote and a tab to a click callback, so a call with no arguments runs onVoteClick(item,
 * selectedTab).
 */
package com.norladex.cloudCommunity.vote.ui

import com.norladex.cloudCommunity.vote.domain.enitity.Vote

private class VoteItemClick(
    private val onVoteClick: (Vote, VoteTab) -> Unit,
    private val item: Vote,
    private val selectedTab: VoteTab,
) : () -> Unit {
    fun onClick() {
        onVoteClick(item, selectedTab)
    }

    override fun invoke() {
        onClick()
    }
}
