/*
 * Loads group-buying products page by page for Paging, using item offsets as keys, and passes each
 * successful response's Date header to a callback as the server time. Refresh always restarts from
 * offset zero.
 */
package com.norladex.cloudCommunity.activities.groupBuying

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.norladex.cloudCommunity.api.base.HttpDateParser
import com.norladex.cloudCommunity.model.groupbuying.GroupBuyingService
import com.norladex.cloudCommunity.model.groupbuying.Product
import java.util.Date

class ProductListPagingSource(
    private val groupBuyingService: GroupBuyingService,
    private val onFetchServerTime: (Date) -> Unit
) : PagingSource<Int, Product>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Product> {
        return try {
            val pageIndex = params.key ?: 0
            val pageSize = params.loadSize
            val response = groupBuyingService.getGroupBuyingProducts(pageSize, pageIndex)
            // An unsuccessful status throws, so the catch below returns it as a LoadResult.Error.
            if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code()}")
            val data = response.body() ?: emptyList()
            // Example: key 0 with load size 20 gives next key 20; fewer than 20 items ends paging.
            val nextKey =
                if (data.size < pageSize) null else pageIndex + pageSize
            onFetchServerTime(HttpDateParser.parseDateHeader(response.headers()))
            LoadResult.Page(
                data = data,
                prevKey = null,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Product>): Int? = null
}
