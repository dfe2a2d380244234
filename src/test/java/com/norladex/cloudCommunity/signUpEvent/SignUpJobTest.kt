package com.norladex.cloudCommunity.signUpEvent

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.norladex.cloudCommunity.AppHarness
import com.norladex.cloudCommunity.main.MainComposeActivity
import com.norladex.cloudCommunity.model.user.LoginUser
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Signing up / logging in by SMS as the log-in prompt opens it (BaseActivity2.checkLoginOrPrompt -> createEventRegisterIntent). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class SignUpJobTest {
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(StandardTestDispatcher())
    private val run = AppHarness()

    @After
    fun stop() = run.stop()

    private fun <T> settle(what: String, condition: () -> T?) = run.settle(compose, what, condition)

    private fun waitFor(text: String) = run.waitForText(compose, text)

    @Test
    fun signUpWithTheCodeTheServerSent() {
        LoginUser.getInstance().reset() // no one is signed in
        ActivityScenario.launch<MainComposeActivity>(MainComposeActivity.createEventRegisterIntent(run.app))
        waitFor("Register name hint")
        compose.onNode(hasSetTextAction() and hasText("Register name hint")).performTextInput("Ben")
        compose.onNode(hasSetTextAction() and hasText("Register phone hint")).performTextInput("0912000009")
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Checkbox)).performClick()
        compose.onNodeWithText("Verify phone send verify code").performClick()
        val sms = settle("the SMS") { run.backend.requests().firstOrNull { it.startsWith("SMS to 0912000009") } }
        val code = Regex("code (\\d+)").find(sms)!!.groupValues[1]
        waitFor("Verify code hint")
        compose.onNode(hasSetTextAction() and hasText("Verify code hint")).performTextInput(code)
        // The fourth digit sends it: a new phone logs in by SMS with the code the server sent.
        settle("the SMS login") { run.backend.requests().firstOrNull { it.startsWith("POST /api/v2/users/smsLogin") && it.contains(code) } }
    }
}
