/*
 * Shared paging setup: 50-item pages, a first load of 50, no placeholders.
 */
package com.norladex.cloudCommunity.loadMorePaging

import androidx.paging.PagingConfig

val defaultPagingConfig by lazy {
        PagingConfig(
            pageSize = 50,
            enablePlaceholders = false,
            initialLoadSize = 50
        )
}
