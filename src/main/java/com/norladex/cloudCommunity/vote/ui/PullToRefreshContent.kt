/*
 * Builds the body of a pull-to-refresh box as a tab bar above a horizontal pager. The selected tab
 * lives in a shared MutableState: it is read to draw the bar and written when a tab is tapped. The
 * pager's pages render each tab's votes from the same UI state and click handler.
 */
package com.norladex.cloudCommunity.vote.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.norladex.cloudCommunity.vote.domain.enitity.Vote
import kotlin.enums.EnumEntries

private class PullToRefreshContent(
    private val tabs: EnumEntries<VoteTab>,
    private val selectedTabDelegate: MutableState<VoteTab>,
    private val pagerState: PagerState,
    private val uiState: VoteListViewModel.VoteListUiState,
    private val handleVoteClick: (Vote, VoteTab) -> Unit,
) : @Composable (BoxScope) -> Unit {
    @Composable
    fun renderContent(
        PullToRefreshBox: BoxScope,
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            val selectedTab = selectedTabDelegate.currentSelectedTab()
            // The selection lambda is remembered per state object, so the tab bar gets the same
            // instance across recompositions.
            val onTabSelected = remember(selectedTabDelegate) {
                { tab: VoteTab -> selectedTabDelegate.updateSelectedTab(tab) }
            }
            renderVoteTabBar(
                tabs,
                selectedTab,
                onTabSelected,
            )
            // weight(1.0f) gives the pager all the height left in the Column below the tab bar.
            HorizontalPager(
                pagerState,
                Modifier.fillMaxWidth().weight(1.0f),
                pageContent = PagerPageContent(tabs, uiState, handleVoteClick),
            )
        }
    }

    @Composable
    override fun invoke(
        p1: BoxScope,
    ) = renderContent(p1)
}
