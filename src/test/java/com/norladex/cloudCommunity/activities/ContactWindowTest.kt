package com.norladex.cloudCommunity.activities

import android.app.Activity
import com.norladex.cloudCommunity.AppHarness
import com.norladex.cloudCommunity.portal.ui.MainPortalFragment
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

    private fun <T : Activity> open(portal: MainPortalFragment, feature: String, activity: Class<T>): T {
        val opened = run.openFeature(portal, feature)
        assertEquals(activity.name, opened.component?.className)
        return Robolectric.buildActivity(activity, opened).setup().get()
    }

    @Test
    fun portalOpensTheContactWindowPrivateMessagesAndLifeTools() {
        val portal = run.openPortal()

        val contacts = open(portal, "contactWindow", ContactWindowActivity::class.java)
        run.await("the office's contact") { run.texts(contacts.window.decorView).takeIf { "Management office" in it } }
        val messages = open(portal, "privateMessage", PrivateMessageActivity::class.java)
        run.await("the user's message") { run.texts(messages.window.decorView).takeIf { "Your parking permit is ready at the office." in it } }
        val tools = open(portal, "lifeTool", WidgetsActivity::class.java)
        run.await("the life tools") { run.texts(tools.window.decorView).takeIf { "Weather" in it } }
    }
}
