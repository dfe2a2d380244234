/*
 * Submits the chosen answers through onVoteClick and routes the returned SubmitResult. Success
 * makes the submitted answers the new baseline and raises the toast flag. Three other outcomes
 * pass a title and text to dialog callbacks. Only the override case also passes a continuation,
 * which relaunches the submission in coroutineScope with the third argument true.
 */
package com.norladex.cloudCommunity.vote.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.norladex.cloudCommunity.vote.domain.enitity.VoteDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun handleVoteSubmit(
    coroutineScope: CoroutineScope,
    initialSelections: SnapshotStateMap<String, String>,
    selectedAnswers: Map<String, String>,
    selections: SnapshotStateMap<String, String>,
    onSelectionChanged: (Boolean) -> Unit,
    onShowOverrideConfirm: (String, String, () -> Unit) -> Unit,
    onShowDuedConfirm: (String, String) -> Unit,
    onShowSingleVoteConfirm: (String, String) -> Unit,
    onVoteClick: suspend (VoteDetail, Map<String, String>, Boolean) -> VoteDetailViewModel.SubmitResult,
    voteDetail: VoteDetail,
    showSuccessToast: MutableState<Boolean>
) {
    // Any exception from onVoteClick becomes Failure, which matches no branch below and leaves all
    // state unchanged.
    val result = runCatching { onVoteClick(voteDetail, selectedAnswers, false) }
        .getOrDefault(VoteDetailViewModel.SubmitResult.Failure)
    if (result == VoteDetailViewModel.SubmitResult.Success) {
        // Clearing before putAll drops stale keys, e.g. baseline {q1=a, q2=b} with answers {q1=c}
        // becomes {q1=c}.
        initialSelections.clear()
        initialSelections.putAll(selectedAnswers)
        selections.clear()
        onSelectionChanged(false)
        showSuccessToast.value = true
    } else if (result is VoteDetailViewModel.SubmitResult.NeedsOverrideConfirmation) {
        // The lambda runs only if the dialog invokes it and cannot suspend, so launchVote starts a
        // new coroutine instead.
        onShowOverrideConfirm(result.title, result.confirmText) {
            launchVote(
                coroutineScope,
                initialSelections,
                selectedAnswers,
                selections,
                onSelectionChanged,
                onVoteClick,
                voteDetail,
                showSuccessToast
            )
        }
    } else if (result is VoteDetailViewModel.SubmitResult.VoteDued) {
        onShowDuedConfirm(result.title, result.confirmText)
    } else if (result is VoteDetailViewModel.SubmitResult.VoteSingle) {
        onShowSingleVoteConfirm(result.title, result.confirmText)
    }
}
// Resubmits the vote with the override flag set once the user has confirmed.
private fun launchVote(
    coroutineScope: CoroutineScope,
    initialSelections: SnapshotStateMap<String, String>,
    selectedAnswers: Map<String, String>,
    selections: SnapshotStateMap<String, String>,
    onSelectionChanged: (Boolean) -> Unit,
    onVoteClick: suspend (VoteDetail, Map<String, String>, Boolean) -> VoteDetailViewModel.SubmitResult,
    voteDetail: VoteDetail,
    showSuccessToast: MutableState<Boolean>
) {
    coroutineScope.launch {
        // Only Success changes state here; any other retry result, including an exception mapped
        // to Failure, has no effect.
        val result = runCatching { onVoteClick(voteDetail, selectedAnswers, true) }
            .getOrDefault(VoteDetailViewModel.SubmitResult.Failure)
        if (result == VoteDetailViewModel.SubmitResult.Success) {
            initialSelections.clear()
            initialSelections.putAll(selectedAnswers)
            selections.clear()
            onSelectionChanged(false)
            showSuccessToast.value = true
        }
    }
}
