/*
 * Checks the store post list, search, the local store web page and store pushes under Robolectric,
 * with the device's location set per screen. locate() grants location permission on the app and
 * sets GPS on or off on the given context's own location service, optionally with a fix at 25.03,
 * 121.56. It must run before setup(), so the screen sees that state when it starts. The assertions
 * look for those coordinates in the web page URL and in the requests the harness records. With
 * location off or no fix, the tests check that the prompt shows and that no post request goes out.
 */
package com.norladex.cloudCommunity.fragment

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norladex.cloudCommunity.AppHarness
import com.norladex.cloudCommunity.activities.CoopStorePostListActivity
import com.norladex.cloudCommunity.activities.CooperateStorePostDetailActivity
import com.norladex.cloudCommunity.activities.Post.SearchKeyword.SearchInputActivity
import com.norladex.cloudCommunity.activities.Post.SearchKeyword.SearchResultActivity
import android.view.KeyEvent
import android.content.Intent
import android.webkit.WebView
import com.norladex.cloudCommunity.activities.MainActivity
import com.norladex.cloudCommunity.activities.WebviewActivity
import com.norladex.cloudCommunity.fcm.PushMessage
import com.norladex.cloudCommunity.fcm.PushMessageHandler
import com.norladex.cloudCommunity.model.ServiceConstants
import org.json.JSONObject
import android.widget.EditText
import org.robolectric.shadows.ShadowDialog
import com.norladex.communityPlus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Store posts near the user, as the portal's "life-circles" item opens them. */
@RunWith(RobolectricTestRunner::class)
class CoopStorePostListTest {
    private val run = AppHarness()

    @After
    fun stop() = run.stop()


