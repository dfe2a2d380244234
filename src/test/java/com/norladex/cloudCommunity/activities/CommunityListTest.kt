/*
 * Drives the community round trip for a signed-in user: from Settings to the community list,
 * through the Compose page that adds a community by code, to the home top bar's house switch, and
 * back to the list to leave the added house. Results between activities are handed over with
 * receiveResult, since Robolectric does not deliver them itself. Each step waits on the list's
 * rows or on the backend stub's request log.
 */
package com.norladex.cloudCommunity.activities

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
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
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norladex.communityPlus.R
import org.robolectric.shadows.ShadowDialog

/** My communities: the list in Settings, adding one by its code (RegisterCommunityScreen), switching house from the home top bar (CommunitySelectBottomSheet), leaving one. */
@RunWith(RobolectricTestRunner::class)
class CommunityListTest : ComposeJobTest() {
    /** Starts the Compose host with the app's own intent, beside the list that started it. */
    private fun launch(intent: Intent): MainComposeActivity {
        // Registered in opened so that the Compose host is torn down with the test, as main does
        // for the main screen.
        val controller = Robolectric.buildActivity(MainComposeActivity::class.java, intent).setup()
        opened += { controller.pause().stop().destroy() }
        return controller.get()
    }

    @Test
    fun myCommunitiesAddOneByCodeSwitchToItAndLeaveIt() {
        run.logIn()
        val settings = Robolectric.buildActivity(UserSettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.communitySetting).performClick()
        val list = Robolectric.buildActivity(CommunityListActivity::class.java, run.nextStarted()).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        // Row 0 is the add row, so the names start at row 1 and list the communities in order.
        fun names() = (1 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.communityNameTextView).text.toString() }
        run.await("the list") { names().takeIf { it == listOf("Maple Court") } }
        rows.getChildAt(0).performClick() // the "add" row
        // The add row starts the page for a result; this takes that entry off the queue, and its
        // intent opens the Compose page.
        val add = shadowOf(list).nextStartedActivityForResult
        val page = launch(add.intent)
        waitFor("Hint community id")
        type("Hint community id", "CEDAR-1F-02")
        click("Confirm relate community")
        finishedWithOk(page)
        // The list refreshes only once it receives the OK result, which the test hands over
        // itself.
        shadowOf(list).receiveResult(add.intent, Activity.RESULT_OK, null)
        run.await("both communities") { names().takeIf { it == listOf("Maple Court", "Cedar Park") } }

        // The home top bar offers the houses to switch between.
        main()
        waitFor("Maple Court")
        // Clicking the top bar's entry for the current community opens the house chooser.
        compose.onNode(hasClickAction() and hasText("Maple Court", substring = true)).performClick()
        waitFor("Choose community title")
        compose.onNode(hasClickAction() and hasText("Cedar Park", substring = true)).performClick()
        click("OK")
        settle("the switch") { run.backend.requests().firstOrNull { it.startsWith("PUT /api/v2/users/switchCurrentHouse") } }
        // Seeing the switch request at the stub is not enough: the wait goes on until LoginUser's
        // current house carries the expected id.
        settle("the current house") { LoginUser.getInstance().currentHouse.objectId.takeIf { it == "h0000000000000000000h002" } }

        // Row 2 is the added community, after the add row and the first community.
        run.await("Cedar Park's row") { rows.getChildAt(2) }.findViewById<View>(R.id.exitCommunityTextView).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The leave dialog is answered with the move-out option and then OK.
        dialog.findViewById<RadioButton>(R.id.moveOutRadioBtn).performClick()
        dialog.findViewById<View>(R.id.okTextView).performClick()
        run.await("the house left") { names().takeIf { it == listOf("Maple Court") } }
        // The leave request names both the user and the house in its path.
        assertTrue(run.backend.requests().any { it.startsWith("PUT /api/v2/users/u0000000000000000000u001/leaveHouse/h0000000000000000000h002") })
    }
}
