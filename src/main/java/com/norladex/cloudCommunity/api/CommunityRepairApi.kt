/*
 * Retrofit declarations for community repair reports as suspend functions, so callers run them in
 * a coroutine and failures reach them as thrown exceptions.
 */
package com.norladex.cloudCommunity.api

import com.norladex.cloudCommunity.model.communityRepair.CommunityRepair
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The community repair calls (NetworkModule's ApiService): the user's repair reports, and a new
 * report with the ids of its uploaded images. Retrofit repeats images[] once per id.
 */
interface CommunityRepairApi {
    @GET("communityRepairs/app")
    suspend fun getRecordList(): List<CommunityRepair>

    @FormUrlEncoded
    @POST("communityRepairs")
    suspend fun postRepair(
        @Field("content") content: String,
        @Field("images[]") images: List<String>
    ): CommunityRepair
}
