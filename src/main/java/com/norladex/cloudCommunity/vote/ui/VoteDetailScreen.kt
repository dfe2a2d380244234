/*
 * Renders the detail screen for one vote in Compose: a status header, the vote's text, one block
 * per question, a bottom submit button and confirmation dialogs. VoteDetailScreen holds the dialog
 * state, the pending-change flag and a flag that sends the back action to the ended tab. It
 * collects VoteDetailViewModel's state and calls fetch when first composed.
 * VoteDetailLoadedContent keeps the user's answers as comma-joined option ids per question and
 * compares them with a baseline built from the server's voted flags. A submit goes through a
 * dialog, then onSubmit, and the result picks a toast or a follow-up dialog; back navigation pops
 * to the "/vote" route or finishes the activity.
 */
package com.norladex.cloudCommunity.vote.ui

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.norladex.cloudCommunity.composeTheme.AppBarNavigationIcon
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.AppScreen
import com.norladex.cloudCommunity.composeTheme.component.CheckDialog
import com.norladex.cloudCommunity.composeTheme.component.CheckboxResults
import com.norladex.cloudCommunity.composeTheme.component.CheckboxOptions
import com.norladex.cloudCommunity.composeTheme.component.HandleServiceError
import com.norladex.cloudCommunity.composeTheme.component.LoadingOverlay
import com.norladex.cloudCommunity.composeTheme.component.RadioOptionProgress
import com.norladex.cloudCommunity.composeTheme.component.RadioOptions
import com.norladex.cloudCommunity.composeTheme.component.RadioResults
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.cloudCommunity.vote.domain.enitity.VoteDetail
import com.norladex.cloudCommunity.vote.domain.enitity.VoteQuestionAndRecords
import com.norladex.communityPlus.R
import extension.isMultipleChoice
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.DATE_FORMAT
import util.formatDate
import util.toDateTime

/**
 * Picks loaded content, a loading overlay or an empty state from viewState. The default lambdas
 * let the function run with only a state; the default onSubmit returns Failure.
 */
@Composable
private fun VoteDetailScreenContent(
    viewState: VoteDetailViewModel.ViewState,
    hasPendingSelection: Boolean = false,
    onSubmit: suspend (VoteDetail, Map<String, String?>, Boolean) -> VoteDetailViewModel.SubmitResult =
        { _, _, _ -> VoteDetailViewModel.SubmitResult.Failure },
    onSelectionChanged: (Boolean) -> Unit = {},
    onShowSubmitDialog: (() -> Unit) -> Unit = {},
    onShowOverrideDialog: (String, String, () -> Unit) -> Unit = { _, _, _ -> },
    onVoteEnded: (String, String) -> Unit = { _, _ -> },
    onSingleVote: (String, String) -> Unit = { _, _ -> }
) {
    val voteDetail = viewState.voteDetail
    val processingText = stringResource(R.string.processing)

    // Clears the parent's pending-change flag on first composition and whenever the vote id
    // changes. This stops a flag left over from another vote from enabling the submit button.
    LaunchedEffect(voteDetail?.id) {
        onSelectionChanged(false)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        if (voteDetail != null) {
            VoteDetailLoadedContent(
                voteDetail = voteDetail,
                hasPendingSelection = hasPendingSelection,
                onSubmit = onSubmit,
                onSelectionChanged = onSelectionChanged,
                onShowSubmitDialog = onShowSubmitDialog,
                onShowOverrideDialog = onShowOverrideDialog,
                onVoteEnded = onVoteEnded,
                onSingleVote = onSingleVote
            )
        } else if (viewState.isLoading) {
            LoadingOverlay(processingText)
        } else {
            VoteEmptyState()
        }

        // While a refetch runs with a detail already present, the overlay is drawn over the
        // existing content instead of replacing it, so the previous detail stays on screen
        // underneath.
        if (viewState.isLoading && voteDetail != null) {
            LoadingOverlay(processingText)
        }
    }
}

