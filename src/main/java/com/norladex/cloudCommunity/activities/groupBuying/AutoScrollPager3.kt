/*
 * Unless flag is true, loops forever, pausing duration milliseconds and then sliding the pager to
 * the next page with a 200 ms tween.
 */
package com.norladex.cloudCommunity.activities.groupBuying

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class AutoScrollPager3(
    private val duration: Long,
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) {
    suspend operator fun invoke(flag: Boolean) {
        if (flag) return
        while (true) {
            kotlinx.coroutines.delay(duration)
            try {
                // Wraps around at the end, so with 3 pages the order is 0, 1, 2, 0.
                val nextPage = (pagerState.currentPage + 1) % pagerState.pageCount
                pagerState.animateScrollToPage(nextPage, animationSpec = tween(200))
            } catch (e: Throwable) {
    // 忽略异常
}
        }
    }
}
