/*
 * Shows the system notice list from the current view state as a single lazy-list item. It adds
 * 16dp horizontal and 8dp vertical padding and sends each notice click to onNoticeClick.
 */
package com.norladex.cloudCommunity.home.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norladex.cloudCommunity.model.systemNotice.SystemNotice

@Composable
internal fun LazyItemScope.NoticeItem(
    onNoticeClick: (SystemNotice) -> Unit,
    viewState: State<HomeViewModel.ViewState>,
) {
    // Notices are read from viewState during composition, so this item follows state updates.
    systemNoticeList(readCoopStoreState(viewState).noticeState.notices, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), 0L, onNoticeClick)
}
