package com.norladex.cloudCommunity.vote.data

import com.norladex.cloudCommunity.vote.domain.enitity.Vote
import com.norladex.cloudCommunity.vote.domain.enitity.VoteAnswers
import com.norladex.cloudCommunity.vote.domain.enitity.VoteDetail
import ph.a_2
import ph.f_2
import ph.o_2
import ph.s_2
import ph.t_2
import retrofit2.Response

interface VoteApiService {

    @f_2("votes")
    suspend fun getVotes(
        @t_2("skip") skip: Int?,
        @t_2("appVersion") appVersion: String,
        @t_2("deviceType") deviceType: String,
        @t_2("status") status: String?
    ): Response<List<Vote>>

    /**
     * The name given for objectId must match the {objectId} placeholder in the path, here and in
     * setVote.
     */
    @f_2("votes/{objectId}")
    suspend fun getVotesDetail(
        @s_2("objectId") objectId: String
    ): Response<VoteDetail>

    /**
     * Voting returns the updated VoteDetail.
     */
    @o_2("votes/{objectId}/setVoted")
    suspend fun setVote(
        @s_2("objectId") objectId: String,
        @a_2 voteAnswers: VoteAnswers
    ): Response<VoteDetail>

}
