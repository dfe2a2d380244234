/*
 * Loads committee services page by page for one classification, using the item offset as the
 * paging key. Each load asks the API for loadSize items starting at skip, and a page shorter than
 * loadSize ends the list.
 */
package com.norladex.cloudCommunity.residentCommittee.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.norladex.cloudCommunity.residentCommittee.domain.enitity.ResidentCommitteeService

class ResidentCommitteeListPagingSource(
    private val residentCommitteeApiService: ResidentCommitteeApiService,
    private val classificationId: String?
) : PagingSource<Int, ResidentCommitteeService>() {

    /**
     * Returning null makes a refresh start again from offset 0, because a null key becomes skip 0.
     */
    override fun getRefreshKey(
        state: PagingState<Int, ResidentCommitteeService>
    ): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ResidentCommitteeService> {
        try {
            val skip: Int = params.key ?: 0
            // With no classification, no request is sent and an empty final page is returned.
            val classificationId = this.classificationId
                ?: return LoadResult.Page(emptyList(), null, null)
            val response = residentCommitteeApiService.getResidentCommitteeList(classificationId, params.loadSize, skip)
            if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code()}")
            val residentCommitteeServiceList = response.body() ?: emptyList()

            // For example, with loadSize 50 and skip 0, a page of 50 items gives next key 50,
            // while a page of 30 items ends paging.
            val isEndOfList = residentCommitteeServiceList.size < params.loadSize
            val nextKey = if (isEndOfList) null else skip + params.loadSize
            return LoadResult.Page(
                data = residentCommitteeServiceList,
                prevKey = null,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            // Any failure, including a non-2xx status turned into an exception above, becomes an
            // error result for the Paging library to report.
            return LoadResult.Error(e)
        }
    }
}
