/*
 * Builds the loaded vote screen inside a BoxWithConstraints: a scrolling column with a header, a
 * meta row and one card per question whose kind depends on the voting state, plus a bottom submit
 * button and a timed success toast. Two shared SnapshotStateMaps hold the picks: selections has
 * the current choices and initialSelections has the last submitted ones. Submitting merges the two
 * maps and runs a chain of confirmation callbacks. It then calls onVoteClick and copies the sent
 * answers into initialSelections. showSuccessToast is shared state that the submit path sets and a
 * LaunchedEffect clears.
 */
package com.norladex.cloudCommunity.vote.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norladex.cloudCommunity.vote.domain.enitity.VoteDetail
import com.norladex.cloudCommunity.vote.domain.enitity.VoteQuestionAndRecords

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 正常状态下展示问题、提交浮层和成功 toast。
 */
internal class VoteDetailLoadedContentLambda(
    private val scrollState: ScrollState,
    private val canVote: Boolean,
    private val isDued: Boolean,
    private val enableSubmit: Boolean,
    private val onShowSubmitConfirm: (() -> Unit) -> Unit,
    private val questions: List<VoteQuestionAndRecords>,
    private val selections: SnapshotStateMap<String, String>,
    private val coroutineScope: CoroutineScope,
    private val onVoteClick: suspend (VoteDetail, Map<String, String?>, Boolean) -> Unit,
    private val voteDetail: VoteDetail,
    private val onSelectionChanged: (Map<String, String>) -> Unit,
    private val showSuccessToast: MutableState<Boolean>,
    private val onShowOverrideConfirm: (Int, Int, () -> Unit) -> Unit,
    private val onShowDuedConfirm: (VoteDetail, () -> Unit) -> Unit,
    private val onShowSingleVoteConfirm: (VoteDetail, (Boolean) -> Unit) -> Unit,
    private val hasVoted: Boolean,
    private val initialSelections: SnapshotStateMap<String, String>,
) {
    /**
     * Takes the BoxWithConstraintsScope so the toast can use align and maxHeight, and so the
     * submit container is laid out in the same box as the column.
     */
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        with(boxScope) {
            // The 96dp bottom padding is applied only when canVote is true, which is also the only
            // case where the submit container can be drawn in the same box.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(bottom = if (canVote) 96.dp else 0.dp),
            ) {
                VoteHeader(voteDetail = voteDetail)
                VoteMetaRow(voteDetail = voteDetail)
                // Editable cards are shown when voting is open, submitted cards when canVote is
                // false and the vote is not due, and due cards whenever isDued is true. The first
                // two branches drop questions with no records, so index counts only the kept
                // questions. For example, if the first of three questions has no records, the
                // second one gets index 0.
                if (canVote && !isDued) {
                    questions
                        .filter { question -> question.records.isNotEmpty() }
                        .forEachIndexed { index, question ->
                        val key = question.questionId
                        // The new choice and both maps go to confirmOverrideSelectionIfNeeded
                        // instead of being written into selections here.
                        VoteQuestionAfterInitializeCard(
                            question = question,
                            index = index,
                            selections = selections,
                            questionId = key,
                            onSelected = { selectedOptionId ->
                                confirmOverrideSelectionIfNeeded(
                                    questionId = key,
                                    newOptionId = selectedOptionId,
                                    questions = questions,
                                    selections = selections,
                                    initialSelections = initialSelections,
                                    onSelectionChanged = onSelectionChanged
                                )
                            },
                            isHasVoted = hasVoted,
                        )
                    }
                } else if (!canVote && !isDued) {
                    questions
                        .filter { question -> question.records.isNotEmpty() }
                        .forEachIndexed { index, question ->
                        val key = question.questionId
                        // Here a pick is written straight into selections, with no confirmation
                        // step.
                        VoteQuestionSubmittedCard(
                            question = question,
                            index = index,
                            onSelected = { selectedOptionId ->
                                selections[key] = selectedOptionId
                            },
                        )
                    }
                } else {
                    // This branch uses the unfiltered list, so questions with empty records are
                    // shown and counted in index.
                    questions.forEachIndexed { index, question ->
                        VoteQuestionDuedCard(question, index)
                    }
                }
                Spacer(modifier = Modifier.height(32.dp))
            }
            // This uses the same condition as the editable-card branch.
            if (canVote && !isDued) {
                VoteSubmitButtonContainer(
                    enabled = enableSubmit,
                    onClick = {
                        onShowSubmitConfirm {
                            // Answered questions only; an untouched answer falls back to the initial selection.
                            val answers = questions
                                .filter { question -> question.records.isNotEmpty() }
                                .associate { question ->
                                    question.questionId to (selections[question.questionId]
                                        ?: initialSelections[question.questionId])
                                }
                            // correctedCount is the number of answers that replace an existing
                            // submitted pick with a different non-empty one. With initial {q1: a}
                            // and answers {q1: b, q2: c}, it is 1, because q2 had no initial
                            // option.
                            coroutineScope.launch {
                                val correctedCount = answers.count { (questionId, optionId) ->
                                    val initialOptionId = initialSelections[questionId].orEmpty()
                                    initialOptionId.isNotEmpty() && !optionId.isNullOrEmpty() && optionId != initialOptionId
                                }
                                // submit is only defined here and runs once every required
                                // confirmation has called back. It starts its own coroutine
                                // because the confirmation callbacks are plain functions.
                                val submit: (Boolean) -> Unit = { isCanAnyReply ->
                                    coroutineScope.launch {
                                        // If onVoteClick throws, the steps below are skipped:
                                        // initialSelections stays as it was and no toast is shown.
                                        onVoteClick(voteDetail, answers, isCanAnyReply)
                                        // The sent answers become the new baseline for later
                                        // correctedCount checks. A null answer means neither map
                                        // had a value, so it is skipped.
                                        answers.forEach { (questionId, optionId) ->
                                            if (optionId != null) {
                                                initialSelections[questionId] = optionId
                                            }
                                        }
                                        // Reports the current selections after the baseline has
                                        // been updated.
                                        onSelectionChanged(selections)
                                        showSuccessToast.value = true
                                    }
                                }
                                // The confirmations run in this order: the due confirmation, then
                                // the single-vote confirmation, which supplies isCanAnyReply. The
                                // override confirmation comes last and only when correctedCount >
                                // 0, receiving correctedCount and answers.size. Each step goes on
                                // only if its callback is invoked.
                                onShowDuedConfirm(voteDetail) {
                                    onShowSingleVoteConfirm(voteDetail) { isCanAnyReply ->
                                        if (correctedCount > 0) {
                                            onShowOverrideConfirm(correctedCount, answers.size) {
                                                submit(isCanAnyReply)
                                            }
                                        } else {
                                            submit(isCanAnyReply)
                                        }
                                    }
                                }
                            }
                        }
                    }
                )
            }
            if (showSuccessToast.value) {
                // The key is constant, so the effect starts when the toast enters composition and
                // is cancelled if it leaves. After 2 seconds it sets the flag to false, which
                // removes the toast.
                LaunchedEffect(true) {
                    delay(2_000L)
                    showSuccessToast.value = false
                }
                // The toast sits at the top centre, offset down by 2% of the box's maxHeight.
                VoteSuccessToast(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .offset(y = maxHeight * 0.02f),
                )
            }
        }
    }
}
