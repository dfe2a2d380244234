/*
 * Reaches the gift list from two entry points, the My Info feature grid and a push launch Intent,
 * and then acts on single rows. openList checks the Intent's target, builds GiftBoxListActivity
 * and waits until the recycler shows more than six texts. gift then finds a row by its message,
 * scrolling through adapter positions until that row is bound. Deleting expired gifts goes through
 * a menu item, a confirm dialog and one DELETE request, and a second try with nothing left expired
 * must stop at a toast. Each gift's button is checked for its own action: a PIN page, an in-app
 * route or a clipboard copy.
 */
package com.norladex.cloudCommunity.activities

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norladex.cloudCommunity.AppHarness
import com.norladex.cloudCommunity.fcm.PushMessage
import com.norladex.cloudCommunity.fcm.PushMessageHandler
import com.norladex.cloudCommunity.fragment.MainMineFragment
import com.norladex.cloudCommunity.main.MainComposeActivity
import com.norladex.cloudCommunity.main.ui.TabBar
import com.norladex.cloudCommunity.model.giftbox.GiftBox
import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.cloudCommunity.model.notification.NotificationDataEnums
import com.norladex.communityPlus.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The gift box as My Info's feature grid and a giftBox push open it: its gifts, deleting the expired ones, and a gift's own page. */
@RunWith(RobolectricTestRunner::class)
class GiftBoxTest {
    private val run = AppHarness()

    @After
    fun stop() = run.stop()

