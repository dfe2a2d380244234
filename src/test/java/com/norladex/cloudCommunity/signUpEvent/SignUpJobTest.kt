/*
 * Runs the sign-up and SMS log-in flow in MainComposeActivity, opened as the log-in prompt opens
 * it. The codes are read from the backend's request log instead of a real SMS. open launches the
 * screen and keeps the activity, so finishedWithOk can check the result it finished with. fillIn
 * types the name and phone and ticks the screen's checkbox. Each test then asks for a code, enters
 * it, and checks the requests sent and the state LoginUser ends in.
 */
package com.norladex.cloudCommunity.signUpEvent

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onFirst
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import androidx.test.core.app.ActivityScenario
import com.norladex.cloudCommunity.ComposeJobTest
import com.norladex.cloudCommunity.main.MainComposeActivity
import com.norladex.cloudCommunity.model.user.LoginUser
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signing up (the guest path, then the nickname/address step) / logging in by SMS as the log-in prompt opens it (BaseActivity2.checkLoginOrPrompt -> createEventRegisterIntent). */
@RunWith(RobolectricTestRunner::class)
class SignUpJobTest : ComposeJobTest() {
    /**
     * Each code the backend sends is logged as a line naming the phone. The last such line holds
     * the newest code, and the regex takes its digits.
     */
    private fun codeSentTo(phone: String) = settle("the SMS to $phone") {
        run.backend.requests().lastOrNull { it.startsWith("SMS to $phone") }
    }.let { Regex("code (\\d+)").find(it)!!.groupValues[1] }

    /** The screen as the log-in prompt opens it; the activity, to read the result it finishes with. */
    private fun open(): Pair<ActivityScenario<MainComposeActivity>, MainComposeActivity> {
        var activity: MainComposeActivity? = null
        val scenario = ActivityScenario.launch<MainComposeActivity>(MainComposeActivity.createEventRegisterIntent(run.app))
        // onActivity runs its block before it returns, so activity is set by the time it is paired
        // with the scenario.
        scenario.onActivity { activity = it }
        waitFor("Register name hint")
        return scenario to activity!!
    }

    private fun fillIn(name: String, phone: String) {
        type("Register name hint", name)
        type("Register phone hint", phone)
        // onNode asserts exactly one match, so the screen must hold a single checkbox.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Checkbox)).performClick()
    }

    @Test
    fun aNewPhoneSignsUpAsAGuestVerifiesTheCodeAndFinishesAtTheAddressStep() {
        LoginUser.getInstance().reset() // no one is signed in
        val (scenario, page) = open()
        fillIn("Ben", "0912000009")
        compose.onNodeWithText("Verify phone send verify code").performClick()
        // The server knows no account for this phone: the app signs up a guest, then has the phone verified.
        val code = codeSentTo("0912000009")
        // The guest sign-up must carry the entered name as its fullname.
        assertTrue(run.backend.requests().any { it.startsWith("POST /api/v2/users/guest") && it.contains("\"fullname\":\"Ben\"") })
        waitFor("Verify code hint")
        // A code that cannot be the sent one is typed first: 1111 if the sent code is 0000, else
        // 0000. This way the refusal is always exercised.
        compose.onNode(hasSetTextAction() and hasText("Verify code hint")).performTextInput(if (code == "0000") "1111" else "0000")
        settle("the wrong code refused") { ShadowToast.getTextOfLatestToast()?.takeIf { it.contains("Wrong or expired verification code") } }
        // The field now shows the wrong code, so it is found by that text and its content is
        // replaced with the sent code.
        compose.onNode(hasSetTextAction() and hasText(if (code == "0000") "1111" else "0000")).performTextReplacement(code)
        // The address step: the user has no contact address yet; saving one updates the nickname, then the address.
        for ((field, choice) in listOf("Address city" to "New Taipei City", "City" to "Banqiao District", "Address other" to "Wenhua Road")) {
            waitFor(field)
            // Each label opens a picker. The label can appear in more than one clickable node, so
            // onFirst takes the first.
            compose.onAllNodes(hasText(field) and hasClickAction()).onFirst().performClick()
            waitFor(choice)
            compose.onAllNodes(hasText(choice) and hasClickAction()).onFirst().performClick()
        }
        compose.onAllNodes(hasSetTextAction() and hasText("Address number")).onFirst().performTextInput("8")
        click("Save address")
        finishedWithOk(page)
        assertTrue(run.backend.requests().any { it.startsWith("PUT /api/v2/users/") && it.contains("\"nickname\":\"Ben\"") })
        // The expected one-line address runs the picked parts together, then the number with the 號
        // suffix.
        assertEquals("New Taipei CityBanqiao DistrictWenhua Road8號", LoginUser.getInstance().fullContactAddress)
        assertEquals("0912000009", LoginUser.getInstance().phone)
        assertTrue(LoginUser.getInstance().isValidUser)
        // Closing the scenario destroys the activity before the next test launches a new one.
        scenario.close()
        compose.waitForIdle() // the closed page's composition winds down on this test's clock, not the next test's
    }

    @Test
    fun aRegisteredPhoneWithAnAddressLogsInBySmsAndThePageCloses() {
        LoginUser.getInstance().reset()
        val (scenario, page) = open()
        fillIn("Amy Lin", "0912000001")
        compose.onNodeWithText("Verify phone send verify code").performClick()
        val code = codeSentTo("0912000001")
        waitFor("Verify code hint")
        compose.onNode(hasSetTextAction() and hasText("Verify code hint")).performTextInput(code)
        // The SMS login request must carry the same code that was sent.
        settle("the SMS login") { run.backend.requests().firstOrNull { it.startsWith("POST /api/v2/users/smsLogin") && it.contains(code) } }
        finishedWithOk(page)
        // The registered phone logs in as the seeded account with this user name.
        assertEquals("resident01", LoginUser.getInstance().userName)
        scenario.close()
    }
}
