/*
 * Pages forward through a list by passing an offset to block, treating any page with fewer than 50
 * items as the last; failures become LoadResult.Error.
 */
package com.norladex.cloudCommunity

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.norladex.cloudCommunity.api.base.ApiResult
import com.norladex.cloudCommunity.api.base.safeApiCall

class LoadMorePagingSource<T : Any>(
    private val block: suspend (Int) -> List<T>
) : PagingSource<Int, T>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        // The first load has no key, so it starts at offset 0.
        val skip = params.key ?: 0

        return when (val response = safeApiCall { block(skip) }) {
            is ApiResult.Success -> {
                val data = response.value as List<T>

                // Example: skip 100 with 50 items gives nextKey 150, while 49 items ends paging.
                val nextKey = if (data.size < 50) {
                    // This page is the last page
                    null
                } else {
                    val lastItem = data.size
                    lastItem + skip
                }
                return LoadResult.Page(
                    data = data,
                    prevKey = null, // Only paging forward.
                    nextKey = nextKey
                )
            }
            is ApiResult.NetworkError -> LoadResult.Error(response.ex)
            is ApiResult.YWError -> LoadResult.Error(Exception(response.error.errorMessage))
        }
    }

    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        // Refreshes always restart from offset 0, whatever the current scroll position.
        return 0
    }
}
