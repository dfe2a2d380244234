package com.norladex.cloudCommunity

import com.norladex.cloudCommunity.activities.MainActivity
import com.norladex.cloudCommunity.activities.StartActivity
import com.norladex.cloudCommunity.fragment.MainMineFragment
import com.norladex.cloudCommunity.fragment.MainTimelineFragment
import com.norladex.cloudCommunity.home.ui.HomeFragment
import com.norladex.cloudCommunity.main.ui.TabBar
import com.norladex.cloudCommunity.portal.ui.MainPortalFragment
import com.norladex.communityPlus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The program as it starts: the manifest's application, the launcher's start-up steps, the main screen and its tabs. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val run = AppHarness()

    @After
    fun stop() = run.stop()

    @Test
    fun startRunsItsStepsThenMainShowsEachTab() {
        Robolectric.buildActivity(StartActivity::class.java).setup()
        val next = run.nextStarted()
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(run.backend.requests().any { it.startsWith("GET /api/v2/systemSettings/APP_VERSION_UPDATE_SETTING") })

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val tabBar = main.findViewById<TabBar>(R.id.tabBar)
        val tabs = listOf(HomeFragment::class.java, MainPortalFragment::class.java, MainTimelineFragment::class.java, MainMineFragment::class.java)
        for ((index, fragmentClass) in tabs.withIndex()) {
            tabBar.getTabAt(index)!!.vb.rootContainer.performClick()
            run.await("tab $index") { main.supportFragmentManager.findFragmentById(R.id.container)?.takeIf { it.javaClass == fragmentClass } }
        }
    }
}
