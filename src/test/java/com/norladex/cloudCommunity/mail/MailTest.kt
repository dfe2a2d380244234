package com.norladex.cloudCommunity.mail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norladex.cloudCommunity.AppHarness
import com.norladex.cloudCommunity.activities.MainActivity
import com.norladex.cloudCommunity.main.ui.TabBar
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting
import com.norladex.cloudCommunity.portal.data.PortalItemFactory
import com.norladex.cloudCommunity.portal.ui.MainPortalFragment
import com.norladex.communityPlus.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Mail and parcels, opened from the service portal's mail item: received mail on the first tab, sent on the second. */
@RunWith(RobolectricTestRunner::class)
class MailTest {
    private val run = AppHarness()

    @After
    fun stop() = run.stop()

    /** The shown text of every row. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { view.isShown && it.isNotEmpty() })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    @Test
    fun portalMailItemListsReceivedThenSentMail() {
        run.logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<TabBar>(R.id.tabBar).getTabAt(1)!!.vb.rootContainer.performClick()
        val portal = run.await("the portal") { main.supportFragmentManager.findFragmentById(R.id.container) as? MainPortalFragment }
        portal.onItemClick(PortalItemFactory.create(AppIconSetting(JSONObject().put("featureName", "mail").put("name", "Mail"))))
        val opened = run.nextStarted()
        assertEquals(MailActivity::class.java.name, opened.component?.className)

        val mail = Robolectric.buildActivity(MailActivity::class.java, opened).setup().get()
        val pager = mail.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
        fun shownList() = run.await("a list") {
            mail.supportFragmentManager.fragments.firstOrNull { it.isResumed && it.view?.isShown == true }
                ?.view?.findViewById<RecyclerView>(R.id.mail_list)
        }
        run.await("received mail") { texts(shownList()).takeIf { "Parcel" in it } }
        pager.setCurrentItem(1, false)
        val sent = run.await("sent mail") { texts(shownList()).takeIf { "Books to lend" in it } }
        assertFalse("Parcel" in sent)
    }
}
