/*
 * Starts StartActivity, MainActivity, HomeFragment and MainMineFragment from the harness
 * application and compares their injected members with the application's own. assertSame marks an
 * instance shared across the app, and assertNotNull marks members whose presence is all that
 * matters. Switching the main screen to tab 3 and idling the main looper commits the second
 * fragment so its fields can be read.
 */
package com.norladex.cloudCommunity.di

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.norladex.cloudCommunity.AppHarness
import com.norladex.cloudCommunity.activities.MainActivity
import com.norladex.cloudCommunity.activities.StartActivity
import com.norladex.cloudCommunity.fragment.MainMineFragment
import com.norladex.cloudCommunity.home.ui.HomeFragment
import com.norladex.cloudCommunity.home.ui.HomeViewModel
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The checked-in generated component wires the app from its start: the manifest's application, the
 * start and main screens, a tab fragment and a view model get their injected members from it.
 */
@RunWith(RobolectricTestRunner::class)
class ComponentInjectionTest {
    private val run = AppHarness()

    @After
    fun stop() = run.stop()

    @Test
    fun theStartIsInjectedThroughTheComponent() {
        val app = run.app
        // Only create() runs, since members are injected by the time onCreate returns.
        val start = Robolectric.buildActivity(StartActivity::class.java).create().get()
        // One signed-in user for the whole app: the component's singleton.
        assertSame(app.loginUser, start.loginUser)
        assertNotNull(start.versionManager)

        val mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainScreen.get()
        assertSame(app.loginUser, main.loginUser)
        // The post view log repository is shared between the application and the main screen as
        // well.
        assertSame(app.postViewLogsRepository, main.postViewLogsRepository)

        // single() fails unless the main screen holds exactly one fragment when it starts.
        val home = main.supportFragmentManager.fragments.single() as HomeFragment
        // Built by the component's view model factory: a plain factory cannot supply its constructor.
        assertNotNull(ViewModelProvider(home)[HomeViewModel::class.java])

        main.onTabChanged(3)
        // The tab switch posts its fragment transaction to the main looper; idling runs it before
        // the lookup below.
        shadowOf(Looper.getMainLooper()).idle()
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MainMineFragment>().single()
        assertSame(app.loginUser, mine.loginUser)
        assertNotNull(mine.userService2)
        mainScreen.pause().stop()
    }
}
