package com.norladex.cloudCommunity.vote.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.pager.PagerKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import com.norladex.cloudCommunity.vote.domain.enitity.Vote
import kotlin.enums.EnumEntries

private class PullToRefreshContent(
    private val tabs: EnumEntries<VoteTab>,
    private val selectedTabDelegate: MutableState<VoteTab>,
    private val pagerState: PagerState,
    private val uiState: VoteListViewModel.VoteListUiState,
    private val handleVoteClick: (Vote, VoteTab) -> Unit,
) : (Any?, Any?, Any?) -> Unit {
    fun renderContent(
        PullToRefreshBox: BoxScope,
        composer: Composer?,
        changed: Int,
    ) {
        // Skipping requires bit 0x1 clear, bit 0x10 set and a skipping composer. Otherwise the
        // whole column is emitted again.
        if (changed and 0x11 == 0x10 && composer!!.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -751654301,
                changed,
                -1,
                "com.norladex.cloudCommunity.vote.ui.VoteListScreenContent.<anonymous>.<anonymous> (VoteListScreen.kt:174)",
            )
        }
        val modifier = SizeKt.f(Modifier, 0.0f, 1, null)
        // Column layout: measure policy, layout node and its updaters
        val measurePolicy = ColumnKt.a(Arrangement.f(), Alignment.Companion.j(), composer, 0)
        val compositeKeyHash = ComposablesKt.a(composer, 0)
        val localMap = composer!!.currentCompositionLocalMap
        val materializedModifier = ComposedModifierKt.e(composer, modifier)
        val nodeFactory = ComposeUiNode.Companion.a()
        if (composer.applier == null) {
            ComposablesKt.c()
        }
        composer.startReusableNode()
        // A new node is created only while inserting. During recomposition the existing node is
        // reused.
        if (composer.inserting) composer.createNode(nodeFactory) else composer.useNode()
        val updater = Updater.a(composer)
        Updater.b(updater, measurePolicy, ComposeUiNode.Companion.c())
        Updater.b(updater, localMap, ComposeUiNode.Companion.e())
        val setCompositeKeyHash = ComposeUiNode.Companion.b()
        // The key hash is written only on insert or when it differs from the remembered value,
        // which avoids redundant updates to the node.
        if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
            updater.updateRememberedValue(compositeKeyHash)
            updater.apply(compositeKeyHash, setCompositeKeyHash)
        }
        Updater.b(updater, materializedModifier, ComposeUiNode.Companion.d())
        val columnScope = ColumnScopeInstance
        // Reading the state during composition ties this content to it, so a tab change recomposes
        // the tab bar.
        val selectedTab = selectedTabDelegate.currentSelectedTab()
        composer.startReplaceGroup(-1768006336)
        // The tab-selected callback is rebuilt only when the state object itself changes. It
        // always writes into that same state.
        val invalid = composer.changed(selectedTabDelegate)
        var value = composer.rememberedValue()
        if (invalid || value === Composer.Empty) {
            value = { tab: VoteTab -> selectedTabDelegate.updateSelectedTab(tab) }
            composer.updateRememberedValue(value)
        }
        @Suppress("UNCHECKED_CAST")
        val onTabSelected = value as (VoteTab) -> Unit
        composer.endReplaceGroup()
        // The tab bar is emitted before the pager, so the column places it above the pages.
        renderVoteTabBar(
            tabs,
            selectedTab,
            onTabSelected,
            null,
            composer,
            0,
            8,
        )
        PagerKt.a(
            pagerState,
            ColumnScope.c(
                columnScope,
                SizeKt.h(Modifier, 0.0f, 1, null),
                1.0f,
                false,
                2,
                null,
            ),
            null,
            null,
            0,
            0.0f,
            null,
            null,
            false,
            false,
            null,
            null,
            null,
            ComposableLambdaKt.d(1985057147, true, PagerPageContent(tabs, uiState, handleVoteClick), composer, 54),
            composer,
            0,
            3072,
            8188,
        )
        // This closes the node opened by startReusableNode. Everything emitted in between is the
        // column's content.
        composer.endNode()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ) = renderContent(p1 as BoxScope, p2 as Composer?, (p3 as Number).toInt())
}
