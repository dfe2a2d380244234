package com.norladex.cloudCommunity.loadMorePaging

/**
 * Represents a single page data loader.
 */
interface PageLoader<T : Any> {

    /**
     * Loads the data for the specified page.
     * @param pageOffset page index (offset)
     */
    suspend fun loadPage(pageOffset: Int): List<T>
}
