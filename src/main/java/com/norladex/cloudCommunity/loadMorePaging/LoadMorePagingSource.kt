/*
 * Paging source that asks the PageLoader for items at an offset key and advances that key by the
 * number of items received. Refresh always restarts at 0, and failures are recorded in Crashlytics
 * and returned as LoadResult.Error.
 */
package com.norladex.cloudCommunity.loadMorePaging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.google.firebase.crashlytics.FirebaseCrashlytics

class LoadMorePagingSource<T : Any>(
    private val repository: PageLoader<T>
) : PagingSource<Int, T>() {

    override fun getRefreshKey(state: PagingState<Int, T>): Int = 0

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val pageIndex = params.key ?: 0
        return try {
            // Example: key 0 returning 50 items gives a next key of 50, while a page of 30 items
            // ends paging.
            val response = repository.loadPage(pageIndex)

            // 不足 50 条时视为没有下一页
            LoadResult.Page(
                data = response,
                prevKey = null,
                nextKey = if (response.size < 50) null else (pageIndex + response.size)
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.toString()
            LoadResult.Error(e)
        }
    }

}