/**
 * Holds the working answers for one vote. selections holds only the questions the user has
 * touched, keyed by question id, with a comma-joined id list or null as the value.
 * initialSelections holds what the server reports as already voted. Comparing the two drives
 * onSelectionChanged, and both feed the submit-enabled check.
 */
@Composable
private fun VoteDetailLoadedContent(
    voteDetail: VoteDetail,
    hasPendingSelection: Boolean,
    onSubmit: suspend (VoteDetail, Map<String, String?>, Boolean) -> VoteDetailViewModel.SubmitResult,
    onSelectionChanged: (Boolean) -> Unit = {},
    onShowSubmitDialog: (() -> Unit) -> Unit = {},
    onShowOverrideDialog: (String, String, () -> Unit) -> Unit = { _, _, _ -> },
    onVoteEnded: (String, String) -> Unit = { _, _ -> },
    onSingleVote: (String, String) -> Unit = { _, _ -> }
) {
    val questions = voteDetail.voteQuestionAndRecords
    // Both states are keyed on the vote id. Opening another vote starts with an empty map and no
    // toast, while a refetch of the same id keeps the user's edits.
    val selections = remember(voteDetail.id) { mutableStateMapOf<String, String?>() }
    var showVoteSuccess by remember(voteDetail.id) { mutableStateOf(false) }
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    // This baseline has no key. It stays in step with the data only because the effect below
    // clears and refills it each time its voteDetail key changes.
    val initialSelections = remember { mutableStateMapOf<String, String?>() }
    val allowChangingVotes = voteDetail.allowMultipleVotes
    val hasVoted = voteDetail.hasVoted
    // True when changes are allowed or no vote was cast yet. For example, allowMultipleVotes=false
    // with hasVoted=true gives false, so the questions render through the read-only branch.
    val canVote = needsConfirm(allowChangingVotes, hasVoted)
    // Any status other than "inProgress" counts as ended, and the question loop checks this before
    // canVote.
    val isEnded = isStatusEnded(voteDetail.status)

    // Rebuild the baseline selections whenever a new detail arrives
    LaunchedEffect(voteDetail) {
        initialSelections.clear()
        initialSelections.putAll(buildSelectionMap(voteDetail))
    }

    // A question counts as answered through either map. So a user who already voted and edits one
    // question still has every other question counted. Enabling submit also needs canVote and a
    // change reported through hasPendingSelection.
    val allAnswered = allQuestionsAnswered(questions, selections, initialSelections)
    val submitEnabled = canVote && hasPendingSelection && allAnswered

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Hides the success toast one second after it appears. Keying on the flag restarts the
        // effect each time the flag flips.
        LaunchedEffect(showVoteSuccess) {
            if (showVoteSuccess) {
                delay(1000)
                showVoteSuccess = false
            }
        }

        // Declared as a local suspend function so the override dialog's confirm action can call it
        // again with isOverride=true. selections.toMap() passes a copy that holds only touched
        // questions, so untouched ones are absent from the map.
        suspend fun submitVote(isOverride: Boolean) {
            when (val result = onSubmit(voteDetail, selections.toMap(), isOverride)) {
                is VoteDetailViewModel.SubmitResult.Success -> {
                    showVoteSuccess = true
                    // Clearing the pending flag disables submit until another change is reported.
                    // The selections map itself is kept.
                    onSelectionChanged(false)
                }
                is VoteDetailViewModel.SubmitResult.NeedsOverrideConfirmation ->
                    onShowOverrideDialog(result.title, result.confirmText) {
                        // The dialog calls back with a plain lambda, so the second attempt needs a
                        // new coroutine on the remembered scope.
                        scope.launch { submitVote(true) }
                    }
                is VoteDetailViewModel.SubmitResult.VoteDued -> onVoteEnded(result.title, result.confirmText)
                is VoteDetailViewModel.SubmitResult.VoteSingle -> onSingleVote(result.title, result.confirmText)
                else -> Unit
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            VoteDetailHeader(detail = voteDetail)
            VoteDetailItemCard(item = voteDetail)

            // Ended votes show results and votable ones show editable options. Everything else
            // goes to the read-only view with an empty callback.
            questions.forEachIndexed { index, question ->
                when {
                    isEnded -> VoteDetailResultContent(question, index)
                    canVote -> VoteDetailVotingContent(
                        question,
                        index,
                        selections,
                        question.id,
                        { value ->
                            selections[question.id] = if (value.isNullOrBlank()) null else value
                            onSelectionChanged(hasChangedSelections(questions, selections, initialSelections))
                        },
                        hasVoted
                    )
                    else -> VoteDetailCantVotingContent(question, index) { }
                }
            }
        }

        // The button exists only while the vote is open. A click asks the parent to show the
        // confirm dialog and hands over the real submission as that dialog's confirm action.
        if (!isEnded) {
            VoteSubmitButton(enabled = submitEnabled) {
                onShowSubmitDialog {
                    scope.launch { submitVote(false) }
                }
            }
        }

        if (showVoteSuccess) {
            VoteSuccessToast(modifier = Modifier.align(Alignment.Center))
        }
    }
}

