package com.norladex.cloudCommunity.home.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.norladex.cloudCommunity.main.ui.MainTopBar

/**
 * The lazy-list item that shows the main top bar.
 */
@Composable
internal fun LazyItemScope.MainTopItem(
    vm: HomeViewModel,
    mainTopUiState: HomeViewModel.MainTopScreenUiState,
    onBellClick: () -> Unit,
) {
    MainTopBar(vm, mainTopUiState, null, onBellClick, null)
}
