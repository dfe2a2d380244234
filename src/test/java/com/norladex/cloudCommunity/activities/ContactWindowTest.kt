package com.norladex.cloudCommunity.activities

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norladex.cloudCommunity.AppHarness
import com.norladex.cloudCommunity.main.ui.TabBar
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting
import com.norladex.cloudCommunity.portal.data.PortalItemFactory
import com.norladex.cloudCommunity.portal.ui.MainPortalFragment
import com.norladex.communityPlus.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The portal's contact window, private messages and life tools, each listing what the stand-in holds for the community, the user or every user. */
@RunWith(RobolectricTestRunner::class)
class ContactWindowTest {
    private val run = AppHarness()

    @After
    fun stop() = run.stop()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { view.isShown && it.isNotEmpty() })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    private fun <T : Activity> open(portal: MainPortalFragment, feature: String, activity: Class<T>): T {
        portal.onItemClick(PortalItemFactory.create(AppIconSetting(JSONObject().put("featureName", feature).put("name", feature))))
        val opened = run.nextStarted()
        assertEquals(activity.name, opened.component?.className)
        return Robolectric.buildActivity(activity, opened).setup().get()
    }

    @Test
    fun portalOpensTheContactWindowPrivateMessagesAndLifeTools() {
        run.logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<TabBar>(R.id.tabBar).getTabAt(1)!!.vb.rootContainer.performClick()
        val portal = run.await("the portal") { main.supportFragmentManager.findFragmentById(R.id.container) as? MainPortalFragment }

        val contacts = open(portal, "contactWindow", ContactWindowActivity::class.java)
        run.await("the office's contact") { texts(contacts.window.decorView).takeIf { "Management office" in it } }
        val messages = open(portal, "privateMessage", PrivateMessageActivity::class.java)
        run.await("the user's message") { texts(messages.window.decorView).takeIf { "Your parking permit is ready at the office." in it } }
        val tools = open(portal, "lifeTool", WidgetsActivity::class.java)
        run.await("the life tools") { texts(tools.window.decorView).takeIf { "Weather" in it } }
    }
}
