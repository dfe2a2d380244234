package com.norladex.cloudCommunity.di

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.squareup.picasso.PicassoProvider
import com.norladex.cloudCommunity.CommunityApplication
import com.norladex.cloudCommunity.activities.MainActivity
import com.norladex.cloudCommunity.activities.StartActivity
import com.norladex.cloudCommunity.fragment.MainMineFragment
import com.norladex.cloudCommunity.home.ui.HomeFragment
import com.norladex.cloudCommunity.home.ui.HomeViewModel
import com.norladex.cloudCommunity.utils.ActivityTracker
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/**
 * The checked-in generated component wires the app from its start: the manifest's application, the
 * start and main screens, a tab fragment and a view model get their injected members from it.
 */
@RunWith(RobolectricTestRunner::class)
class ComponentInjectionTest {
    @Test
    fun theStartIsInjectedThroughTheComponent() {
        val app = ApplicationProvider.getApplicationContext<CommunityApplication>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // What FirebaseInitProvider and PicassoProvider do on a device before the first screen.
        FirebaseApp.initializeApp(app)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // Activities get a context tied to the display, as on a device (the home banner reads its width).
        System.setProperty("robolectric.createActivityContexts", "true")
        try {
            val start = Robolectric.buildActivity(StartActivity::class.java).create().get()
            // One signed-in user for the whole app: the component's singleton.
            assertSame(app.loginUser, start.loginUser)
            assertNotNull(start.versionManager)

            val mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
            val main = mainScreen.get()
            assertSame(app.loginUser, main.loginUser)
            assertSame(app.postViewLogsRepository, main.postViewLogsRepository)

            val home = main.supportFragmentManager.fragments.single() as HomeFragment
            // Built by the component's view model factory: a plain factory cannot supply its constructor.
            assertNotNull(ViewModelProvider(home)[HomeViewModel::class.java])

            main.onTabChanged(3)
            shadowOf(Looper.getMainLooper()).idle()
            val mine = main.supportFragmentManager.fragments.filterIsInstance<MainMineFragment>().single()
            assertSame(app.loginUser, mine.loginUser)
            assertNotNull(mine.userService2)
            mainScreen.pause().stop()
        } finally {
            // The app's foreground tracker is a process-wide singleton bound to this test's application:
            // later tests get a fresh one, as a new process would.
            ActivityTracker::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
            System.clearProperty("robolectric.createActivityContexts")
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }
}