    /**
     * Depth-first walk that gathers every TextView's text under a view, so rows can be matched on
     * content without layout ids; views that are neither text nor groups add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openList(intent: android.content.Intent): GiftBoxListActivity {
        assertEquals(GiftBoxListActivity::class.java.name, intent.component?.className)
        val box = Robolectric.buildActivity(GiftBoxListActivity::class.java, intent).setup().get()
        // More than six strings is taken as a sign that rows are bound, not as a count of gifts; a
        // list that never shows that much text never ends this wait.
        run.await("the gifts") { texts(box.findViewById(R.id.recyclerView)).takeIf { it.size > 6 } }
        return box
    }

    private fun gift(box: GiftBoxListActivity, message: String): View {
        val list = box.findViewById<RecyclerView>(R.id.recyclerView)
        // firstNotNullOf stops at the first row whose texts contain the message and throws if no
        // position matches.
        return (0 until list.adapter!!.itemCount).firstNotNullOf { i ->
            list.scrollToPosition(i)
            // Scrolling first makes RecyclerView bind position i, since
            // findViewHolderForAdapterPosition gives null for a position that is not laid out.
            run.await("row $i") { list.findViewHolderForAdapterPosition(i) }.itemView.takeIf { message in texts(it) }
        }
    }

    @Test
    fun myInfoOpensTheGiftBoxWhoseExpiredGiftsAreDeleted() {
        run.logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tab index 3 is the one that puts MainMineFragment in R.id.container, as the next wait
        // relies on; the click goes to the tab's root container view.
        main.findViewById<TabBar>(R.id.tabBar).getTabAt(3)!!.vb.rootContainer.performClick()
        // The grid tile is picked by its label text, because the grid's children are reached only
        // by index here.
        val feature = run.await("My Info's gift box") {
            (main.supportFragmentManager.findFragmentById(R.id.container) as? MainMineFragment)?.view?.findViewById<ViewGroup>(R.id.featureGridView)
                ?.let { grid -> (0 until grid.childCount).map { grid.getChildAt(it) }.firstOrNull { "禮物盒" in texts(it) } }
        }
        feature.performClick()
        val box = openList(run.nextStarted())
        val expired = gift(box, "10% off with code AUTUMN10.")
        // The alreadyExpired label inside that row shows the gift counts as expired before the
        // delete runs.
        assertTrue(box.getString(R.string.alreadyExpired) in texts(expired))

        shadowOf(box).clickMenuItem(R.id.action_delete_expired)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okButton).performClick()
        run.await("the expired gift gone") { texts(box.findViewById(R.id.recyclerView)).takeIf { "10% off with code AUTUMN10." !in it && "A latte on us at any Fami store." in it } }
        // The type=expiry query marks the bulk delete of expired gifts rather than the delete of
        // one gift.
        assertTrue(run.backend.requests().any { it.startsWith("DELETE /api/v2/giftBoxs?type=expiry") })

        // nothing expired is left: the box says so and asks the server nothing
        shadowOf(box).clickMenuItem(R.id.action_delete_expired)
        assertEquals(box.getString(R.string.no_expired_data), ShadowToast.getTextOfLatestToast())
        // Counting every DELETE to the gift box proves the second menu tap sent nothing.
        assertEquals(1, run.backend.requests().count { it.startsWith("DELETE /api/v2/giftBoxs") })
    }

    @Test
    fun aGiftWithANullExpirationDisplayKeepsThePlainDateColour() {
        // A JSON null for expirationDisplay must fall back to the plain black text colour rather
        // than an expired colour.
        val gift = GiftBox(JSONObject("{\"name\": \"Gift\", \"expirationDisplay\": null}"))
        assertEquals(ContextCompat.getColor(run.app, R.color.black_text_color), gift.getExpiredTextColor(run.app))
    }

    @Test
    fun giftBoxPushOpensTheGiftBox() {
        run.logIn()
        val navData = JSONObject().put("type", "landing").put("page", "giftBox")
        // buildLaunchIntent turns the push payload into the Intent given to MainActivity; navData
        // of type landing with page giftBox is what should route to the gift list.
        val push = PushMessageHandler().buildLaunchIntent(run.app, PushMessage(JSONObject().put("message", "GIFT").put("navData", navData)))
        Robolectric.buildActivity(MainActivity::class.java, push).setup()
        // MainActivity may start other Intents on the way, and the wait skips them because each
        // read takes one Intent off the queue.
        openList(run.await("the gift box") { shadowOf(run.app).nextStartedActivity?.takeIf { it.component?.className == GiftBoxListActivity::class.java.name } })
    }

    @Test
    fun giftsOpenTheFamiCodeTheRewardBenefitsOrCopyTheirCode() {
        run.logIn()
        val box = openList(android.content.Intent(run.app, GiftBoxListActivity::class.java))

        // apply checks the button label before the click, so the wrong row fails at the label and
        // not later.
        gift(box, "A latte on us at any Fami store.").findViewById<TextView>(R.id.button).apply { assertEquals("Redeem", text) }.performClick()
        val fami = Robolectric.buildActivity(FamiExchangeActivity::class.java, run.nextStarted()).setup().get()
        assertEquals("FM12345678", fami.findViewById<TextView>(R.id.giftPinCodeTextView).text.toString())
        assertTrue(fami.findViewById<TextView>(R.id.giftDueDateTextview).text.contains("2030/01/31"))

        gift(box, "Your reward brands' benefits are here.").findViewById<View>(R.id.button).performClick()
        val benefits = run.nextStarted()
        assertEquals(MainComposeActivity::class.java.name, benefits.component?.className)
        // The reward gift opens the compose host with a target route, plus a NotificationData
        // extra whose page names the benefits screen.
        assertEquals("/reward-brand-benefit", benefits.getStringExtra("EXTRA_TARGET_ROUTE"))
        assertEquals(NotificationDataEnums.Page.paymentRewardBenefit, benefits.getParcelableExtra<NotificationData>("NOTIFICATION_DATA")!!.page)

        gift(box, "10% off with code AUTUMN10.").findViewById<View>(R.id.button).performClick()
        // A code gift's button copies only the code, not the whole message, into the clipboard's
        // first item.
        assertEquals("AUTUMN10", (run.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
    }
}