/**
 * "inProgress" gives one of two looks, depending on hasVoted. "finished" and any unknown status
 * both show the ended text and differ only in colours.
 */
@Composable
private fun VoteDetailFlag(
    modifier: Modifier = Modifier,
    status: String,
    hasVoted: Boolean = false
) {
    val scheme = MaterialTheme.colorScheme
    val (flagBackgroundColor, flagTextColor, textString) = when (status) {
        "inProgress" -> Triple(
            if (hasVoted) scheme.surfaceVariant else scheme.primaryContainer,
            scheme.onSurface,
            if (hasVoted) stringResource(R.string.vote_status_voted) else stringResource(R.string.vote_ing)
        )
        "finished" -> Triple(
            scheme.onSurface,
            scheme.background,
            stringResource(R.string.vote_end)
        )
        else -> Triple(
            scheme.onSurface,
            scheme.onSurface,
            stringResource(R.string.vote_end)
        )
    }

    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(2.dp),
        color = flagBackgroundColor
    ) {
        // The flag text ignores the system font scale
        CompositionLocalProvider(
            LocalDensity provides Density(LocalDensity.current.density, 1f)
        ) {
            Text(
                text = textString,
                color = flagTextColor
            )
        }
    }
}

/**
 * Places the status flag above the start to end date range, both inset 16dp from the sides.
 */
