/*
 * Retrofit interface with three suspend HTTP calls: list votes, fetch one vote's detail by
 * `objectId`, and submit answers. Every call returns a `Response` wrapper, so callers must check
 * the status and body themselves.
 */
package com.norladex.cloudCommunity.vote.data

import com.norladex.cloudCommunity.vote.domain.enitity.Vote
import com.norladex.cloudCommunity.vote.domain.enitity.VoteAnswers
import com.norladex.cloudCommunity.vote.domain.enitity.VoteDetail
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.Response

interface VoteApiService {

    /**
     * `skip` and `status` are nullable, and Retrofit leaves a null query parameter out of the URL.
     */
    @GET("votes")
    suspend fun getVotes(
        @Query("skip") skip: Int?,
        @Query("appVersion") appVersion: String,
        @Query("deviceType") deviceType: String,
        @Query("status") status: String?
    ): Response<List<Vote>>

    @GET("votes/{objectId}")
    suspend fun getVotesDetail(
        @Path("objectId") objectId: String
    ): Response<VoteDetail>

    /**
     * The `VoteAnswers` body is serialized by the converter configured on the Retrofit instance,
     * and the reply is the refreshed `VoteDetail`.
     */
    @POST("votes/{objectId}/setVoted")
    suspend fun setVote(
        @Path("objectId") objectId: String,
        @Body voteAnswers: VoteAnswers
    ): Response<VoteDetail>

}
