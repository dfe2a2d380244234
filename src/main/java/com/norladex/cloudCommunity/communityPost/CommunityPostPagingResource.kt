/*
 * Loads one category's community posts in offset-keyed pages for Android Paging and leaves out any
 * post whose objectId is in the blocked set. Each load asks the service for posts starting at the
 * key offset. The next key moves forward by the number of posts returned.
 */
package com.norladex.cloudCommunity.communityPost

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.norladex.cloudCommunity.api.base.ApiResult
import com.norladex.cloudCommunity.api.base.safeApiCall
import com.norladex.cloudCommunity.model.CommunityPost
import blocklist.BlockedPostStore

class CommunityPostPagingResource(
    private val service: PostService,
    private val categoryId: String,
    private val skip: Int
) : PagingSource<Int, CommunityPost>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CommunityPost> {
        // The first load has no key, so it starts at the skip passed in; later loads use the
        // nextKey of the page before.
        val offset = params.key ?: skip

        // A null body becomes an empty list, which ends paging because its size is below 50.
        val response = safeApiCall { service.getAuthorityPosts(offset, categoryId) ?: emptyList<CommunityPost>() }
        return when (response) {
            is ApiResult.Success -> {
                @Suppress("UNCHECKED_CAST")
                val posts = response.value as List<CommunityPost>
                // nextKey counts the unfiltered posts, so blocked posts still move the offset
                // forward: offset 50 with 50 posts returned gives key 100 even if some were
                // dropped.
                LoadResult.Page(
                    data = posts.filter { it.objectId !in BlockedPostStore.blockedIds },
                    null,
                    // a page with fewer than 50 posts is the last one
                    nextKey = if (posts.size < 50) null else offset + posts.size
                )
            }
            is ApiResult.YWError -> {
                // The error details are not passed on; the page fails with a bare Exception.
                LoadResult.Error(Exception())
            }
            is ApiResult.NetworkError -> {
                LoadResult.Error(response.ex)
            }
        }
    }

    // a refresh always starts again from the first post
    override fun getRefreshKey(state: PagingState<Int, CommunityPost>): Int? {
        return 0
    }
}