@Composable
private fun VoteDetailHeader(detail: VoteDetail) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        Spacer(modifier = Modifier.height(32.dp))
        VoteDetailFlag(Modifier.padding(bottom = 12.dp), detail.status, detail.hasVoted)

        Text(
            text = formatDetailDuringDate(
                detail.startTime,
                detail.endTime
            ),
            modifier = Modifier.padding(bottom = 12.dp),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Shows the vote's title over its content on a card with the background colour, with 32dp of space
 * below the text.
 */
@Composable
fun VoteDetailItemCard(item: VoteDetail) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        shape = MaterialTheme.shapes.medium,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = item.title,
                modifier = Modifier.padding(bottom = 6.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineSmall.withWeight(WeightRole.Medium)
            )
            Text(
                text = item.content,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

/**
 * Result view for ended votes. Single-choice questions mark only the first option whose voted flag
 * is set, while multi-choice questions mark every such option. Each option shows its ratio and
 * vote count.
 */
@Composable
private fun VoteDetailResultContent(question: VoteQuestionAndRecords, index: Int) {
    val options = question.options
    QuestionHeader(index, question.isMultipleChoice(), question.title, question.content)
    if (!question.isMultipleChoice()) {
        val selectedOption = options.firstOrNull { it.voted }
        RadioResults(
            options,
            selectedOption,
            { it.id },
            { it.name },
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            progress = { option ->
                RadioOptionProgress(option.ratio, option.voteCount, true)
            }
        )
    } else {
        val selectedOptions = options.filter { it.voted }.toSet()
        CheckboxResults(
            options,
            selectedOptions,
            { it.id },
            { it.name },
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            progress = { option ->
                RadioOptionProgress(option.ratio, option.voteCount, true)
            }
        )
    }
    Spacer(modifier = Modifier.height(32.dp))
}

/**
 * Shows the recorded choices with progress for votes the user can no longer change. Single-choice
 * taps go to onSelect, which the caller passes as an empty lambda. Multi-choice uses an inline
 * empty handler.
 */
@Composable
private fun VoteDetailCantVotingContent(
    question: VoteQuestionAndRecords,
    index: Int,
    onSelect: (String) -> Unit
) {
    val options = question.options
    val modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
    QuestionHeader(index, question.isMultipleChoice(), question.title, question.content)
    if (!question.isMultipleChoice()) {
        val selectedOption = options.firstOrNull { it.voted }
        RadioOptions(
            question.options,
            selectedOption,
            { it.id },
            { it.name },
            { onSelect(it.id) },
            modifier,
            false,
            progress = { option ->
                RadioOptionProgress(option.ratio, option.voteCount, true)
            }
        )
    } else {
        val selectedOptions = options.filter { it.voted }.toSet()
        CheckboxOptions(
            options,
            selectedOptions,
            { it.id },
            { it.name },
            { _, _ -> },
            modifier,
            false,
            progress = { option ->
                RadioOptionProgress(option.ratio, option.voteCount, true)
            }
        )
    }
    Spacer(modifier = Modifier.height(32.dp))
}

/**
 * Works out what to display for one question. For example, if q1 is absent from selections,
 * hasVoted is true and options a and c are voted, the value is "a,c" and the set is {a, c}.
 * Progress bars are shown only when hasVoted is true.
 */
@Composable
private fun VoteDetailVotingContent(
    question: VoteQuestionAndRecords,
    index: Int,
    selections: Map<String, String?>,
    questionId: String,
    onSelectionChange: (String?) -> Unit,
    hasVoted: Boolean
) {
    // Fall back to the user's earlier votes while this question is untouched
    val selectionValue = if (selections.containsKey(questionId)) {
        selections[questionId]
    } else if (hasVoted) {
        question.options.filter { it.voted }.joinToString(",") { it.id }
    } else {
        null
    }
    // Splitting drops blank pieces, so "" or a trailing comma yields an empty set rather than a
    // blank id.
    val selectedIds = selectionValue
        ?.split(",")
        ?.filter { it.isNotBlank() }
        ?.toSet()
        ?: emptySet()

    // For single choice, the first id in the set picks the option. When that finds nothing and the
    // user has voted, the first server-voted option is shown instead. This also covers a question
    // cleared to null.
    val firstSelectedId = selectedIds.firstOrNull()
    val selectedOption = firstSelectedId?.let { id -> question.options.firstOrNull { it.id == id } }
        ?: if (hasVoted) question.options.firstOrNull { it.voted } else null

    // Tapping the option that is already selected sends nothing, so no change is reported.
    val onRadioSelect: (com.norladex.cloudCommunity.vote.domain.enitity.Options) -> Unit = { option ->
        if (selectedOption?.id != option.id) {
            onSelectionChange(option.id)
        }
    }
    val modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
    QuestionHeader(index, question.isMultipleChoice(), question.title, question.content)
    if (question.isMultipleChoice()) {
        val selectedOptions = question.options.filter { selectedIds.contains(it.id) }.toSet()
        // Rebuilds the list from the current set, sorted so it matches the sorted baseline from
        // buildSelectionMap. For example, with baseline "a,c", unchecking c and checking it again
        // yields "a,c", which hasChangedSelections treats as unchanged. Unchecking the last box
        // yields "", which is sent as null.
        val onCheckedChange: (com.norladex.cloudCommunity.vote.domain.enitity.Options, Boolean) -> Unit =
            { option, checked ->
                val updated = selectedIds.toMutableSet()
                if (checked) {
                    updated.add(option.id)
                } else {
                    updated.remove(option.id)
                }
                val joined = updated.sorted().joinToString(",")
                onSelectionChange(if (joined.isBlank()) null else joined)
            }
        if (hasVoted) {
            CheckboxOptions(
                question.options,
                selectedOptions,
                { it.id },
                { it.name },
                onCheckedChange,
                modifier,
                true,
                progress = { option ->
                    RadioOptionProgress(option.ratio, option.voteCount, true)
                }
            )
        } else {
            CheckboxOptions(
                question.options,
                selectedOptions,
                { it.id },
                { it.name },
                onCheckedChange,
                modifier,
                true
            )
        }
    } else {
        if (hasVoted) {
            RadioOptions(
                question.options,
                selectedOption,
                { it.id },
                { it.name },
                onRadioSelect,
                modifier,
                true,
                progress = { option ->
                    RadioOptionProgress(option.ratio, option.voteCount, true)
                }
            )
        } else {
            RadioOptions(
                question.options,
                selectedOption,
                { it.id },
                { it.name },
                onRadioSelect,
                modifier,
                true
            )
        }
    }
    Spacer(modifier = Modifier.height(32.dp))
}

/**
 * Shown only when no detail is loaded and nothing is loading. It centres a single message in the
 * full area.
 */
@Composable
private fun VoteEmptyState() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.vote_no_ongoing_vote), modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * Written as a BoxScope extension so it can align itself to the bottom of the enclosing box. It
 * overlays the scrolling column, and its background hides the content behind it.
 */
@Composable
private fun BoxScope.VoteSubmitButton(
    enabled: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 15.dp, vertical = 10.dp)
    ) {
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            shape = MaterialTheme.shapes.small,
            colors = ButtonDefaults.buttonColors(
                disabledContainerColor = MaterialTheme.colorScheme.surfaceVariant,
                disabledContentColor = MaterialTheme.colorScheme.outlineVariant
            )
        ) {
            Text(text = "提交投票")
        }
    }
}

