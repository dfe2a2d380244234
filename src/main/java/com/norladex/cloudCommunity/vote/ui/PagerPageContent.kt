package com.norladex.cloudCommunity.vote.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.norladex.cloudCommunity.vote.domain.enitity.Vote
import kotlin.enums.EnumEntries

private class PagerPageContent(
    private val tabs: EnumEntries<VoteTab>,
    private val uiState: VoteListViewModel.VoteListUiState,
    private val handleVoteClick: (Vote, VoteTab) -> Unit,
) : (Any?, Any?, Any?, Any?) -> Unit {
    /**
     * Nothing is skipped here. Every call renders the page again, whatever changed holds.
     */
    fun renderPage(
        HorizontalPager: PagerScope,
        page: Int,
        composer: Composer?,
        changed: Int,
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                1985057147,
                changed,
                -1,
                "com.norladex.cloudCommunity.vote.ui.VoteListScreenContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (VoteListScreen.kt:186)",
            )
        }
        // The page must be a valid index into tabs. Page N shows the tab at position N, so pager
        // order follows enum order.
        renderVoteTabContent(tabs[page], uiState, handleVoteClick, composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ) = renderPage(p1 as PagerScope, (p2 as Number).toInt(), p3 as Composer?, (p4 as Number).toInt())
}
