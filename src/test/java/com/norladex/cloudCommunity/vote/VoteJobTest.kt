/*
 * Casts a ballot through the Compose vote screens that createVoteIntent opens, then checks the
 * submit button and the backend's setVoted requests. castABallot holds the shared path. The second
 * test first changes the seeded vote on the backend with run.send, so that it allows a later
 * ballot.
 */
package com.norladex.cloudCommunity.vote

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.test.core.app.ActivityScenario
import com.norladex.cloudCommunity.ComposeJobTest
import com.norladex.cloudCommunity.main.MainComposeActivity
import com.norladex.cloudCommunity.main.MainComposeActivity.Companion.createVoteIntent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Votes as the portal's "vote" item opens them: the list, a vote's detail, one ballot. */
@RunWith(RobolectricTestRunner::class)
class VoteJobTest : ComposeJobTest() {
    /** Opens the vote list, the first vote, picks its second option and submits it. */
    private fun castABallot() {
        ActivityScenario.launch<MainComposeActivity>(createVoteIntent(run.app))
        waitFor("Lobby decoration")
        compose.onNodeWithText("Lobby decoration").performClick()
        waitFor("Wall colour")
        // Picks the second radio button on the screen, so which option is chosen depends on the
        // order the options are laid out.
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.RadioButton))[1].performClick()
        compose.onNodeWithText("提交投票").performClick()
        // Submitting asks for confirmation, and OK sends the ballot.
        waitFor("Ok")
        compose.onNodeWithText("Ok").performClick()
        // The wait ends once a setVoted request is logged, so the checks that follow see the
        // ballot as sent.
        settle("the ballot") { run.backend.requests().firstOrNull { it.contains("setVoted") } }
    }

    @Test
    fun listOpenAndVoteOnce() {
        run.logIn()
        castABallot()
        // One ballot: once the vote is cast the submit button stays off.
        settle("the button locked") { runCatching { compose.onNodeWithText("提交投票").assertIsNotEnabled() }.getOrNull() }
        // Exactly one setVoted request: nothing after the first ballot sent another.
        assertEquals(1, run.backend.requests().count { it.contains("setVoted") })
    }

    @Test
    fun aSavedBallotLeavesNoPendingChange() {
        run.logIn()
        // A vote whose ballot may be changed keeps its submit button after voting.
        run.send("PUT", "votes/v0000000000000000000v001", JSONObject().put("allowMultipleVotes", true))
        castABallot()
        // The saved picks are no unsaved change: submit goes off until the user picks again.
        settle("the button off") { runCatching { compose.onNodeWithText("提交投票").assertIsNotEnabled() }.getOrNull() }
    }
}
