/*
 * Opens four service-portal items through the harness and checks what their pages show and what
 * they request. The empty Compose rule launches no activity itself: start builds each activity
 * from the portal's intent, the rule then finds Compose nodes in it, and shows waits for a text to
 * appear.
 */
package com.norladex.cloudCommunity.home

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.norladex.cloudCommunity.AppHarness
import com.norladex.cloudCommunity.activities.committeeOnly.CommitteeOnlyActivity
import com.norladex.cloudCommunity.activities.groupBuying.GroupBuyingListActivity
import com.norladex.cloudCommunity.activities.groupBuying.GroupBuyingProductDetailActivity
import com.norladex.cloudCommunity.main.MainComposeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The portal's group buying, household services, resident committee and committee-only pages, as a resident opens them. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppHarness()

    @After
    fun stop() = run.stop()

    private inline fun <reified T : Activity> start(intent: Intent): T {
        // The portal's intent must name T, so a wrong target fails here before any activity is
        // built.
        assertEquals(T::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /**
     * Waits until at least one node's text contains the given text; substring matching also hits
     * nodes whose text only contains it.
     */
    private fun shows(text: String) = run.await("\"$text\" on screen") { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().firstOrNull() }

    @Test
    fun aGroupBuyingProductIsListedAndOpens() {
        start<GroupBuyingListActivity>(run.openPortalItem("Group buying"))
        shows("Winter rice box")
        // Earlier starts are cleared, so the intent read next is the one the tap starts.
        shadowOf(run.app).clearNextStartedActivities()
        compose.onNodeWithText("Winter rice box", substring = true).performClick()
        val detail = run.nextStarted()
        assertEquals(GroupBuyingProductDetailActivity::class.java.name, detail.component?.className)
    }

    @Test
    fun aHouseholdServiceOfTheFirstClassificationIsListedAndOpens() {
        start<MainComposeActivity>(run.openPortalItem("Household services"))
        shows("Home cleaning")
        // Plumber must not be listed alongside the first classification's services.
        assertTrue(compose.onAllNodesWithText("Plumber", substring = true).fetchSemanticsNodes().isEmpty())
        compose.onNodeWithText("Home cleaning", substring = true).performClick()
        shows("Cleaning | Tidy Co")
        shows("Book")
        // The detail is read from the server by the service's ID.
        assertTrue(run.backend.requests().any { it.startsWith("GET /api/v2/householdServices/hs00000000000000000s0001") })
    }

    @Test
    fun residentCommitteeEntriesFollowTheClassificationPickedAndOpen() {
        start<MainComposeActivity>(run.openPortalItem("Resident committee"))
        shows("Ward meeting")
        // An exact match on Welfare taps the classification itself, whose entries then replace the
        // first one's.
        compose.onNodeWithText("Welfare").performClick()
        shows("Winter coat drive")
        assertTrue(compose.onAllNodesWithText("Ward meeting", substring = true).fetchSemanticsNodes().isEmpty())
        compose.onNodeWithText("Winter coat drive", substring = true).performClick()
        shows("Welfare | Ward office")
    }

    @Test
    fun theCommitteeOnlyPageOpensWithItsMembersAndServices() {
        val page = start<CommitteeOnlyActivity>(run.openPortalItem("Committee only"))
        assertEquals("Committee only", page.intent.getStringExtra("EXTRA_TITLE"))
        run.await("the committee's members and services asked for") {
            // The wait ends only when exactly two recorded requests hit the members path or the
            // service-pool group list.
            run.backend.requests().filter { it.contains("communityMaintainer") || it.contains("norvalioStoreServPools/listGroupForApp") }.takeIf { it.size == 2 }
        }
    }
}
