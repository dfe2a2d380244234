package com.norladex.cloudCommunity.activities.villagePost

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norladex.cloudCommunity.AppHarness
import com.norladex.cloudCommunity.activities.VillagePostActivity
import com.norladex.communityPlus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Village notices as the portal's "village-post" item opens them (PortalNavigator). */
@RunWith(RobolectricTestRunner::class)
class VillagePostTest {
    private val run = AppHarness()

    @After
    fun stop() = run.stop()

    @Test
    fun listShowsTheVillagesNotices() {
        run.logIn()
        val screen = Robolectric.buildActivity(VillagePostActivity::class.java, android.content.Intent(run.app, VillagePostActivity::class.java)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.postRecyclerView)
        val row = run.await("the list") { list.getChildAt(0) }
        assertEquals("At the village office on Saturday morning.", row.findViewById<TextView>(R.id.postContentTextView).text.toString())
        assertEquals("Edited by Wu Ming", row.findViewById<TextView>(R.id.postByTextView).text.toString())
    }
}