/**
 * The caller centres this in the box while showVoteSuccess is set. The text is always white on the
 * inverse surface colour.
 */
@Composable
private fun VoteSuccessToast(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .clip(MaterialTheme.shapes.medium)
            .background(MaterialTheme.colorScheme.inverseSurface)
            .padding(20.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.vote_success),
            color = Color.White,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * index is zero-based and turns into a numeral label through toChineseNumeral. The single or
 * multiple tag sits on the same row. The description line and its 4dp gap appear only when the
 * description is non-empty.
 */
@Composable
fun QuestionHeader(
    index: Int = 0,
    multiple: Boolean = false,
    title: String = "",
    description: String = ""
) {
    val numeral = toChineseNumeral(index)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "問題$numeral",
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge.withWeight(WeightRole.Medium)
        )
        Text(
            text = stringResource(if (multiple) R.string.vote_multiple else R.string.vote_single),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyMedium.withWeight(WeightRole.Medium)
        )
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge.withWeight(WeightRole.Medium)
        )
        if (description.isNotEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = description,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
    Spacer(modifier = Modifier.height(16.dp))
}

// Constants & routing
const val PATH_VOTE_DETAIL_ID = "VOTE_ID"
/**
 * Route pattern with a VOTE_ID placeholder. buildVotePath("42") gives "/vote/42", which matches it
 * with VOTE_ID = "42".
 */
const val PATH_VOTE_DETAIL = "/vote/{" + PATH_VOTE_DETAIL_ID + "}"

fun buildVotePath(voteId: String): String = "/vote/$voteId"

/**
 * Indices 0 through 9 take the entry at that index. Any other index falls back to index + 1 as
 * digits, so 10 gives "11" and numbering stays one-based.
 */
private val chineseNumerals = listOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")

private fun toChineseNumeral(number: Int): String =
    chineseNumerals.getOrNull(number) ?: (number + 1).toString()

/**
 * Only "inProgress" is treated as open, and unknown statuses count as ended.
 */
fun isStatusEnded(status: String): Boolean =
    when (status) {
        "inProgress" -> false
        "finished" -> true
        else -> true
    }

/**
 * Returns true when the user may vote: either changing votes is allowed or no vote has been cast
 * yet.
 */
