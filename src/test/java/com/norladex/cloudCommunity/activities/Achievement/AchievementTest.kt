/*
 * Signs in, opens My Info from the main screen's fourth tab, and follows the statistics header to
 * the achievements page. It then checks the first page's coin balance and the two coin log rows
 * the seed holds for the signed-in user. The page is built from the very intent the header click
 * started, so it receives the extras the app passes.
 */
package com.norladex.cloudCommunity.activities.Achievement

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.norladex.cloudCommunity.AppHarness
import com.norladex.cloudCommunity.activities.MainActivity
import com.norladex.cloudCommunity.fragment.MainMineFragment
import com.norladex.cloudCommunity.main.ui.TabBar
import com.norladex.communityPlus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Achievements as My Info's header opens them: the coin balance and the caller's own coin log. */
@RunWith(RobolectricTestRunner::class)
class AchievementTest {
    private val run = AppHarness()

    @After
    fun stop() = run.stop()

    @Test
    fun coinsFromMyInfo() {
        run.logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tab index 3 is My Info.
        main.findViewById<TabBar>(R.id.tabBar).getTabAt(3)!!.vb.rootContainer.performClick()
        val mine = run.await("My Info") { main.supportFragmentManager.findFragmentById(R.id.container) as? MainMineFragment }
        val list = mine.requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView)
        // The header is the list's first row and exists only once the list has bound it, so the
        // wait is on that view.
        run.await("the header") { list.getChildAt(0)?.findViewById<View>(R.id.statisticsContainer) }.performClick()
        val open = run.nextStarted()
        assertEquals(AchievementActivity::class.java.name, open.component?.className)
        val page = Robolectric.buildActivity(AchievementActivity::class.java, open).setup().get()
        val pager = page.findViewById<ViewPager>(R.id.viewPage)
        assertEquals(0, pager.currentItem)
        // every new me (getMe on start) rebuilds the pages: read the shown one each round
        val rows = run.await("the coin log") {
            // The wait ends only when exactly two rows are attached. Each row becomes its title
            // and point text joined by a space, the form the last assertion compares.
            val log = pager.getChildAt(0).findViewById<RecyclerView>(R.id.recyclerView)
            (0 until log.childCount).map { log.getChildAt(it) }.takeIf { it.size == 2 }
                ?.map { it.findViewById<TextView>(R.id.titleTextView).text.toString() + " " + it.findViewById<TextView>(R.id.pointTextView).text }
        }
        assertEquals("120", pager.getChildAt(0).findViewById<TextView>(R.id.pointCountTextView).text.toString())
        assertEquals(listOf("Gift redeemed -30", "Welcome gift +100"), rows)
    }
}
