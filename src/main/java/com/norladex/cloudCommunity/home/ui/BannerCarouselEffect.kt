package com.norladex.cloudCommunity.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import kotlinx.coroutines.delay

/** 輪播 banner：
 * 每 3 秒 +1 (mod count)：到最後一張時接到第一張。
 *
 * @param bannerCurrentPage 目前要顯示的頁碼
 * @param viewState 讀 banners.size 用
 */
internal suspend fun bannerCarouselEffect(
    bannerCurrentPage: MutableState<Int>,
    viewState: State<HomeViewModel.ViewState>,
) {
    // Loops until the calling coroutine is cancelled.
    while (true) {
        delay(3000L)
        // A size of 0 or 1 leaves the page alone. With 3 banners the page goes 0, 1, 2, 0.
        readCoopStoreState(viewState).banners.size.takeIf { it > 1 }?.let { n ->
            bannerCurrentPage.value = (bannerCurrentPage.value + 1) % n
        }
    }
}
