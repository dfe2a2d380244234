/*
 * Supplies pages of household services for one classification, using the item offset as the page
 * key, starting at 0. Each load asks the service for loadSize items from that offset. Without a
 * classification id it returns one empty, final page. A non-successful HTTP response or any thrown
 * exception becomes LoadResult.Error. Paging runs forward only.
 */
package com.norladex.cloudCommunity.household

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.norladex.cloudCommunity.model.household.HouseholdService
import com.norladex.cloudCommunity.model.household.Service

class HouseholdServiceListPagingSource(
    private val householdService: HouseholdService,
    private val serviceClassificationId: String?
) : PagingSource<Int, Service>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Service> {
        val index = params.key ?: 0
        return try {
            val serviceClassificationId = serviceClassificationId ?: return LoadResult.Page(
                emptyList(),
                null,
                null
            )

            val response = householdService.getHouseholdServicesForApp(
                serviceClassificationId,
                params.loadSize,
                index,
            )
            // Turns an HTTP failure into an exception so it reaches the catch and becomes
            // LoadResult.Error.
            if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code()}")
            val pagedAssets = response.body() ?: emptyList()

            LoadResult.Page(
                data = pagedAssets,
                prevKey = null,
                nextKey = if (pagedAssets.size < params.loadSize) {
                    null
                } else {
                    index + params.loadSize
                }
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Service>): Int? {
        // With no refresh key, params.key is null on reload, so a refresh starts again from offset
        // 0.
        return null
    }
}
