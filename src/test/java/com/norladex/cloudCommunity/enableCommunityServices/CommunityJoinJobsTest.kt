/*
 * Runs the join-community Compose flow inside MainComposeActivity on top of ComposeJobTest, which
 * supplies run, compose, settle, waitFor, type, click and finishedWithOk. The flow first submits
 * an unknown community code, which is refused with a toast and no guest request. It then corrects
 * the code, verifies the phone with a wrong SMS code and finally enters the right one. SMS codes
 * are read back from the backend's request log, where each text is recorded as a line starting
 * with "SMS to" and the phone. Success is judged by the joinByCode request, an OK result and the
 * community and phone LoginUser ends up with.
 */
package com.norladex.cloudCommunity.enableCommunityServices

import android.app.Activity
import android.content.Intent
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.norladex.cloudCommunity.ComposeJobTest
import com.norladex.cloudCommunity.main.MainComposeActivity
import com.norladex.cloudCommunity.model.user.LoginUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Joining a community by its code as a new user (name, code, phone, the code the stand-in sent), as the portal opens it for a signed-out user. */
@RunWith(RobolectricTestRunner::class)
class CommunityJoinJobsTest : ComposeJobTest() {
    /**
     * Takes the latest SMS line for this phone and returns the digits after "code "; the !! fails
     * the test if the line holds no such digits.
     */
    private fun codeSentTo(phone: String) = settle("the SMS to $phone") {
        run.backend.requests().lastOrNull { it.startsWith("SMS to $phone") }
    }.let { Regex("code (\\d+)").find(it)!!.groupValues[1] }

    /** Starts the Compose host with the app's own intent; the activity, to read the result it finishes with. */
    private fun launch(intent: Intent): Pair<ActivityScenario<MainComposeActivity>, MainComposeActivity> {
        var activity: MainComposeActivity? = null
        // The scenario runs onActivity before launch returns, so activity is already set when the
        // pair is built.
        return ActivityScenario.launch<MainComposeActivity>(intent).apply { onActivity { activity = it } } to activity!!
    }

    /** The phone page then the code page: the four boxes, one digit each (the last sends it). */
    private fun verifyPhone(phone: String, typed: (String) -> String = { it }): String {
        // The phone field is found by the text 09xxxxxxxx that it shows while empty.
        waitFor("09xxxxxxxx")
        type("09xxxxxxxx", phone)
        click("Verify phone send verify code")
        val sent = codeSentTo(phone)
        // Waits until exactly four editable nodes exist, which means the code page has replaced
        // the phone page.
        settle("the code boxes") { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size.takeIf { it == 4 } }
        // Each digit goes into its own box by index; typed lets a caller replace the sent code,
        // and filling the fourth box submits it.
        typed(sent).forEachIndexed { i, digit -> compose.onAllNodes(hasSetTextAction())[i].performTextInput(digit.toString()) }
        // The real code is returned so the caller can retry after a deliberately wrong attempt.
        return sent
    }

    @Test
    fun joinACommunityByCodeAsANewUserPastAWrongCommunityCodeAndAWrongSmsCode() {
        // Signing out first makes the flow run as it does for a new user.
        LoginUser.getInstance().reset()
        val (scenario, page) = launch(MainComposeActivity.createJoinCommunityIntent(run.app))
        waitFor("Full name")
        type("Full name", "Dan Hsu")
        type("Community code", "NO-SUCH-CODE")
        // onNode requires exactly one match, so the page has a single checkbox, and it is ticked
        // before submitting.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Checkbox)).performClick()
        click("Portal open community service")
        settle("the unknown code refused") { ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() } }
        // The unknown code is refused before any guest user is created.
        assertTrue(run.backend.requests().none { it.startsWith("POST /api/v2/users/guest") })
        // The code field is found by the text it currently holds, then replaced with a known code.
        compose.onNode(hasSetTextAction() and hasText("NO-SUCH-CODE")).performTextReplacement("MAPLE-3F-01")
        click("Portal open community service")
        // The typed code always differs from the sent one: a sent 0000 becomes 1111, and any other
        // code, say 4821, becomes 0000.
        val code = verifyPhone("0912000008") { sent -> if (sent == "0000") "1111" else "0000" }
        settle("the wrong SMS code refused") { ShadowToast.getTextOfLatestToast()?.takeIf { it.contains("Wrong or expired verification code") } }
        // A wrong SMS code must not lead to a join request.
        assertTrue(run.backend.requests().none { it.startsWith("POST /api/v2/communities/joinByCode") })
        // The boxes are emptied for another try.
        code.forEachIndexed { i, digit -> compose.onAllNodes(hasSetTextAction())[i].performTextReplacement(digit.toString()) }
        // Retyping the correct digits into the emptied boxes sends the join.
        settle("the join") { run.backend.requests().firstOrNull { it.startsWith("POST /api/v2/communities/joinByCode") } }
        // The page handle is passed so the activity's finishing result can be checked as
        // RESULT_OK.
        finishedWithOk(page)
        assertEquals("Maple Court", LoginUser.getInstance().currentHouse.community.title)
        assertEquals("0912000008", LoginUser.getInstance().phone)
        scenario.close()
    }
}
