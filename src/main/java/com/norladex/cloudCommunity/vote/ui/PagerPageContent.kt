/*
 * Renders one pager page as a composable function object that draws a tab's content from the
 * shared UI state, passing along the click handler.
 */
package com.norladex.cloudCommunity.vote.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import com.norladex.cloudCommunity.vote.domain.enitity.Vote
import kotlin.enums.EnumEntries

internal class PagerPageContent(
    private val tabs: EnumEntries<VoteTab>,
    private val uiState: VoteListViewModel.VoteListUiState,
    private val handleVoteClick: (Vote, VoteTab) -> Unit,
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    fun renderPage(
        HorizontalPager: PagerScope,
        page: Int,
    ) {
        // Page n shows tabs[n], so the pager's page count must not exceed the number of tabs.
        renderVoteTabContent(tabs[page], uiState, handleVoteClick)
    }

    @Composable
    override fun invoke(
        p1: PagerScope,
        p2: Int,
    ) = renderPage(p1, p2)
}
