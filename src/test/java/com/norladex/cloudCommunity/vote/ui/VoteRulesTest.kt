/*
 * Unit tests for the pure functions the vote detail screen uses: whether a vote has ended, whether
 * confirming is needed, the saved selection map, the answered and changed checks, and result
 * shares. They run without Robolectric. VoteDetail and its questions are built directly, with
 * question filling in only the id, the select type and the options.
 */
package com.norladex.cloudCommunity.vote.ui

import com.norladex.cloudCommunity.vote.domain.enitity.Options
import com.norladex.cloudCommunity.vote.domain.enitity.VoteDetail
import com.norladex.cloudCommunity.vote.domain.enitity.VoteQuestionAndRecords
import extension.isMultipleChoice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the vote detail screen rests on: ended votes, voting once, answers required, results. */
class VoteRulesTest {

    private fun question(id: String, selectType: String, vararg options: Options) =
        VoteQuestionAndRecords(id = id, selectType = selectType, options = options.toList())

    @Test
    fun endedVotesAndVotingOnce() {
        assertFalse(isStatusEnded("inProgress"))
        assertTrue(isStatusEnded("finished"))
        // A user who has voted on a vote that takes one ballot is locked out; one that allows changes is not.
        assertTrue(needsConfirm(allowChanging = false, hasVoted = false))
        // Having voted removes the confirm step only when the vote does not allow changing.
        assertFalse(needsConfirm(allowChanging = false, hasVoted = true))
        assertTrue(needsConfirm(allowChanging = true, hasVoted = true))
    }

    @Test
    fun singleAndMultipleChoiceSelections() {
        val single = question("q1", "single", Options(id = "a"), Options(id = "b", isVoted = true))
        val multiple = question("q2", "multiple", Options(id = "c", isVoted = true), Options(id = "d", isVoted = true))
        assertFalse(single.isMultipleChoice())
        assertTrue(multiple.isMultipleChoice())

        // buildSelectionMap keeps each question's voted option ids, joined by commas for a
        // multiple-choice question: q1 gives b, and q2 gives c,d.
        val baseline = buildSelectionMap(VoteDetail(voteQuestionAndRecords = listOf(single, multiple)))
        assertEquals(mapOf("q1" to "b", "q2" to "c,d"), baseline)
        // Every question with options needs an answer before submitting; the earlier ballot counts.
        assertTrue(allQuestionsAnswered(listOf(single, multiple), emptyMap(), baseline))
        // A new pick for q1 with no baseline leaves q2 unanswered.
        assertFalse(allQuestionsAnswered(listOf(single, multiple), mapOf("q1" to "a"), emptyMap()))
        // q1 moving from b to a is a change. q2 picked again as c,d is not.
        assertTrue(hasChangedSelections(listOf(single, multiple), mapOf("q1" to "a"), baseline))
        assertFalse(hasChangedSelections(listOf(single, multiple), mapOf("q2" to "c,d"), baseline))
    }

    @Test
    fun resultsShareTheVotesAndMarkTheHighest() {
        val detail = VoteDetail(voteQuestionAndRecords = listOf(
            question("q1", "single", Options(id = "a", votedCount = 3), Options(id = "b", votedCount = 1)),
            question("q2", "single", Options(id = "c"), Options(id = "d"))
        )).computeResultPercentages()
        val (first, second) = detail.voteQuestionAndRecords
        // Each share is the option's count over the question's total: 3 and 1 out of 4 give 0.75
        // and 0.25. Only the larger option is highlighted.
        assertEquals(listOf(0.75f, 0.25f), first.options.map { it.ratio })
        assertEquals(listOf(true, false), first.options.map { it.highlighted })
        // The total is the sum of the option counts, 3 + 1 = 4.
        assertEquals(4, first.computedTotalCount)
        // No votes: no shares and no option marked highest.
        assertEquals(listOf(0f, 0f), second.options.map { it.ratio })
        assertEquals(listOf(false, false), second.options.map { it.highlighted })
    }
}
