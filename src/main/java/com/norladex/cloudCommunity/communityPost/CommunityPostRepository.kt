/*
 * Serves the community post screen by wrapping the post service and a preferences store. It keeps
 * the display mode in preferences and builds a Pager whose factory creates a new paging source for
 * the category whenever paging needs one. Category and reaction requests go through safeApiCall.
 */
package com.norladex.cloudCommunity.communityPost

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import com.norladex.cloudCommunity.api.base.safeApiCall
import com.norladex.cloudCommunity.model.CommunityPost
import com.norladex.cloudCommunity.utils.toJsonRequestBody
import app.util.PrefsStore

internal class CommunityPostRepository(
    private val service: PostService,
    private val localCacheHelper: PrefsStore
) {

    private val REF_DISPLAY_MODE_KEY = "REF_DISPLAY_MODE_KEY"

    fun getDisplayMode(default: Int = 0) =
        localCacheHelper.getInt(REF_DISPLAY_MODE_KEY, default)

    fun setDisplayMode(mode: Int) =
        localCacheHelper.setInt(REF_DISPLAY_MODE_KEY, mode)


    private fun createPagingSource(
        categoryId: String,
        skip: Int
    ): PagingSource<Int, CommunityPost> = CommunityPostPagingResource(
        service = service,
        categoryId = categoryId,
        skip = skip
    )

    /**
     * The paging source never reads the requested load size, so pageSize 20 does not set how many
     * posts each request returns.
     */
    fun getPostsFlow(skip: Int, categoryId: String) = Pager(
        config = PagingConfig(
            pageSize = 20,
            enablePlaceholders = false
        ),
        pagingSourceFactory = {
            createPagingSource(
                categoryId = categoryId,
                skip = skip
            )
        }
    ).flow

    suspend fun getPostCategories() = safeApiCall {
        service.getCategories()
    }

    suspend fun putReaction(post: CommunityPost, type: String, cancel: Boolean) {
        // cancel is sent next to the reaction type in one JSON body.
        val data = mapOf("type" to type, "cancel" to cancel)
        // The ApiResult is discarded, so the caller learns nothing about success or failure.
        safeApiCall { service.addReaction(post.objectId, data.toJsonRequestBody()) }
    }
}
