/*
 * Keeps votes in VoteDao as the single source that paging reads, while LoadMoreRemoteMediator
 * fills it from the network through loadPage. setVote first stores a pending copy, then posts the
 * choice and stores the server's reply. On any failure it writes the vote back as not pending and
 * rethrows.
 */
package com.norladex.cloudCommunity.vote

import androidx.paging.Pager
import com.norladex.cloudCommunity.loadMorePaging.LoadMoreRemoteMediator
import com.norladex.cloudCommunity.loadMorePaging.PagedRepository
import com.norladex.cloudCommunity.loadMorePaging.getDefaultPagingConfig
import com.norladex.cloudCommunity.model.vote.Vote
import com.norladex.cloudCommunity.model.vote.VoteApprove

class VoteRepository(
    private val voteService: VoteService,
    private val voteDao: VoteDao,
) : PagedRepository {
    override suspend fun loadPage(page: Int) = voteService.getVotes(page)

    /**
     * Because the pages come from the DAO, inserts made by setVote appear in the flow without
     * refetching.
     */
    fun votePagingFlow() = Pager(
        config = getDefaultPagingConfig(),
        remoteMediator = LoadMoreRemoteMediator(this, voteDao),
        pagingSourceFactory = { voteDao.pagingSource() },
    ).flow

    suspend fun setVote(vote: Vote, isApproved: Boolean) =
        try {
            val result = vote.copy(isPending = true)
            voteDao.insert(result)
            val vo = voteService.postVote(vote.objectId, VoteApprove(isApproved))
            voteDao.insert(vo)
        } catch (e: Exception) {
            // The copy comes from the original argument, so every other field returns to its value
            // from before the call.
            val revert = vote.copy(isPending = false)
            voteDao.insert(revert)
            throw e
        }
}
