/*
 * Checks the Home tab's rows in MainActivity, a group-buying product opened from a push, an
 * inactive product and the urgent-notice flow, each in its own subclass of HomeTab so that every
 * test class gets a JVM of its own. The base class holds the shared harness, the product ID and
 * the helpers. open launches an activity with Compose's clock stopped. tap waits for a text,
 * clicks it and returns the activity it starts. listOpensProduct checks that a group-buying list
 * opened for a product moves on to that product's page. Tests that need data create it through
 * run.send before home opens.
 */
package com.norladex.cloudCommunity.home

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import com.norladex.cloudCommunity.AppHarness
import com.norladex.cloudCommunity.activities.MainActivity
import com.norladex.cloudCommunity.activities.WebviewActivity
import com.norladex.cloudCommunity.activities.groupBuying.GroupBuyingListActivity
import com.norladex.cloudCommunity.activities.groupBuying.GroupBuyingProductDetailActivity
import com.norladex.cloudCommunity.fcm.PushMessage
import com.norladex.cloudCommunity.fcm.PushMessageHandler
import com.norladex.cloudCommunity.main.MainComposeActivity
import com.norladex.communityPlus.R
import kotlinx.coroutines.test.StandardTestDispatcher
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/**
 * The Home tab's rows as a resident sees them in MainActivity (group buying, stores near me, reward brands, friends,
 * the banner carousel, the video banner, the urgent-notice dialog), and a group-buying product opened from a push.
 * One test a class (a JVM each): once a home screen has run, a later test's Compose rule in the same JVM never finds
 * Compose idle.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
abstract class HomeTab {
    /** The home screen's carousels run for ever: the Compose clock moves only when the test moves it. */
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(StandardTestDispatcher())
    protected val run = AppHarness()
    /**
     * The product ID that the row, the push and the inactive-product tests all use.
     */
    protected val product = "gb00000000000000000g0001"

    @After
    fun stop() = run.stop()

    protected fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T {
        // Turned off before each launch so the Compose clock moves only through advanceTimeBy;
        // with the home carousels always running, a clock that moved by itself would never let
        // Compose idle.
        compose.mainClock.autoAdvance = false
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    protected fun home(): MainActivity {
        // Logs in before MainActivity is built, so home opens for a signed-in resident.
        run.logIn()
        return open(MainActivity::class.java)
    }

    /** Waits until the home list (a tall screen shows all its rows) shows the text. */
    protected fun show(text: String) = run.waitForText(compose, text)

    protected fun tap(text: String): Intent {
        show(text)
        // Starts left over from earlier steps are cleared first, so the returned intent comes from
        // this click.
        shadowOf(run.app).clearNextStartedActivities()
        compose.onNodeWithText(text, substring = true).performClick()
        // Intents without a component, such as implicit ones, are skipped until an explicit start
        // appears.
        return run.await("an activity to start") { shadowOf(run.app).nextStartedActivity?.takeIf { it.component != null } }
    }

    protected fun webPage(opened: Intent): String? {
        // Fails unless the intent opens WebviewActivity, then returns the URL it carries.
        assertEquals(WebviewActivity::class.java.name, opened.component?.className)
        return opened.getStringExtra("EXTRA_WEBVIEW_URL")
    }

    /** The group-buying list, opened with a product, opens that product's page. */
    protected fun listOpensProduct(list: Intent) {
        assertEquals(GroupBuyingListActivity::class.java.name, list.component?.className)
        // Cleared before the list opens, so the start awaited next is the list's own.
        shadowOf(run.app).clearNextStartedActivities()
        open(GroupBuyingListActivity::class.java, list)
        // No tap follows: the list, opened with a product, must start the detail page by itself.
        val detail = run.settle(compose, "the product page") { shadowOf(run.app).nextStartedActivity }
        assertEquals(GroupBuyingProductDetailActivity::class.java.name, detail.component?.className)
        // The detail must receive the very product ID the list was given.
        assertEquals(product, detail.getStringExtra(GroupBuyingProductDetailActivity.PRODUCT_ID))
    }

    /**
     * Collects WebViews depth first, in child order, from any view tree; the video test takes the
     * first one.
     */
    protected fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}

class HomeGroupBuyingRowTest : HomeTab() {
    @Test
    fun groupBuyingRowOpensTheProduct() {
        home()
        // Tapping the row's product opens the group-buying list, which must go on to the product.
        listOpensProduct(tap("Winter rice box"))
    }
}

class GroupBuyingPushTest : HomeTab() {
    @Test
    fun pushOpenProductOpensTheGroupBuyingProduct() {
        run.logIn()
        // navData aims the push at the group-buying page with the openProduct action and the
        // product ID.
        val navData = JSONObject().put("type", "landing").put("page", "groupBuying").put("action", "openProduct")
            .put("param", JSONObject().put("productId", product))
        val push = PushMessageHandler().buildLaunchIntent(run.app, PushMessage(JSONObject().put("message", "NEWS").put("navData", navData)))
        open(MainActivity::class.java, push)
        // The push must first start the group-buying list, which then opens the product just as
        // for a tapped row.
        listOpensProduct(run.await("the group-buying list") { shadowOf(run.app).nextStartedActivity?.takeIf { it.component != null } })
    }
}

