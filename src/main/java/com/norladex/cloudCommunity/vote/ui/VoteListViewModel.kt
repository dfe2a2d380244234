/*
 * Keeps the vote lists, grouped by classification type, for a list screen. It joins them with the
 * loading, refreshing, error and current-user values into one combined UI state. fetchInitialVotes
 * loads both in-progress and finished votes, and refreshVotes reloads only one tab's type. Both
 * paths go through mergeClassifications, which replaces only the fetched types and keeps the
 * others from the current value. Every write to one of the five combined flows produces a new
 * VoteListUiState.
 */
package com.norladex.cloudCommunity.vote.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norladex.cloudCommunity.api.base.toErrorHandler
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.user.User
import com.norladex.cloudCommunity.vote.data.VoteRepository
import com.norladex.cloudCommunity.vote.domain.enitity.Vote
import com.norladex.cloudCommunity.vote.domain.enitity.VoteClassification
import com.norladex.cloudCommunity.vote.domain.enitity.VoteDetail
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class VoteListViewModel(
    private val voteRepository: VoteRepository,
    private val loginUser: LoginUser,
) : ViewModel() {

    /**
     * me has no default, so every state instance must be built with the current user.
     */
    data class VoteListUiState(
        val isLoading: Boolean = false,
        val isRefreshing: Boolean = false,
        val error: ServiceConstants.ErrorHandler? = null,
        val me: User,
        val classifications: List<VoteClassification> = emptyList(),
    )

    val loadingStateFlow = MutableStateFlow(false)
    val refreshingStateFlow = MutableStateFlow(false)
    val errorStateFlow = MutableStateFlow<ServiceConstants.ErrorHandler?>(null)
    /**
     * Starts with one empty classification per type, in entries order, so every section exists
     * before any fetch.
     */
    val voteListFlow = MutableStateFlow(VoteClassification.Type.entries.map {
        VoteClassification(
            it,
            listOf()
        )
    })

    /**
     * Shared eagerly in viewModelScope, so uiState is kept up to date from construction even
     * without a collector. The initial value mirrors the starting flows, with the user read once
     * from meFlow.
     */
    val uiState: StateFlow<VoteListUiState> = combine(
        loadingStateFlow,
        refreshingStateFlow,
        errorStateFlow,
        loginUser.meFlow,
        voteListFlow
    ) { isLoading, isRefreshing, error, me, classifications ->
        VoteListUiState(
            isLoading = isLoading,
            isRefreshing = isRefreshing,
            error = error,
            me = me,
            classifications = classifications
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = VoteListUiState(
            isLoading = false,
            isRefreshing = false,
            error = null,
            me = loginUser.meFlow.value,
            classifications = VoteClassification.Type.entries.map {
                VoteClassification(
                    it, listOf()
                )
            }
        )
    )

    /**
     * Sets only the flag that matches isRefresh and clears that same flag in finally, so a refresh
     * never turns on the full loading flag. On failure, the error is mapped with toErrorHandler
     * and voteListFlow is left unchanged.
     */
    private fun loadVotes(tab: VoteTab, isRefresh: Boolean) {
        viewModelScope.launch {
            if (isRefresh) {
                refreshingStateFlow.value = true
            } else {
                loadingStateFlow.value = true
            }
            errorStateFlow.value = null

            try {
                // Maps the tab to the status string the repository takes: VOTING gives
                // "inProgress" and VOTEND gives "finished".
                val status = when (tab) {
                    VoteTab.VOTING -> "inProgress"
                    VoteTab.VOTEND -> "finished"
                }
                val votes = voteRepository.getVotes(status = status)
                voteListFlow.value = classifyVotes(tab, votes)
            } catch (e: Exception) {
                errorStateFlow.value = e.toErrorHandler()
            } finally {
                if (isRefresh) refreshingStateFlow.value = false else loadingStateFlow.value = false
            }
        }
    }

    private fun classifyVotes(
        tab: VoteTab,
        votes: List<Vote>,
    ): List<VoteClassification> {
        // Builds a single-entry map; for example, VOTEND with the fetched list gives {ENDED:
        // votes}, so only the ENDED section is replaced.
        val updates = mapOf(
            when (tab) {
                VoteTab.VOTING -> VoteClassification.Type.VOTING
                VoteTab.VOTEND -> VoteClassification.Type.ENDED
            } to votes
        )

        return mergeClassifications(updates)
    }

    fun fetchInitialVotes(){
        viewModelScope.launch {
            loadingStateFlow.value = true
            errorStateFlow.value = null
            // The two requests run one after the other; if either throws, nothing is written to
            // voteListFlow.
            try {
                val voting = voteRepository.getVotes(status = "inProgress")
                val ended = voteRepository.getVotes(status = "finished")
                val grouped = mergeClassifications(
                    mapOf(
                        VoteClassification.Type.VOTING to voting,
                        VoteClassification.Type.ENDED to ended,
                    )
                )
                voteListFlow.value=grouped
            } catch (e: Exception) {
                errorStateFlow.value = e.toErrorHandler()
            } finally {
                loadingStateFlow.value = false
            }
        }
    }

    // Replaces the updated types and keeps the rest, ordered as VoteClassification.Type.entries
    private fun mergeClassifications(
        updates: Map<VoteClassification.Type, List<Vote>>,
    ): List<VoteClassification> {
        // Reads voteListFlow at call time, so the merge builds on the last list stored by any
        // load.
        val current = voteListFlow.value
        val updateMap = current.associateBy { it.type }.toMutableMap()
        updates.forEach { (type, votes) ->
            updateMap[type] = VoteClassification(type, votes)
        }
        // A type missing from both the current list and the updates gets an empty classification,
        // so the result has one entry per type.
        return VoteClassification.Type.entries.map { type ->
            updateMap[type] ?: VoteClassification(type, emptyList())
        }
    }

    /**
     * A failed request yields a failure result; a vote without a status yields null.
     */
    suspend fun fetchVoteStatus(voteId: String): Result<String?> =
        runCatching { voteRepository.getVotesDetail(voteId).status }

    /**
     * Reloads only the given tab's type and toggles only refreshingStateFlow.
     */
    fun refreshVotes(tab: VoteTab) = loadVotes(tab, isRefresh = true)
}