fun needsConfirm(allowChanging: Boolean, hasVoted: Boolean): Boolean =
    allowChanging || !hasVoted

/**
 * Maps each question id to its voted option ids, sorted and comma-joined, or to null if none is
 * voted. For example, options b (voted), a (voted) and c give "a,b". If two questions share an id,
 * associate keeps the last one.
 */
fun buildSelectionMap(voteDetail: VoteDetail): Map<String, String?> {
    return voteDetail.voteQuestionAndRecords.associate { question ->
        val allAllowOption = question.options

        val selectedIds = allAllowOption
            .filter { it.voted }
            .map { it.id }
            .sorted()

        question.id to selectedIds.takeIf { it.isNotEmpty() }?.joinToString(",")
    }
}

/**
 * Returns true if any question has a non-null current value that differs from its baseline. An
 * empty list gives false. Untouched questions (absent) and cleared ones (null) never count as
 * changed.
 */
fun hasChangedSelections(
    questions: List<VoteQuestionAndRecords>,
    selections: Map<String, String?>,
    initialSelections: Map<String, String?>
): Boolean {
    if (questions.isEmpty()) {
        return false
    }
    return questions.any { question ->

        val stored = initialSelections[question.id]
        val current = selections[question.id]
        current != null && current != stored
    }
}

/**
 * Questions without options are not required, and if none are required the result is true.
 * Otherwise each required question needs a non-null current value, or a baseline value when the
 * current one is absent or null.
 */
fun allQuestionsAnswered(
    questions: List<VoteQuestionAndRecords>,
    selections: Map<String, String?>,
    initialSelections: Map<String, String?>
): Boolean {
    val requiredQuestions = questions.filter { question ->

        question.options.isNotEmpty()
    }
    if (requiredQuestions.isEmpty()) {
        return true
    }
    return requiredQuestions.all { question ->
        val currentSelection = selections[question.id] ?: initialSelections[question.id]
        currentSelection != null
    }
}

/**
 * Formats both dates with the shared DATE_FORMAT and inserts them into the vote_detail_during
 * template.
 */
@Composable
private fun formatDetailDuringDate(
    startTime: Date,
    endTime: Date
): String {
    return stringResource(
        R.string.vote_detail_during,
        formatDate(toDateTime(startTime), DATE_FORMAT),
        formatDate(toDateTime(endTime), DATE_FORMAT)
    )
}

/**
 * Hands the target tab to the "/vote" entry's savedStateHandle. getBackStackEntry throws when no
 * such entry exists, so the write is wrapped in runCatching and skipped in that case. The pop
 * keeps "/vote" itself on the stack. If nothing can be popped, the hosting Activity is finished
 * when the context is one.
 */
private fun navigateToVoteTab(navController: NavController, context: Context, targetTab: VoteTab?) {
    if (targetTab != null) {
        runCatching {
            navController.getBackStackEntry("/vote").savedStateHandle["initialVoteTab"] = targetTab
        }
    }

    if (!navController.popBackStack("/vote", false)) {
        (context as? Activity)?.finish()
    }
}

/**
 * Stateful entry point that connects the view model, navigation and the dialog flow to the
 * stateless content above.
 */
