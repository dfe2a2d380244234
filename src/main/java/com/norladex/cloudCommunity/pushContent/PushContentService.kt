/*
 * Declares the Retrofit GET call for push content. It sends the skip offset and the creation
 * cutoff as query parameters, then suspends until the response is decoded into a list.
 */
package com.norladex.cloudCommunity.pushContent

import com.norladex.cloudCommunity.api.converter.GeneratePushContentAnalyticsStr
import com.norladex.cloudCommunity.model.pushContent.PushContent
import retrofit2.http.GET
import retrofit2.http.Query

interface PushContentService {

    @GeneratePushContentAnalyticsStr
    @GET("pushContents")
    suspend fun fetchPushContents(
        @Query("skip") skip: Int,
        @Query("createdAfter") createdAfter: String
    ): List<PushContent>
}
