package com.norladex.cloudCommunity.home.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Lazy-list item that renders the system notice list. Clicks go to onNoticeClick.
 */
internal class NoticeItem(
    private val onNoticeClick: (Any?) -> Unit,
    private val viewState: State<HomeViewModel.HomeScreenUiState>,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(
        part_lazyItemScope: LazyItemScope,
        part_composable: Composer,
        part_int: Int,
    ) {
        part_lazyItemScope.renderNotice(part_composable, part_int)
    }

    private fun LazyItemScope.renderNotice(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // Skip only when bit 0 is clear, bit 4 is set and the composer allows skipping.
        if (`$changed` and 0b00010001 == 0b00010000 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-1037357102, `$changed`, -1, "com.norladex.cloudCommunity.home.ui.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:479)")
        }
        // Notices are read from viewState during composition, so this item follows state updates
        // even though its fields never change.
        systemNoticeList(readCoopStoreState(viewState).notices.items, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), 0L, onNoticeClick, `$composer`, 48, 4)

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
