package com.norladex.cloudCommunity

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import backend.BackendStub
import com.google.firebase.FirebaseApp
import com.squareup.picasso.PicassoProvider
import com.norladex.cloudCommunity.activities.MainActivity
import com.norladex.cloudCommunity.activities.StartActivity
import com.norladex.cloudCommunity.fragment.MainMineFragment
import com.norladex.cloudCommunity.fragment.MainTimelineFragment
import com.norladex.cloudCommunity.home.ui.HomeFragment
import com.norladex.cloudCommunity.main.ui.TabBar
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.portal.ui.MainPortalFragment
import com.norladex.communityPlus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The program as it starts: the manifest's application, the launcher's start-up steps, the main screen and its tabs. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var backend: BackendStub

    @Before
    fun pointAppAtBackend() {
        backend = BackendStub.start(File("stubs/backend/seed.json").readText())
        ServiceConstants.setBaseUrl(backend.baseUrl())
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun startRunsItsStepsThenMainShowsEachTab() {
        val app = ApplicationProvider.getApplicationContext<CommunityApplication>()
        // What the libraries' providers do on a device before the app runs (Robolectric starts none).
        FirebaseApp.initializeApp(app)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // As UI tests run: system animations off, so the splash animation ends at once.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        Robolectric.buildActivity(StartActivity::class.java).setup()
        val next = awaitStarted(app)
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(backend.requests().any { it.startsWith("GET /api/v2/systemSettings/APP_VERSION_UPDATE_SETTING") })

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val tabBar = main.findViewById<TabBar>(R.id.tabBar)
        val tabs = listOf(HomeFragment::class.java, MainPortalFragment::class.java, MainTimelineFragment::class.java, MainMineFragment::class.java)
        for ((index, fragmentClass) in tabs.withIndex()) {
            tabBar.getTabAt(index)!!.vb.rootContainer.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(fragmentClass, main.supportFragmentManager.findFragmentById(R.id.container)!!.javaClass)
        }
    }

    /** The start-up steps wait on the backend and on SDK callbacks from other threads. */
    private fun awaitStarted(app: CommunityApplication): Intent {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("StartActivity opened nothing; backend saw " + backend.requests())
    }
}
