/*
 * Pages forward through the services of one classification by offset, fetching each page from
 * householdService and stopping at the first short page; no previous key is ever produced.
 */
package com.norladex.cloudCommunity.activities.household

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.norladex.cloudCommunity.model.household.HouseholdService
import com.norladex.cloudCommunity.model.household.Service

class HouseholdServiceListPagingSource(private val householdService: HouseholdService, private val serviceClassificationId: String?): PagingSource<Int, Service>() {
    /**
     * With no refresh key, a refresh loads again from offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Service>) = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Service> {
        val offset = params.key ?: 0

        return try {
            // With no classification, one empty page with no keys ends paging at once.
            if (serviceClassificationId == null) return LoadResult.Page(emptyList(),null,null)

            val response = householdService.getHouseholdServices(serviceClassificationId,params.loadSize,offset)
            // A failed response becomes an exception, so the catch below reports it as
            // LoadResult.Error.
            if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code()}")
            val data = response.body() ?: emptyList()
            // A short page marks the end: with loadSize 20 at offset 40, 20 items give key 60,
            // while 7 items give null.
            val nextKey = if (data.size < params.loadSize) null else offset + params.loadSize

            LoadResult.Page(
                data = data,
                prevKey = null,
                nextKey = nextKey
            )
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }
}