class InactiveProductTest : HomeTab() {
    @Test
    fun anInactiveProductSaysSoAndCloses() {
        run.logIn()
        // The product is set to the ended state on the backend before its page opens.
        run.send("PUT", "groupBuyingProducts/$product", JSONObject().put("state", "ended"))
        val page = open(GroupBuyingProductDetailActivity::class.java, GroupBuyingProductDetailActivity.createIntent(run.app, product))
        val dialog = run.await("the inactive notice") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // The dialog's message must be the app's inactive-product string.
        assertEquals(run.app.getString(R.string.product_is_inactive), dialog.findViewById<TextView>(R.id.messageTextView).text.toString())
        dialog.findViewById<Button>(R.id.okButton).performClick()
        assertTrue(page.isFinishing)
        // OK closes the page, which sets result code 1 for its caller.
        assertEquals(1, shadowOf(page).resultCode)
    }
}

class HomeStoresNearMeTest : HomeTab() {
    @Test
    fun storesNearMeListTheStoresAroundTheUserAndOpenOne() {
        shadowOf(run.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 25.03; longitude = 121.56; accuracy = 5f; time = System.currentTimeMillis() }
        // The fix is put on the application's location service, with location granted, before the
        // home screen opens.
        shadowOf(run.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(here)
        home()
        // The store's web page URL must end in the store's ID.
        assertTrue(webPage(tap("Maple Bakery"))!!.endsWith("/cs00000000000000000s0001"))
        // The stores row must call the GPS path with the fix's coordinates.
        assertTrue(run.backend.requests().any { it.startsWith("GET /api/v2/coopStores/readListByGps?lat=25.03&lng=121.56") })
    }
}

class HomeRewardBrandsRowTest : HomeTab() {
    @Test
    fun rewardBrandsRowOpensTheBrand() {
        home()
        val brand = tap("Corner Cafe")
        assertEquals(MainComposeActivity::class.java.name, brand.component?.className)
        // The brand opens in MainComposeActivity with a route that holds the brand's ID.
        assertTrue(brand.getStringExtra("EXTRA_TARGET_ROUTE")!!.contains("rb00000000000000000r0001"))
    }
}

class HomeFriendsRowTest : HomeTab() {
    @Test
    fun aFriendLinkAsksFirstThenOpens() {
        home()
        show("City library")
        compose.onNodeWithText("City library").performClick()
        // Tapping a friend link first shows a confirm dialog rather than leaving at once.
        val ask = run.await("the confirm question") { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
        assertEquals("Leave for the library site?", shadowOf(ask).message.toString())
        shadowOf(run.app).clearNextStartedActivities()
        // Only the positive answer starts the web view page, with the friend's URL.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("https://library.example/", webPage(run.nextStarted()))
    }
}

class HomeBannerCarouselTest : HomeTab() {
    @Test
    fun theBannerCarouselTurnsAndTheBannerShownOpens() {
        home()
        show("1/2")
        // The carousel turns after 3000 ms of Compose time, so the counter moves from 1/2 to 2/2.
        compose.mainClock.advanceTimeBy(3_000)
        show("2/2")
        compose.mainClock.advanceTimeBy(1_000) // the page has slid into place: a tap while it slides only stops it
        shadowOf(run.app).clearNextStartedActivities()
        // The pager: the only list that pages.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.PageRight)).performTouchInput { click(center) }
        // The second banner's link opens in the web view.
        assertEquals("https://rice.example/", webPage(run.nextStarted()))
    }
}

class HomeVideoBannerTest : HomeTab() {
    @Test
    fun theVideoBannerPlaysItsVideoAndOpensItsTarget() {
        val main = home()
        show("Lantern night film")
        // The player is the first WebView in the activity's view tree.
        val player = run.settle(compose, "the player") { webViews(main.window.decorView).firstOrNull() }
        // Its HTML, loaded with a base URL, must embed the video with autoplay.
        assertTrue(shadowOf(player).lastLoadDataWithBaseURL.data.contains("youtube.com/embed/lantern42?autoplay=1"))
        // Tapping the banner's title opens its target link.
        assertEquals("https://lantern.example/", webPage(tap("Lantern night film")))
    }
}

class HomeUrgentNoticeTest : HomeTab() {
    @Test
    fun theUrgentNoticeOpensItsPostAndIsNotShownAgain() {
        run.send("POST", "posts", JSONObject().put("title", "Hall repainting").put("listType", "systemAnnouncementForHomePage"))
        // Two posts are made before home opens: a home-page announcement and an urgent one, whose
        // ID the check below needs.
        val urgent = run.send("POST", "posts", JSONObject().put("title", "Gas leak in block B").put("listType", "emergencyDialog")).getString("_id")
        home()
        show("Gas leak in block B")
        shadowOf(run.app).clearNextStartedActivities()
        // The urgent dialog's go-to-check button opens the post.
        compose.onNodeWithText(run.app.getString(R.string.go_to_check)).performClick()
        // The started page gets the urgent post's ID as its news argument.
        assertEquals(urgent, run.nextStarted().getStringExtra("FRAGMENT_ARG_NEWS_ID"))
        // the next visit: its notices (read with the urgent posts) are listed, and no urgent post is shown
        open(MainActivity::class.java)
        // Waits until exactly two nodes show the announcement.
        run.settle(compose, "the next visit's notices") { compose.onAllNodesWithText("Hall repainting").fetchSemanticsNodes().takeIf { it.size == 2 } }
        // No node anywhere may show the urgent post again.
        assertTrue(compose.onAllNodesWithText("Gas leak in block B").fetchSemanticsNodes().isEmpty())
    }
}
