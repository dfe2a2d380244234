/*
 * Wraps `VoteApiService` and turns each `Response` into a plain value or an exception. Any non-2xx
 * status throws `IllegalStateException` through `error()`, with the HTTP code and message in the
 * text. A missing body becomes an empty list for `getVotes`, but throws for `getVotesDetail` and
 * `setVote`.
 */
package com.norladex.cloudCommunity.vote.data

import com.norladex.cloudCommunity.utils.AppVersion
import com.norladex.cloudCommunity.vote.domain.enitity.Vote
import com.norladex.cloudCommunity.vote.domain.enitity.VoteAnswer
import com.norladex.cloudCommunity.vote.domain.enitity.VoteAnswers
import com.norladex.cloudCommunity.vote.domain.enitity.VoteDetail

class VoteRepository(
    private val apiService: VoteApiService
) {

    /**
     * Each list request carries the app version from `AppVersion.INSTANCE` and the fixed device
     * type "android". The default null `skip` and `status` are left out of the query.
     */
    suspend fun getVotes(skip: Int? = null, status: String? = null): List<Vote> {
        val resp = apiService.getVotes(
            skip = skip,
            appVersion = AppVersion.INSTANCE.versionName,
            deviceType = "android",
            status = status
        )
        if (!resp.isSuccessful) {
            error("getVotes failed: ${resp.code()} ${resp.message()}")
        }
        // A successful reply with no body gives an empty list instead of failing.
        return resp.body() ?: emptyList()
    }

    suspend fun getVotesDetail(objectId: String): VoteDetail {
        val resp = apiService.getVotesDetail(objectId)
        if (!resp.isSuccessful) {
            error("getVotesDetail failed: ${resp.code()} ${resp.message()}")
        }
        // A success with no body is treated as an error here, because a detail cannot be
        // defaulted.
        return resp.body() ?: error("getVotesDetail empty body")
    }

    suspend fun setVote(
        objectId: String,
        answers: List<VoteAnswer>,
        approveMultipleVote: Boolean
    ): VoteDetail {
        // Combines the chosen answers and the multiple-vote flag into the request body.
        val body = VoteAnswers(
            voteAnswers = answers,
            isApproveMultipleVote = approveMultipleVote
        )
        val resp = apiService.setVote(objectId, body)
        if (!resp.isSuccessful) {
            error("setVote failed: ${resp.code()} ${resp.message()}")
        }
        return resp.body() ?: error("setVote empty body")
    }
}
