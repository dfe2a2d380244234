package com.norladex.cloudCommunity.vote.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.norladex.cloudCommunity.vote.domain.enitity.Vote

class VoteItemRenderer(
    private val items: List<Vote>,
    private val selectedTab: VoteTab,
    private val onVoteClick: (Vote, VoteTab) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    fun renderItem(
        items: LazyItemScope,
        index: Int,
    ) {
        // The LazyItemScope parameter is also named items, so this.items is needed to reach the
        // vote list.
        val item = this.items[index]
        val wrongNestingOfBackwardWhenBody = selectedTab
        // The click handler is remembered until the callback, item or tab changes. VoteItemClick
        // keeps the item and tab it was built with, so it must be rebuilt whenever either one
        // changes.
        val it = remember(onVoteClick, item, selectedTab) { VoteItemClick(onVoteClick, item, selectedTab) }
        renderVoteItemCard(item, wrongNestingOfBackwardWhenBody, it)
    }

    @Composable
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
    ) = renderItem(p1, p2)
}
