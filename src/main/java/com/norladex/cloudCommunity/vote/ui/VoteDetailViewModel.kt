/*
 * Drives a vote detail screen. fetch loads the detail for the vote id taken from saved state, and
 * submitVote turns the user's selections into answers and sends them. Both write the same loading,
 * error and detail flows, which viewStateFlow merges into one ViewState. Submit failures come back
 * as a SubmitResult and are never put in the error flow.
 */
package com.norladex.cloudCommunity.vote.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norladex.cloudCommunity.api.base.YWRequestException
import com.norladex.cloudCommunity.api.base.toErrorHandler
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.vote.data.VoteRepository
import com.norladex.cloudCommunity.vote.domain.enitity.VoteAnswer
import com.norladex.cloudCommunity.vote.domain.enitity.VoteDetail
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class VoteDetailViewModel(
    private val voteRepository: VoteRepository,
    private val stateHandle: SavedStateHandle,
) : ViewModel() {
    private companion object {
        @Deprecated("Use serviceConstant ")
        const val ERROR_DIALOG_BUTTON_TEXT = "我知道了"
    }

    /**
     * Read once at construction. If the VOTE_ID entry is missing, this stays empty and fetch sends
     * that empty id.
     */
    var voteId: String = stateHandle.get<String>("VOTE_ID") ?: ""
        private set

    val loadingStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val errorStateFlow: MutableStateFlow<ServiceConstants.ErrorHandler?> = MutableStateFlow(null)
    val voteDetailStateFlow: MutableStateFlow<VoteDetail?> = MutableStateFlow(null)


    /**
     * Emits a new ViewState whenever any of the three flows changes. Every source already holds a
     * value and sharing starts eagerly, so the combined value soon replaces the loading
     * initialValue.
     */
    val viewStateFlow: StateFlow<ViewState> = combine(
        loadingStateFlow, errorStateFlow, voteDetailStateFlow
    ) { isLoading, error, voteDetail ->
        ViewState(
            isLoading = isLoading,
            error = error,
            voteDetail = voteDetail
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = ViewState(isLoading = true)
    )


    /**
     * Lets the UI dismiss a shown error without touching loading or the loaded detail.
     */
    fun clearError() {
        errorStateFlow.value = null
    }

    fun fetch() {
        viewModelScope.launch {
            // The previous error is cleared before the request, and the finally block resets
            // loading whether the request succeeded or threw.
            loadingStateFlow.value = true
            errorStateFlow.value = null
            try {
                val detail = voteRepository.getVotesDetail(
                    voteId,
                )
                voteDetailStateFlow.value = detail.computeResultPercentages()
            } catch (e: Exception) {
                // A failed fetch keeps the last detail and shows the error through errorStateFlow.
                errorStateFlow.value = e.toErrorHandler(btnText = ERROR_DIALOG_BUTTON_TEXT)
            } finally {
                loadingStateFlow.value = false
            }
        }
    }

    /**
     * Outcome of submitVote. The three data classes carry a dialog title and button text built
     * from the server error's identification.
     */
    sealed interface SubmitResult {
        data object Success : SubmitResult
        data object Failure : SubmitResult
        data class NeedsOverrideConfirmation(
            val title: String,
            val confirmText: String,
        ) : SubmitResult

        data class VoteSingle(
            val title: String,
            val confirmText: String,
        ) : SubmitResult

        data class VoteDued(
            val title: String,
            val confirmText: String,
        ) : SubmitResult
    }

    /**
     * Runs in the caller's coroutine rather than viewModelScope. The error flow is only cleared
     * here, and failures are reported through the return value.
     */
    suspend fun submitVote(
        voteDetail: VoteDetail,
        selections: Map<String, String?>,
        userAgreeOverride: Boolean,
    ):
            SubmitResult {
        loadingStateFlow.value = true
        errorStateFlow.value = null
        return try {
            // Each selection value is a comma-separated list of option ids. Blank entries and
            // repeats are removed, and groups left empty are dropped, so {"g1": "a,,b,a", "g2":
            // null} gives a single VoteAnswer("g1", [a, b]).
            val answers = selections
                .mapNotNull { (group, value) ->
                    val ids = value
                        ?.split(",")
                        ?.filter { it.isNotBlank() }
                        ?.distinct()
                        .orEmpty()
                    if (ids.isEmpty()) null else VoteAnswer(group, ids)
                }
            val detail = voteRepository.setVote(
                objectId = voteDetail.objectId,
                answers = answers,
                userAgreeOverride
            )
            voteDetailStateFlow.value = detail.computeResultPercentages()
            SubmitResult.Success
        } catch (e: Exception) {
            // Any exception that is not a YWRequestException, or that has no identification, ends
            // up as Failure.
            val enumError = (e as? YWRequestException)?.identification ?: ""
            when (enumError) {
                "cancelOverride" -> {
                    val forcePoupString = (e as? YWRequestException)?.msg ?: ""
                    // If the server's iconTxt is null or blank, the default button text is used
                    // instead.
                    val confirmText = (e as? YWRequestException)?.extraData?.iconTxt
                        .takeIf { !it.isNullOrBlank() } ?: ERROR_DIALOG_BUTTON_TEXT
                    SubmitResult.NeedsOverrideConfirmation(
                        title = forcePoupString,
                        confirmText = confirmText,
                    )
                }

                "singleVoteOnly" -> {
                    val forcePoupString = (e as? YWRequestException)?.msg ?: ""
                    val confirmText = (e as? YWRequestException)?.extraData?.iconTxt
                        .takeIf { !it.isNullOrBlank() } ?: ERROR_DIALOG_BUTTON_TEXT
                    SubmitResult.VoteSingle(
                        title = forcePoupString,
                        confirmText = confirmText,
                    )
                }

                "voteEnded" -> {
                    val duedPoupString = (e as? YWRequestException)?.msg ?: ""
                    // Unlike the other two cases, the ended-vote result always uses the default
                    // button text.
                    SubmitResult.VoteDued(
                        title = duedPoupString,
                        confirmText = ERROR_DIALOG_BUTTON_TEXT,
                    )
                }

                else -> {
                    SubmitResult.Failure
                }
            }
        } finally {
            loadingStateFlow.value = false
        }
    }

    data class ViewState(
        val isLoading: Boolean = false,
        val error: ServiceConstants.ErrorHandler? = null,
        val voteDetail: VoteDetail? = null,
    )
}
