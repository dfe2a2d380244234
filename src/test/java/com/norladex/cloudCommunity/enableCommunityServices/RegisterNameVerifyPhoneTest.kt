/*
 * Follows a landing push for page NewUserRegister that carries a communityCode. MainActivity
 * receives it and starts MainComposeActivity, which the test then launches itself. The
 * registration page shows the named community, takes a name, a phone and a checked box, and sends
 * an SMS. The code is read back from the backend's request log and typed one digit per box.
 * Success is an OK result and the community recorded on LoginUser.
 */
package com.norladex.cloudCommunity.enableCommunityServices

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.norladex.cloudCommunity.ComposeJobTest
import com.norladex.cloudCommunity.activities.MainActivity
import com.norladex.cloudCommunity.main.MainComposeActivity
import com.norladex.cloudCommunity.model.user.LoginUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.Manifest
import com.norladex.cloudCommunity.model.notification.NotificationData
import org.json.JSONObject

/** The Compose route /register-name-verify-phone as a push inviting a newcomer opens it (MainActivity -> createNotificationVerifyIntent). */
@RunWith(RobolectricTestRunner::class)
class RegisterNameVerifyPhoneTest : ComposeJobTest() {
    /** Starts the Compose host with the app's own intent; the activity, to read the result it finishes with. */
    private fun launch(intent: Intent): MainComposeActivity {
        var activity: MainComposeActivity? = null
        // onActivity runs before launch returns, so activity is set by the next line.
        val scenario = ActivityScenario.launch<MainComposeActivity>(intent).apply { onActivity { activity = it } }
        // The scenario's close is appended to opened, leaving its closing to ComposeJobTest rather
        // than to this test.
        opened += { scenario.close() }
        return activity!!
    }

    @Test
    fun aNewcomerInvitedByPushRegistersANameVerifiesThePhoneAndJoins() {
        // Starts signed out, as a newcomer would be.
        LoginUser.getInstance().reset()
        // With POST_NOTIFICATIONS granted up front, MainActivity has no permission request pending
        // before it routes the push.
        shadowOf(run.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val push = NotificationData(JSONObject("""{"type":"landing","page":"NewUserRegister","param":{"communityCode":"CEDAR-1F-02"}}"""))
        // The NOTIFICATION_DATA extra carries the parsed navData in the form MainActivity reads.
        main(Intent().putExtra("NOTIFICATION_DATA", push))
        // Each poll pops one started intent and keeps it only if it targets MainComposeActivity.
        val started = run.await("the register page") { shadowOf(run.app).nextStartedActivity?.takeIf { it.component?.className == MainComposeActivity::class.java.name } }
        val page = launch(started)
        waitFor("Cedar Park") // the community the code names
        // Fields are found by their hint text, so each type call fills a specific field.
        type("Register user name hint", "Fay Ho")
        type("Phone hint register", "0912000006")
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Checkbox)).performClick()
        click("Verify phone send verify code")
        // The code is taken as the digits after "code " in the latest SMS line for this phone.
        val code = settle("the SMS") { run.backend.requests().lastOrNull { it.startsWith("SMS to 0912000006") } }.let { Regex("code (\\d+)").find(it)!!.groupValues[1] }
        // Exactly four editable nodes means the code page is showing.
        settle("the code boxes") { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size.takeIf { it == 4 } }
        // Entering the last digit submits the code.
        code.forEachIndexed { i, digit -> compose.onAllNodes(hasSetTextAction())[i].performTextInput(digit.toString()) }
        finishedWithOk(page)
        assertEquals("Cedar Park", LoginUser.getInstance().currentHouse.community.title)
    }
}
