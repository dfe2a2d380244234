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

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun postsNearTheDevice() {
        run.logIn()
        shadowOf(run.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val start = Robolectric.buildActivity(CoopStorePostListActivity::class.java)
        // the device has a fix (each context has its own location service under Robolectric)
        val locations = shadowOf(start.get().getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setLocationEnabled(true)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 25.03; longitude = 121.56; time = System.currentTimeMillis() })
        val page = start.setup().get()
        val list = page.findViewById<RecyclerView>(R.id.postsRecyclerView)
        run.await("the posts") { texts(list).takeIf { "Out of the oven at 8." in it } }
        assertTrue(run.backend.requests().any { it.startsWith("GET /api/v2/coopStorePosts/readListByGps") && it.contains("lat=25.03") })

        list.findViewById<View>(R.id.container).performClick()
        val detail = run.nextStarted()
        assertEquals(CooperateStorePostDetailActivity::class.java.name, detail.component?.className)
        val page2 = Robolectric.buildActivity(CooperateStorePostDetailActivity::class.java, detail).setup().get()
        run.await("the post's detail") { texts(page2.window.decorView).takeIf { "Out of the oven at 8." in it } }
    }
}