@Composable
fun VoteDetailScreen(navController: NavController) {
    val context = LocalContext.current
    val vm: VoteDetailViewModel = hiltViewModel()
    // Starts with isLoading=true so the loading overlay shows before the flow's first value
    // arrives.
    val viewState by vm.viewStateFlow.collectAsState(VoteDetailViewModel.ViewState(isLoading = true))

    var dialogState by remember { mutableStateOf<VoteDialogState?>(null) }
    var hasPendingSelection by remember { mutableStateOf(false) }
    var shouldBackToEndTab by remember { mutableStateOf(false) }
    val voteAlreadyEndText = stringResource(R.string.vote_already_end)

    // The constant key runs fetch once for each time this screen enters composition.
    LaunchedEffect(true) { vm.fetch() }

    val navigateBack: (VoteTab?) -> Unit = { tab -> navigateToVoteTab(navController, context, tab) }

    AppScreen(
        title = stringResource(R.string.vote_detail_title),
        onBackClick = {
            // An open dialog is closed first; unsaved selections ask before leaving
            dialogState = if (dialogState == null) {
                when {
                    hasPendingSelection -> VoteDialogState(VoteDialogType.Leave)
                    // Once a "vote ended" dialog has been confirmed, back opens the list on the
                    // VOTEND tab and resets the flag.
                    shouldBackToEndTab -> {
                        navigateBack(VoteTab.VOTEND)
                        shouldBackToEndTab = false
                        null
                    }
                    else -> {
                        navigateBack(null)
                        null
                    }
                }
            } else {
                null
            }
        },
        navigationIcon = AppBarNavigationIcon.Back
    ) {
        HandleServiceError(
            error = viewState.error, clearError = { vm.clearError() })

        VoteDetailScreenContent(
            viewState = viewState,
            hasPendingSelection = hasPendingSelection,
            onSubmit = { detail, selections, isOverride -> vm.submitVote(detail, selections, isOverride) },
            onSelectionChanged = { hasPendingSelection = it },
            onShowSubmitDialog = { confirmAction ->
                dialogState = VoteDialogState(VoteDialogType.Submit, onConfirm = confirmAction)
            },
            onShowOverrideDialog = { title, confirmText, confirmAction ->
                dialogState = VoteDialogState(VoteDialogType.Override, title, confirmText, confirmAction)
            },
            onVoteEnded = { title, confirmText ->
                dialogState = VoteDialogState(
                    VoteDialogType.DuedReload,
                    title.ifEmpty { voteAlreadyEndText },
                    confirmText
                )
            },
            onSingleVote = { title, confirmText ->
                dialogState = VoteDialogState(
                    VoteDialogType.SingleVote,
                    title.ifEmpty { voteAlreadyEndText },
                    confirmText
                )
            }
        )

        // Submit and Leave take their titles from resources, while the other types show the
        // server's title. DuedReload and SingleVote get no cancel button. A blank confirm text
        // from the server falls back to OK.
        dialogState?.let { dialog ->
            val dialogTitle = when (dialog.type) {
                VoteDialogType.Submit -> stringResource(R.string.vote_confirm_title)
                VoteDialogType.Leave -> stringResource(R.string.vote_leave_confirm_title)
                VoteDialogType.Override, VoteDialogType.DuedReload, VoteDialogType.SingleVote -> dialog.title
            }
            val type = dialog.type
            val cancelText = if (type != VoteDialogType.DuedReload && type != VoteDialogType.SingleVote) {
                stringResource(R.string.button_cancel)
            } else {
                null
            }
            val confirmText = when (dialog.type) {
                VoteDialogType.Override, VoteDialogType.DuedReload, VoteDialogType.SingleVote ->
                    dialog.confirmText?.takeUnless { it.isBlank() } ?: stringResource(R.string.button_ok)
                else -> stringResource(R.string.button_ok)
            }
            CheckDialog(
                dialogTitle,
                null,
                cancelText,
                confirmText,
                { dialogState = null },
                {
                    // Submit and Override run the stored action, which only launches a coroutine,
                    // so the dialog closes without waiting for the submission. Leave drops pending
                    // changes and navigates back. DuedReload refetches and arms the
                    // back-to-ended-tab flag. SingleVote only refetches. The dialog is closed in
                    // every case.
                    when (dialog.type) {
                        VoteDialogType.Submit -> dialog.onConfirm?.invoke()
                        VoteDialogType.Leave -> {
                            hasPendingSelection = false
                            navigateBack(null)
                        }
                        VoteDialogType.Override -> dialog.onConfirm?.invoke()
                        VoteDialogType.DuedReload -> {
                            vm.fetch()
                            hasPendingSelection = false
                            shouldBackToEndTab = true
                        }
                        VoteDialogType.SingleVote -> {
                            vm.fetch()
                            hasPendingSelection = false
                        }
                    }
                    dialogState = null
                },
                30
            )
        }
    }
}
