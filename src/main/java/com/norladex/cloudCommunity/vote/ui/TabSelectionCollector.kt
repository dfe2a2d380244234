/*
 * Collects pager page indices and mirrors each one into the shared selected-tab state, looking the
 * tab up by index.
 */
package com.norladex.cloudCommunity.vote.ui

import androidx.compose.runtime.MutableState
import kotlin.enums.EnumEntries
import kotlinx.coroutines.flow.FlowCollector

private class TabSelectionCollector(
    private val tabs: EnumEntries<VoteTab>,
    private val selectedTabDelegate: MutableState<VoteTab>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val tab = tabs[value]
        // The state is written only when the tab actually differs, so equal tabs cause no
        // redundant write.
        if (selectedTabDelegate.currentSelectedTab() != tab) {
            selectedTabDelegate.updateSelectedTab(tab)
        }
    }
}
