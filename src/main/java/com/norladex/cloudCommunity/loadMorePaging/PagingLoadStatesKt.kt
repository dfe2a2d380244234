package com.norladex.cloudCommunity.loadMorePaging

import androidx.paging.LoadState
import androidx.paging.CombinedLoadStates

/**
 * Checks refresh first and falls back to append; null when neither is LoadState.Error.
 */
fun CombinedLoadStates.findLoadError(): Throwable? {
    val error = (this.refresh as? LoadState.Error)?.error
    if (error != null) return error
    return (this.append as? LoadState.Error)?.error
}


/**
 * True only for position 0, and only when refresh is not LoadState.Loading.
 */
fun CombinedLoadStates.isShowingEmptyState(position: Int): Boolean {
    return this.refresh !is LoadState.Loading && position == 0
}
