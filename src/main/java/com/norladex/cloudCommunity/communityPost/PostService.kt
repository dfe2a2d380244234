/*
 * Declares the Retrofit endpoints for post categories, authority posts and reactions. Every call
 * is a suspend function, and its response is parsed by the converter of the Retrofit instance that
 * creates it.
 */
package com.norladex.cloudCommunity.communityPost

import com.norladex.cloudCommunity.model.CommunityPost
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PostService {
    /**
     * listType defaults to estateAnnouncement.
     */
    @GET("postCategories")
    suspend fun getCategories(@Query("listType") type: String = "estateAnnouncement"): List<PostCategory>

    //具權限的公告
    @GET("posts/authority")
    suspend fun getAuthorityPosts(@Query("skip") skip: Int, @Query("categoryId") categoryId: String): List<CommunityPost>?

    @PUT("posts/{postId}/reactions")
    suspend fun addReaction(@Path("postId") postId: String,@Body data: RequestBody)
}
