/*
 * Exposes the repository's vote pages, cached in viewModelScope, and a StateFlow of VoteUiState
 * for submit results. submitVote runs setVote in a coroutine and replaces the whole state with
 * either the approved message resource or the caught error. setStateApproved clears only the
 * error, and setStateRejected clears only the message.
 */
package com.norladex.cloudCommunity.vote

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.norladex.communityPlus.R
import com.norladex.cloudCommunity.model.vote.Vote
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VoteViewModel(val repository: VoteRepository) : ViewModel() {
    /**
     * cachedIn shares one upstream among collectors and keeps loaded pages for as long as the
     * ViewModel lives.
     */
    val flow = repository.votePagingFlow().let {
        it.cachedIn(viewModelScope)
    }

    private val _eventFlow: MutableStateFlow<VoteUiState> =
        MutableStateFlow(VoteUiState())
    val eventFlow: StateFlow<VoteUiState> = _eventFlow.asStateFlow()

    fun setStateApproved() {
        _eventFlow.update {
            it.copy(error = null)
        }
    }

    fun setStateRejected() {
        _eventFlow.update {
            it.copy(messageRes = null)
        }
    }

    fun submitVote(vote: Vote, isApprove: Boolean) {
        with(viewModelScope) {
            with(repository) {
                launch {
                    try {
                        setVote(vote, isApprove)
                        // Emitting a fresh VoteUiState drops any earlier error or message rather
                        // than merging with it.
                        _eventFlow.emit(
                            VoteUiState(messageRes = R.string.string_vote_submit_approved)
                        )
                    } catch (e: Exception) {
                        _eventFlow.emit(VoteUiState(error = e))
                    }
                }
            }
        }
    }
}
