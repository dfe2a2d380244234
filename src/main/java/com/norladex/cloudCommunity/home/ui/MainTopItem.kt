package com.norladex.cloudCommunity.home.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.norladex.cloudCommunity.main.ui.MainTopBar

/**
 * vm, mainTopUiState and onBellClick are fixed at construction. A new UI state needs a new
 * MainTopItem.
 */
internal class MainTopItem(
    private val vm: HomeViewModel,
    private val mainTopUiState: HomeViewModel.MainTopScreenUiState,
    private val onBellClick: () -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(
        lazyItemScope0: LazyItemScope,
        _composable1: Composer,
        _int2: Int,
    ) {
        lazyItemScope0.renderMainTop(_composable1, _int2)
    }

    private fun LazyItemScope.renderMainTop(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // Skip only when bit 0 is clear, bit 4 is set and the composer allows skipping. This item
        // has no per-call inputs to compare.
        if (`$changed` and 0b00010001 == 0b00010000 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-1129215333, `$changed`, -1, "com.norladex.cloudCommunity.home.ui.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:472)")
        }
        MainTopBar(vm, mainTopUiState, null, onBellClick, null, `$composer`, 0, 20)

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
