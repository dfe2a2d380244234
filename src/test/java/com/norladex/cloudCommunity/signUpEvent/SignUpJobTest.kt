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
import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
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
    private fun codeSentTo(phone: String) = settle("the SMS to $phone") {
        run.backend.requests().lastOrNull { it.startsWith("SMS to $phone") }
    }.let { Regex("code (\\d+)").find(it)!!.groupValues[1] }

    /** The screen as the log-in prompt opens it; the activity, to read the result it finishes with. */
    private fun open(): Pair<ActivityScenario<MainComposeActivity>, MainComposeActivity> {
        var activity: MainComposeActivity? = null
        val scenario = ActivityScenario.launch<MainComposeActivity>(MainComposeActivity.createEventRegisterIntent(run.app))
        scenario.onActivity { activity = it }
        waitFor("Register name hint")
        return scenario to activity!!
    }

    private fun fillIn(name: String, phone: String) {
        type("Register name hint", name)
        type("Register phone hint", phone)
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
        assertTrue(run.backend.requests().any { it.startsWith("POST /api/v2/users/guest") && it.contains("\"fullname\":\"Ben\"") })
        waitFor("Verify code hint")
        compose.onNode(hasSetTextAction() and hasText("Verify code hint")).performTextInput(if (code == "0000") "1111" else "0000")
        settle("the wrong code refused") { ShadowToast.getTextOfLatestToast()?.takeIf { it.contains("Wrong or expired verification code") } }
        compose.onNode(hasSetTextAction() and hasText(if (code == "0000") "1111" else "0000")).performTextReplacement(code)
        // The nickname/address step: the user has no contact address yet.
        waitFor("Register title")
        compose.onNode(hasClickAction() and hasText("Register title")).performClick()
        settle("the page closed with OK") { page.takeIf { it.isFinishing && shadowOf(it).resultCode == Activity.RESULT_OK } }
        assertTrue(run.backend.requests().any { it.startsWith("PUT /api/v2/users/") && it.contains("\"nickname\":\"Ben\"") })
        assertEquals("0912000009", LoginUser.getInstance().phone)
        assertTrue(LoginUser.getInstance().isValidUser)
        scenario.close()
    }

    @Test
    fun aRegisteredPhoneLogsInBySms() {
        LoginUser.getInstance().reset()
        val scenario = open().first
        fillIn("Ben Wu", "0912000002")
        compose.onNodeWithText("Verify phone send verify code").performClick()
        val code = codeSentTo("0912000002")
        waitFor("Verify code hint")
        compose.onNode(hasSetTextAction() and hasText("Verify code hint")).performTextInput(code)
        settle("the SMS login") { run.backend.requests().firstOrNull { it.startsWith("POST /api/v2/users/smsLogin") && it.contains(code) } }
        settle("signed in") { LoginUser.getInstance().userName.takeIf { it == "neighbour02" } }
        scenario.close()
    }
}
