package com.norladex.cloudCommunity.loadMorePaging

import androidx.paging.LoadState
import androidx.paging.d_2

/**
 * Checks d() first and falls back to a(); null when neither is LoadState.Error.
 */
fun d_2.findLoadError(): Throwable? {
    val error = (this.d() as? LoadState.Error)?.b()
    if (error != null) return error
    return (this.a() as? LoadState.Error)?.b()
}


/**
 * True only for position 0, and only when d() is not LoadState.b_2.
 */
fun d_2.isShowingEmptyState(position: Int): Boolean {
    return this.d() !is LoadState.b_2 && position == 0
}
