package com.norladex.cloudCommunity.loadMorePaging;

import kotlin.coroutines.Continuation;

/**
 * Represents a single page data loader.
 */
public interface PageLoader {

    /**
     * Loads the data for the specified page.
     * @param pageOffset page index (offset)
     */
    Object loadPage(int pageOffset, Continuation continuation);
}
