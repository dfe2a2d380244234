package com.norladex.cloudCommunity.loadMorePaging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult

/**
 * Keeps a local cache filled from repository pages: refresh replaces it, append adds the next
 * page, prepend never loads.
 */
@OptIn(ExperimentalPagingApi::class)
class LoadMoreRemoteMediator<T>(
    private val repository: PagedRepository<T>,
    private val pagingDao: PagedDao<Any>
) : RemoteMediator<Int, Any>() {

    override suspend fun initialize(): InitializeAction {
        // Launch remote refresh as soon as paging starts.
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(loadType: LoadType, state: PagingState<Int, Any>): MediatorResult {
        // The 50 below must stay equal to pageSize in defaultPagingConfig: with 120 items, pages
        // of 50, 50 and 20 arrive, and the 20 ends paging.
        return when (loadType) {
            LoadType.REFRESH -> {
                try {
                    // A refresh always starts again from the first item.
                    val offset = 0

                    val response = repository.fetchPage(offset)

                    // Replace the cached items with the freshly loaded ones.
                    pagingDao.deleteAll()
                    pagingDao.insertAll(response)

                    // A page shorter than the page size means there is nothing more to load.
                    MediatorResult.Success(endOfPaginationReached = response.size < 50)
                } catch (e: Exception) {
                    // A failed refresh leaves the cache empty rather than holding earlier items.
                    pagingDao.deleteAll()
                    MediatorResult.Error(e)
                }
            }
            LoadType.PREPEND -> {
                // Loading starts at offset 0 and only moves forward, so nothing comes before the
                // first page.
                MediatorResult.Success(endOfPaginationReached = true)
            }
            LoadType.APPEND -> {
                try {
                    // Offset of the next page to load, taken from the cached items.
                    val loadKey = pagingDao.getNextPageKey()
                    val response = repository.fetchPage(loadKey)

                    pagingDao.insertAll(response)

                    // A page shorter than the page size means there is nothing more to load.
                    MediatorResult.Success(endOfPaginationReached = response.size < 50)
                } catch (e: Exception) {
                    // A failed append keeps the items already cached.
                    MediatorResult.Error(e)
                }
            }
        }
    }
}