    /** The device's location, on (with a fix unless told) or off, as this screen sees it (each context has its own location service under Robolectric). */
    private fun locate(screen: Context, locationOn: Boolean = true, fix: Boolean = locationOn) {
        // Permissions are granted on the application shadow, so every context of the app holds
        // them.
        shadowOf(run.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Under Robolectric each context has its own location service, so the state is set on the
        // service of the screen being tested.
        val locations = shadowOf(screen.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setLocationEnabled(locationOn)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, locationOn)
        // A fix is only simulated when asked. Since fix defaults to locationOn, turning location
        // off also leaves no fix. The fix carries the current time rather than zero.
        if (fix) locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 25.03; longitude = 121.56; time = System.currentTimeMillis() })
    }

    /** The list page, the device's location on or off. */
    private fun openList(locationOn: Boolean = true, fix: Boolean = locationOn): CoopStorePostListActivity {
        run.logIn()
        // locate runs on the built activity before setup() drives its lifecycle, so location state
        // is in place when the screen first asks for it.
        return Robolectric.buildActivity(CoopStorePostListActivity::class.java).also { locate(it.get(), locationOn, fix) }.setup().get()
    }

    /** The web page of the local stores near the device, opened in the app's web view. */
    private fun assertStorePageOpened(opened: Intent) {
        val url = opened.getStringExtra("EXTRA_WEBVIEW_URL")
        // The URL starts with the base host, the store path and the fix's coordinates; startsWith
        // lets any further query parameters pass.
        assertTrue(url!!.startsWith(ServiceConstants.getBaseHostUrl() + "resident/local-stores?lat=25.03&lng=121.56"))
        val web = Robolectric.buildActivity(WebviewActivity::class.java, opened).setup().get()
        // The web view must actually have loaded that URL, with anything appended allowed.
        assertTrue(shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl.startsWith(url))
    }

    @Test
    fun localStorePortalItemOpensTheStorePage() {
        // openPortalItem passes the block the context to set up, so the fix is in place before the
        // item's intent is built.
        assertStorePageOpened(run.openPortalItem("Local stores") { locate(it) })
    }

    /** The store page gets the device's location only when the user allows it. */
    @Test
    fun storePageAsksBeforeItGetsTheLocation() {
        val web = Robolectric.buildActivity(WebviewActivity::class.java, run.openPortalItem("Local stores") { locate(it) }).setup().get()
        val allowed = mutableListOf<Boolean>()
        // Calls the chrome client's geolocation prompt directly with a callback that records each
        // answer given for the origin.
        shadowOf(web.findViewById<WebView>(R.id.webView)).webChromeClient.onGeolocationPermissionsShowPrompt("https://stores.example") { _, allow, _ -> allowed += allow }
        // No answer is given before the user responds to the app's dialog.
        assertTrue(allowed.isEmpty())
        // Cancelling the dialog must answer once, with false.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancelButton).performClick()
        assertEquals(listOf(false), allowed)
    }

    @Test
    fun pushesOpenAStorePostOrTheStorePage() {
        run.logIn()
        // Each push is a STORE message for the servicePortal page naming the same post id, and
        // only the action changes. The location is set on MainActivity before setup().
        fun push(action: String) = Robolectric.buildActivity(MainActivity::class.java, PushMessageHandler().buildLaunchIntent(run.app, PushMessage(JSONObject().put("message", "STORE").put("navData",
            JSONObject().put("type", "landing").put("page", "servicePortal").put("action", action).put("param", JSONObject().put("postId", "sp00000000000000000p0001"))))))
            .also { locate(it.get()) }.setup()
        push("openCoopStorePost")
        val post = run.await("the post") { shadowOf(run.app).nextStartedActivity?.takeIf { it.component?.className == CooperateStorePostDetailActivity::class.java.name } }
        val page = Robolectric.buildActivity(CooperateStorePostDetailActivity::class.java, post).setup().get()
        run.await("the post's detail") { run.texts(page.window.decorView).takeIf { "Out of the oven at 8." in it } }
        // The second push has the openCoopStore action and must lead to the store web page, not a
        // post.
        push("openCoopStore")
        assertStorePageOpened(run.await("the store page") { shadowOf(run.app).nextStartedActivity?.takeIf { it.component?.className == WebviewActivity::class.java.name } })
    }

    @Test
    fun postsNearTheDevice() {
        val page = openList()
        val list = page.findViewById<RecyclerView>(R.id.postsRecyclerView)
        run.await("the posts") { run.texts(list).takeIf { "Out of the oven at 8." in it } }
        // The list request goes to readListByGps and carries the fix's latitude.
        assertTrue(run.backend.requests().any { it.startsWith("GET /api/v2/coopStorePosts/readListByGps") && it.contains("lat=25.03") })

        // findViewById on the list returns the first matching view, the first row's container.
        list.findViewById<View>(R.id.container).performClick()
        val detail = run.nextStarted()
        assertEquals(CooperateStorePostDetailActivity::class.java.name, detail.component?.className)
        val page2 = Robolectric.buildActivity(CooperateStorePostDetailActivity::class.java, detail).setup().get()
        run.await("the post's detail") { run.texts(page2.window.decorView).takeIf { "Out of the oven at 8." in it } }
        // the store's own web page
        list.findViewById<View>(R.id.storeLogoImageView).performClick()
        // The logo opens the store's own page, built from the base web URL, which is a different
        // base from the local stores page, plus the store's id.
        assertEquals(ServiceConstants.getBaseWebUrl() + "resident/local-store/cs00000000000000000s0001", run.nextStarted().getStringExtra("EXTRA_WEBVIEW_URL"))
    }

    @Test
    fun searchThePosts() {
        val page = openList()
        run.await("the posts") { run.texts(page.findViewById(R.id.postsRecyclerView)).takeIf { "Out of the oven at 8." in it } }
        page.findViewById<View>(R.id.searchView).performClick()
        val input = run.nextStarted().let { Robolectric.buildActivity(SearchInputActivity::class.java, it).setup().get() }
        val field = input.findViewById<EditText>(R.id.searchEditText)
        field.setText("cakes")
        // Enter submits the keyword and starts the result screen.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        val result = run.nextStarted().let { Robolectric.buildActivity(SearchResultActivity::class.java, it).setup().get() }
        val list = result.findViewById<RecyclerView>(R.id.itemsRecyclerView)
        run.await("the matching post") { run.texts(list).takeIf { "Saturday only." in it } }
        // The result holds only matching posts, so the list's other post is absent.
        assertTrue("Out of the oven at 8." !in run.texts(list))
        // The keyword and the fix's latitude travel in the same request.
        assertTrue(run.backend.requests().any { it.contains("keyword=cakes") && it.contains("lat=25.03") })
    }

    /** Without a location nothing is asked of the server; the prompt leads to the location settings. */
    @Test
    fun noLocationAsksToTurnItOn() {
        // Turning location off also leaves no fix, because fix defaults to locationOn.
        val page = openList(locationOn = false)
        val prompt = page.findViewById<View>(R.id.permissionOrEmptyPostContainer)
        assertEquals(View.VISIBLE, prompt.visibility)
        prompt.performClick()
        // The dialog's OK button leads to the system location settings.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okButton).performClick()
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", run.nextStarted().action)
        // No post request of any kind may reach the server without a location.
        assertTrue(run.backend.requests().none { it.contains("coopStorePosts") })
    }

    /** Location on but no fix yet: the prompt shows, so the user can ask for one. */
    @Test
    fun noFixYetShowsThePrompt() {
        // Location on but no fix: the prompt still shows.
        val page = openList(fix = false)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.permissionOrEmptyPostContainer).visibility)
    }
}
