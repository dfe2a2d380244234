/*
 * Runs the whole app inside a Robolectric test against a local backend stub seeded from a JSON
 * file. It also gives tests the moves they repeat: signing in, sending requests from outside the
 * app, waiting, and opening the main screen's tabs and portal items. All start-up work happens
 * when the harness is constructed, so each test needs its own harness and a call to stop
 * afterwards; stop shuts the stub and puts back the crash handler saved at construction. Every
 * wait goes through await, which drives the main looper in 100 ms steps and fails with the stub's
 * request log.
 */
package com.norladex.cloudCommunity

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import backend.BackendStub
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.norladex.cloudCommunity.activities.MainActivity
import com.norladex.cloudCommunity.main.ui.TabBar
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting
import com.norladex.cloudCommunity.portal.data.PortalItemFactory
import com.norladex.cloudCommunity.portal.ui.MainPortalFragment
import com.norladex.communityPlus.R
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.user.LoginUser
import com.squareup.picasso.PicassoProvider
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Runs the program in a test as a device would: the manifest's CommunityApplication (Robolectric creates it),
 * what the libraries' providers do before the app runs (Robolectric starts none), system animations off, and the
 * app pointed at the backend stand-in (stubs/backend) as the server dialog does it.
 */
class AppHarness(seed: String = File("stubs/backend/seed.json").readText()) {
    /**
     * Robolectric has already created the manifest's application by this point, so this cast holds
     * only while the manifest names CommunityApplication; a test configured with another
     * application class fails here.
     */
    val app: CommunityApplication = ApplicationProvider.getApplicationContext()
    /**
     * Started before the init block runs, so its base URL is ready to hand to ServiceConstants;
     * the seed decides which accounts, houses and settings the app finds.
     */
    val backend: BackendStub = BackendStub.start(seed)
    /** Crashlytics ends the process on an uncaught exception, as on a device; later tests get the JVM's back. */
    private val jvmHandler = Thread.getDefaultUncaughtExceptionHandler()

    /**
     * Runs after the fields above, in this order: Firebase first, so the wrapper below wraps the
     * handler it installs, then Picasso's provider, then animations off, and last the base URL,
     * which must be set before any screen builds a request.
     */
    init {
        FirebaseApp.initializeApp(app)
        // Crashlytics ends the JVM without a word: print what killed it first
        Thread.getDefaultUncaughtExceptionHandler().let { crash -> Thread.setDefaultUncaughtExceptionHandler { t, e -> e.printStackTrace(); crash?.uncaughtException(t, e) } }
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // With the animator scale at zero, animations end at once, so views reach their final
        // state within one looper idle.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        ServiceConstants.setBaseUrl(backend.baseUrl())
    }

    /** Signs in with the seed's username and password, and hands the reply to LoginUser as the app does. */
    fun logIn(username: String = "resident01", password: String = "demo1234") {
        // The login reply's result object is what updateUserDataAndToken stores. Call this before
        // building a screen that should start signed in, as openPortal does.
        LoginUser.getInstance().updateUserDataAndToken(send("POST", "users/login", JSONObject().put("username", username).put("password", password)))
    }

    /** A request to the stand-in from outside the app (another device, an administrator); the envelope's result. */
    fun send(method: String, path: String, body: JSONObject? = null): JSONObject {
        // The path is appended to the base URL as given, so callers pass it relative, such as
        // users/login.
        val connection = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        // A status of 400 or more makes inputStream throw an IOException, and a reply without a
        // result object throws a JSONException, so either failure ends the calling test.
        return JSONObject(connection.inputStream.bufferedReader().readText()).getJSONObject("result")
    }

    /** Lets the main looper and the app's background calls to the stand-in run until the condition holds. */
    fun <T> await(what: String, condition: () -> T?): T {
        // Sixty seconds of wall clock. Each round idles the looper's clock by 100 ms and sleeps 50
        // ms of real time for the stub's threads, so at most 1200 rounds run, fewer as idling
        // itself takes time.
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The first non-null value ends the wait and is returned, so a condition that returns
            // false rather than null ends it at once. Callers turn booleans into null with takeIf,
            // and a condition of true returns after a single round.
            condition()?.let { return it }
            Thread.sleep(50)
        }
        // The request log in the message shows how far the app got with the stub.
        throw AssertionError("waited in vain for $what; the backend saw " + backend.requests())
    }

    /** await for Compose screens run on a test dispatcher: each round also advances the Compose clock a frame. */
    fun <T> settle(compose: ComposeTestRule, what: String, condition: () -> T?): T =
        await(what) { compose.mainClock.advanceTimeByFrame(); condition() }

    /** Waits until some node shows the text. */
    fun waitForText(compose: ComposeTestRule, text: String) = settle(compose, text) {
        // takeIf turns an empty match into null so the wait goes on; with substring matching, a
        // node whose text only contains the given text also counts.
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().takeIf { it.isNotEmpty() }
    }

    /** The next activity the app started, once it has. */
    fun nextStarted(): Intent = await("an activity to start") { shadowOf(app).nextStartedActivity }

    /** Signs in and opens the main screen's community tab, the service portal; prepare readies the main screen before it starts (e.g. its location service). */
    fun openPortal(prepare: (MainActivity) -> Unit = {}): MainPortalFragment {
        logIn()
        // prepare receives the activity after it is constructed but before setup runs its
        // lifecycle, so whatever it sets is in place when onCreate runs.
        val main = Robolectric.buildActivity(MainActivity::class.java).also { prepare(it.get()) }.setup().get()
        // Tab index 1 is the community tab; clicking the tab's root container is what switches
        // tabs.
        main.findViewById<TabBar>(R.id.tabBar).getTabAt(1)!!.vb.rootContainer.performClick()
        // The fragment swap is not immediate, so the container is polled until it holds the
        // portal.
        return await("the portal") { main.supportFragmentManager.findFragmentById(R.id.container) as? MainPortalFragment }
    }

    /** What the portal starts for an item of this feature (an app icon setting's featureName), as the item's click does. */
    fun openFeature(portal: MainPortalFragment, feature: String): Intent {
        // The item is built from a minimal app icon setting, with the feature as both featureName
        // and name, and handed to the fragment's own click handler, so no grid row is needed.
        portal.onItemClick(PortalItemFactory.create(AppIconSetting(JSONObject().put("featureName", feature).put("name", feature))))
        return nextStarted()
    }

    /** The shown text of every view under this one. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { view.isShown && it.isNotEmpty() })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    /** Signs in, opens the main screen's community tab and clicks the portal item with this name; what it starts. */
    fun openPortalItem(name: String, prepare: (MainActivity) -> Unit = {}): Intent {
        val portal = openPortal(prepare)
        // Rows are read from the grid's current children each round, because the grid fills only
        // after the portal's data arrives; only attached rows count, so an item outside the shown
        // rows is never found.
        val item = await("the portal item $name") {
            portal.view?.findViewById<RecyclerView>(R.id.recyclerView)
                ?.let { grid -> (0 until grid.childCount).map { grid.getChildAt(it) } }
                ?.firstOrNull { it.findViewById<TextView>(R.id.textView).text == name }
        }
        // Clearing the queue drops starts left from earlier steps, so nextStarted returns what
        // this click starts.
        shadowOf(app).clearNextStartedActivities()
        item.performClick()
        return nextStarted()
    }

    fun stop() {
        backend.stop()
        // Puts back the handler saved before Firebase's and the printing wrapper, so neither
        // outlives this test.
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
    }
}
