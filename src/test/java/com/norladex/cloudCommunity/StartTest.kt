/*
 * Starts the app from its launcher activity against the backend stub and checks where start-up
 * leads. Guests and signed-in users reach the main screen, a token the server no longer accepts
 * leads to a signed-out start, and a forced update in the stub's version setting holds the start
 * at its dialog. Each test owns a harness, created with the test instance, and stops it
 * afterwards.
 */
package com.norladex.cloudCommunity

import com.norladex.cloudCommunity.activities.MainActivity
import com.norladex.cloudCommunity.activities.StartActivity
import com.norladex.cloudCommunity.fragment.MainMineFragment
import com.norladex.cloudCommunity.fragment.MainTimelineFragment
import com.norladex.cloudCommunity.home.ui.HomeFragment
import com.norladex.cloudCommunity.main.ui.TabBar
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.portal.ui.MainPortalFragment
import com.norladex.communityPlus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import org.json.JSONObject

/**
 * The program as it starts: the manifest's application, the launcher's start-up steps, the main screen and its tabs,
 * each screen, fragment and ViewModel getting its injected fields from the real DI component (DaggerAppComponent).
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val run = AppHarness()

    @After
    fun stop() = run.stop()

    @Test
    fun startRunsItsStepsThenMainShowsEachTab() {
        // setup takes the start activity through its lifecycle; its start-up steps then run on the
        // looper and against the stub, and nextStarted waits through them.
        Robolectric.buildActivity(StartActivity::class.java).setup()
        val next = run.nextStarted()
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // Log entries begin with the method and path, so startsWith matches whatever follows the
        // path.
        assertTrue(run.backend.requests().any { it.startsWith("GET /api/v2/systemSettings/APP_VERSION_UPDATE_SETTING") })

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val tabBar = main.findViewById<TabBar>(R.id.tabBar)
        val tabs = listOf(HomeFragment::class.java, MainPortalFragment::class.java, MainTimelineFragment::class.java, MainMineFragment::class.java)
        // Tabs are clicked in order, and each must show a fragment of exactly that class, since
        // javaClass equality rejects subclasses.
        for ((index, fragmentClass) in tabs.withIndex()) {
            tabBar.getTabAt(index)!!.vb.rootContainer.performClick()
            run.await("tab $index") { main.supportFragmentManager.findFragmentById(R.id.container)?.takeIf { it.javaClass == fragmentClass } }
        }
    }

    @Test
    fun signedInStartFetchesTheUser() {
        // Signing in first leaves a stored user, so the start fetches that user instead of
        // starting as a guest.
        run.logIn()
        Robolectric.buildActivity(StartActivity::class.java).setup()
        assertEquals(MainActivity::class.java.name, run.nextStarted().component?.className)
        assertTrue(run.backend.requests().any { it.startsWith("GET /api/v2/users/getMe") })
        assertTrue(LoginUser.getInstance().isUserLogined())
    }

    @Test
    fun invalidTokenLogsOutAndStartsAsGuest() {
        run.logIn()
        // The same account signs in elsewhere: the server forgets this device's token.
        run.send("POST", "users/login", JSONObject().put("username", "resident01").put("password", "demo1234"))
        // The start then finds its token refused and must clear the user before going on to the
        // main screen.
        Robolectric.buildActivity(StartActivity::class.java).setup()
        assertEquals(MainActivity::class.java.name, run.nextStarted().component?.className)
        assertFalse(LoginUser.getInstance().isUserLogined())
    }

    @Test
    fun forcedUpdateHoldsTheStartAtItsDialog() {
        val android = JSONObject().put("downloadUrl", "").put("message", "Please update").put("forcedUpdateVersion", "999.0.0").put("notifiedUpdateVersion", "999.0.0")
        // The setting is replaced through the stub's API before the start, so the start reads the
        // changed value.
        run.send("PUT", "systemSettings/APP_VERSION_UPDATE_SETTING", JSONObject().put("value", JSONObject().put("android", android)))
        Robolectric.buildActivity(StartActivity::class.java).setup()
        val dialog = run.await("the update dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // A condition of true returns after one idle round, which lets steps queued behind the
        // dialog run before the check that nothing started.
        run.await("the start-up to settle") { true }
        assertNull(shadowOf(run.app).nextStartedActivity)
        // The dialog's message view must show the message from the setting.
        assertTrue(dialog.findViewById<TextView>(R.id.messageTextView)?.text?.contains("Please update") ?: false)
    }

    @Test
    fun forcedUpdateNotNowClosesTheStart() {
        val android = JSONObject().put("downloadUrl", "").put("message", "Please update").put("forcedUpdateVersion", "999.0.0")
        run.send("PUT", "systemSettings/APP_VERSION_UPDATE_SETTING", JSONObject().put("value", JSONObject().put("android", android)))
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // Clicking the dialog's cancel button during a forced update finishes the start instead of
        // letting it go on.
        run.await("the update dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.findViewById<TextView>(R.id.cancelButton).performClick()
        // takeIf makes isFinishing null while it is false, so the wait runs until the start is
        // finishing.
        run.await("the start closed") { start.isFinishing.takeIf { it } }
        assertNull(shadowOf(run.app).nextStartedActivity)
    }
}
