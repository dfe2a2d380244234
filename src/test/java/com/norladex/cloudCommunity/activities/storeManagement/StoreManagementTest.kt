/*
 * Exercises a store owner's management screens with Robolectric. After signing in, the my-stores
 * list opens a store's hub, and the hub's buttons open the info, assistants, offers, posts,
 * service and exchange screens. Each screen is built from the intent the previous one started, and
 * results are handed back with receiveResult. Outcomes are checked against the backend's recorded
 * requests, records fetched from it, or result intents. Hub buttons are pressed only after the
 * store's GET has been seen, and two tests recreate tabbed screens to check their fragments come
 * back. The last test checks that My Info lists the store item only for a user who owns a store.
 */
package com.norladex.cloudCommunity.activities.storeManagement

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norladex.cloudCommunity.AppHarness
import com.norladex.cloudCommunity.activities.MainActivity
import com.norladex.cloudCommunity.fragment.MainMineFragment
import com.norladex.cloudCommunity.main.ui.TabBar
import com.norladex.cloudCommunity.activities.EditStoreInfoActivity
import com.norladex.cloudCommunity.activities.InstallAppActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.norladex.cloudCommunity.fragment.TimeLimitedPostsFragment
import com.norladex.cloudCommunity.fragment.GeneralPostsFragment
import com.norladex.cloudCommunity.fragment.GeneralOfferFragment
import com.norladex.cloudCommunity.fragment.PrivilegedOfferFragment
import org.robolectric.shadows.ShadowToast
import com.norladex.cloudCommunity.model.cooperativeStore.CoopStore
import com.google.android.material.tabs.TabLayout
import android.widget.ImageView
import com.norladex.communityPlus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A store owner's screens: My Info's store item (owners only), my stores, the store's hub, its info and its assistants. */
@RunWith(RobolectricTestRunner::class)
class StoreManagementTest {
    /**
     * One harness per test instance, stopped after each test.
     */
    private val run = AppHarness()

    @After
    fun stop() = run.stop()


    /**
     * Consumes the next started intent and fails unless it targets the given activity.
     */
    private fun <T : Activity> start(type: Class<T>): T {
        val intent = run.nextStarted()
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** My stores, then the tapped store's hub once its full record has arrived. */
    private fun openHub(): StoreManagementActivity {
        run.logIn()
        // The my-stores list is built directly, without a start intent.
        val mine = Robolectric.buildActivity(StoreManagementListActivity::class.java).setup().get()
        val list = mine.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until the store's name is listed and an edit control exists, then taps that
        // control to open the hub.
        run.await("my stores") { list.findViewById<View>(R.id.editTextView)?.takeIf { "Maple Bakery" in run.texts(list) } }.performClick()
        val hub = start(StoreManagementActivity::class.java)
        // Returns only once the GET for the store's record appears among the recorded requests.
        run.await("the store's record") { run.backend.requests().firstOrNull { it.startsWith("GET /api/v2/cooperativeStores/cs00000000000000000s0001") } }
        return hub
    }

    @Test
    fun editTheStoreInfo() {
        openHub().findViewById<View>(R.id.storeInfoButton).performClick()
        val edit = start(EditStoreInfoActivity::class.java)
        // The new description is saved through the manager's update path, and the last PUT carries
        // it. The screen's result intent then returns the updated store as its "store" extra.
        edit.findViewById<EditText>(R.id.descriptionEditText).setText("Bread and cakes baked daily.")
        edit.findViewById<View>(R.id.saveButton).performClick()
        run.await("the info saved") { run.backend.requests().firstOrNull { it.startsWith("PUT /api/v2/coopStores/cs00000000000000000s0001/updateByManager") } }
        assertTrue(run.backend.requests().last { it.startsWith("PUT") }.contains("Bread and cakes baked daily."))
        // the saved store goes back to the hub
        run.await("the saved store returned") { shadowOf(edit).resultIntent?.getParcelableExtra<com.norladex.cloudCommunity.model.cooperativeStore.CoopStore>("store") }
            .let { assertEquals("Bread and cakes baked daily.", it.description) }
    }

    @Test
    fun addThenRemoveAnAssistant() {
        val assistants = openFromHub(R.id.storeAssistantButton, StoreAssistantListActivity::class.java)
        assistants.findViewById<View>(R.id.add_assistant_button).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // A phone number is entered in the add dialog, and the assistant's name then appears in
        // the list.
        dialog.findViewById<EditText>(R.id.editText).setText("0912000002")
        dialog.findViewById<View>(R.id.btnOk).performClick()
        val list = assistants.findViewById<RecyclerView>(R.id.recycler_view)
        run.await("the assistant added") { run.texts(list).takeIf { it.any { t -> "Ben Wu" in t } } }
        // Deleting asks for confirmation. The name then leaves the list, and the assistants PUT
        // carries removeUserIds.
        list.findViewById<View>(R.id.deleteButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okButton).performClick()
        run.await("the assistant removed") { run.texts(list).takeIf { it.none { t -> "Ben Wu" in t } } }
        assertTrue(run.backend.requests().any { it.startsWith("PUT /api/v2/cooperativeStores/cs00000000000000000s0001/assistants") && it.contains("removeUserIds") })
    }

    /** The hub's button, once the store's full record has arrived (the buttons that need it do nothing before). */
    private fun <T : Activity> openFromHub(button: Int, type: Class<T>): T {
        val hub = openHub()
        // Presses the button again on every check until an activity start is seen. peek leaves
        // that intent queued for start() to take.
        run.await("the hub's page") { hub.findViewById<View>(button).performClick(); shadowOf(run.app).peekNextStartedActivity() }
        return start(type)
    }

    @Test
    fun saveTheGeneralOffer() {
        val offers = openFromHub(R.id.storeOfferButton, EditServiceActivity::class.java)
        // The first tab shows the general offer, and its title field is awaited until the page is
        // built.
        val title = run.await("the general offer's tab") { offers.findViewById<EditText>(R.id.offerTitleEditText) }
        title.setText("Member discount")
        offers.findViewById<EditText>(R.id.offerContentEditText).setText("10% off all bread.")
        offers.findViewById<View>(R.id.saveButton).performClick()
        // Saving returns the store, whose general offer carries the new content.
        val saved = run.await("the offer saved") { shadowOf(offers).resultIntent?.getParcelableExtra<CoopStore>("store") }
        assertEquals("10% off all bread.", saved.getOffer("general").content)
        // the server keeps it with the store
        assertTrue(run.send("GET", "coopStores/cs00000000000000000s0001").toString().contains("10% off all bread."))
    }

    /** The privileged offer: a title under four characters is refused; a blank offer (no communities) clears it. */
    @Test
    fun privilegedOfferRules() {
        val offers = openFromHub(R.id.storeOfferButton, EditServiceActivity::class.java)
        // Waits until both tabs exist and selects the second. It then takes the privileged page's
        // view once its fragment has one.
        run.await("the offer tabs") { offers.findViewById<TabLayout>(R.id.tabs).takeIf { it.tabCount == 2 } }.getTabAt(1)!!.select()
        val page = run.await("the privileged offer's tab") { offers.supportFragmentManager.fragments.firstOrNull { it is PrivilegedOfferFragment }?.view }
        // "Buy" has three characters, one short of the four required, so save shows
        // coop_store_offer_invalid_title and sends nothing.
        page.findViewById<EditText>(R.id.offerTitleEditText).setText("Buy")
        page.findViewById<EditText>(R.id.offerContentEditText).setText("Members get a free coffee.")
        page.findViewById<View>(R.id.saveButton).performClick()
        assertEquals(offers.getString(R.string.coop_store_offer_invalid_title), ShadowToast.getTextOfLatestToast())
        // With title and content both empty, save goes ahead and clears the offer.
        page.findViewById<EditText>(R.id.offerTitleEditText).setText("")
        page.findViewById<EditText>(R.id.offerContentEditText).setText("")
        page.findViewById<View>(R.id.saveButton).performClick()
        run.await("the offer cleared") { shadowOf(offers).resultIntent }
        val sent = run.backend.requests().filter { it.contains("upsertOffersByManager") }
        // Only one upsert is sent in all: the refused title sent nothing, and the blank save went
        // out under the privileged category.
        assertEquals(1, sent.size)
        assertTrue(sent.single().contains("\"category\":\"privileged\""))
    }

    /** Both offer tabs come back when the screen is recreated (a rotation, a restored process). */
    @Test
    fun offerTabsSurviveRecreation() {
        val restored = tabsAfterRecreation(R.id.storeOfferButton, EditServiceActivity::class.java, PrivilegedOfferFragment::class.java)
        assertTrue(restored.any { it is GeneralOfferFragment } && restored.any { it is PrivilegedOfferFragment })
    }

    /** Opens a two-tab screen from the hub, shows its second tab, recreates the screen and gives its fragments. */
    private fun <T : AppCompatActivity> tabsAfterRecreation(button: Int, type: Class<T>, secondTab: Class<out Fragment>): List<Fragment> {
        // Keeps the ActivityController rather than the activity, because recreate() is called on
        // it.
        val hub = openHub()
        run.await("the hub's page") { hub.findViewById<View>(button).performClick(); shadowOf(run.app).peekNextStartedActivity() }
        val screen = Robolectric.buildActivity(type, run.nextStarted()).setup()
        run.await("the tabs") { screen.get().findViewById<TabLayout>(R.id.tabs).takeIf { it.tabCount == 2 } }.getTabAt(1)!!.select()
        // The second tab's fragment must have a view before recreating, so both tabs have been
        // created once.
        run.await("the second tab") { screen.get().supportFragmentManager.fragments.firstOrNull { secondTab.isInstance(it) }?.view }
        // Returns the fragments the recreated activity's manager holds after restoring.
        return screen.recreate().get().supportFragmentManager.fragments
    }

    @Test
    fun publishThenEndATimeLimitedPost() {
        val posts = openFromHub(R.id.storePostButton, CoopStorePostManagementActivity::class.java)
        // The second tab holds the time-limited posts.
        val tabs = run.await("the post tabs") { posts.findViewById<TabLayout>(R.id.tabs).takeIf { it.tabCount == 2 } }
        tabs.getTabAt(1)!!.select()
        val page = run.await("the time-limited tab") { posts.supportFragmentManager.fragments.firstOrNull { it is TimeLimitedPostsFragment }?.view }
        // the seed's time-limited post has never been published: it shows as expired
        run.await("the expired post") { run.texts(page).takeIf { it.contains(posts.getString(R.string.alreadyExpired)) } }
        // Editing the expired post and pressing OK publishes it. The editor's result is then
        // delivered to the posts screen by hand.
        page.findViewById<View>(R.id.editButton).performClick()
        val edit = start(EditPostActivity::class.java)
        edit.findViewById<EditText>(R.id.contentEditText).setText("Half-price cakes until closing.")
        edit.findViewById<View>(R.id.okTextView).performClick()
        run.await("the post published") { shadowOf(edit).resultIntent }
        shadowOf(posts).receiveResult(shadowOf(posts).nextStartedActivityForResult.intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        val list = page.findViewById<RecyclerView>(R.id.postsRecyclerView)
        // A live post shows its text and the cancel action. Ending it asks for confirmation.
        // Afterwards the post reads as expired again, and a PUT with terminate is sent for that
        // post.
        run.await("the live post") { run.texts(list).takeIf { "Half-price cakes until closing." in it && posts.getString(R.string.coop_store_post_cancel) in it } }
        // end it now
        list.findViewById<View>(R.id.terminalCancelTextView).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okButton).performClick()
        run.await("the post ended") { run.texts(list).takeIf { posts.getString(R.string.alreadyExpired) in it } }
        assertTrue(run.backend.requests().any { it.startsWith("PUT /api/v2/coopStorePosts/sp00000000000000000p0002") && it.contains("terminate") })
    }

    /** Both post tabs come back when the screen is recreated (a rotation, a restored process). */
    @Test
    fun postTabsSurviveRecreation() {
        val restored = tabsAfterRecreation(R.id.storePostButton, CoopStorePostManagementActivity::class.java, TimeLimitedPostsFragment::class.java)
        assertTrue(restored.any { it is GeneralPostsFragment } && restored.any { it is TimeLimitedPostsFragment })
    }

    @Test
    fun editTheService() {
        val services = openFromHub(R.id.storeServiceButton, StoreManagementServiceListActivity::class.java)
        // The service list's edit button opens the editor, and its result is delivered back by
        // hand. The list then shows the new content, and the server's store record holds the new
        // title.
        services.findViewById<View>(R.id.editButton).performClick()
        val edit = start(StoreManagementServiceEditActivity::class.java)
        edit.findViewById<EditText>(R.id.serviceTitleEditText).setText("Cake orders")
        edit.findViewById<EditText>(R.id.serviceContentEditText).setText("Order a cake two days ahead.")
        edit.findViewById<View>(R.id.saveTextView).performClick()
        run.await("the service saved") { shadowOf(edit).resultIntent }
        shadowOf(services).receiveResult(shadowOf(services).nextStartedActivityForResult.intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        assertEquals("Order a cake two days ahead.", services.findViewById<TextView>(R.id.serviceContentTextView).text.toString())
        assertEquals("Cake orders", run.send("GET", "cooperativeStores/cs00000000000000000s0001").getJSONObject("serviceInfo").getString("title"))
    }

    @Test
    fun exchangeShowsTheRedemptionCode() {
        val exchange = openFromHub(R.id.storeExchangeButton, ExchangeActivity::class.java)
        // The store's name appears on the page, and the QR code is drawn asynchronously.
        assertTrue(run.texts(exchange.window.decorView).contains("Maple Bakery"))
        run.await("the QR code") { exchange.findViewById<ImageView>(R.id.qrCodeImageView).drawable }
        // Share starts a chooser whose EXTRA_INTENT wraps the actual share. Its text holds the
        // redeem path for this store.
        exchange.findViewById<View>(R.id.shareButton).performClick()
        val share = run.nextStarted().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/redeem/cs00000000000000000s0001"))
    }

    @Test
    fun anAssistantWithoutTheAppIsShownTheInstallCode() {
        val assistants = openFromHub(R.id.storeAssistantButton, StoreAssistantListActivity::class.java)
        assistants.findViewById<View>(R.id.add_assistant_button).performClick()
        // Tapping the dialog's message, not its OK button, opens the install screen, which draws a
        // QR code.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvMsg).performClick()
        val install = start(InstallAppActivity::class.java)
        run.await("the install QR code") { install.findViewById<ImageView>(R.id.qrCodeImageView).drawable }
    }

    /** My Info's features (the profile header's grid) as the signed-in user sees them. */
    private fun myInfoFeatures(): ViewGroup {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<TabBar>(R.id.tabBar).getTabAt(3)!!.vb.rootContainer.performClick()
        // The grid fills after loading, so a known feature label appearing in it marks it ready.
        return run.await("My Info's features") {
            (main.supportFragmentManager.findFragmentById(R.id.container) as? MainMineFragment)?.view?.findViewById<ViewGroup>(R.id.featureGridView)?.takeIf { "禮物盒" in run.texts(it) }
        }
    }

    @Test
    fun myInfoOffersStoreManagementOnlyToAStoreOwner() {
        // A user without a store sees no store-management item.
        run.logIn("resident03") // no store of her own
        assertTrue("店家管理" !in run.texts(myInfoFeatures()))
        run.logIn() // resident01 keeps Maple Bakery
        val grid = myInfoFeatures()
        // Cleared so that the started activity checked next is the hub the store item opens.
        shadowOf(run.app).clearNextStartedActivities()
        (0 until grid.childCount).map { grid.getChildAt(it) }.first { "店家管理" in run.texts(it) }.performClick()
        // The hub opened from My Info shows the owner's store.
        assertTrue("Maple Bakery" in run.texts(start(StoreManagementActivity::class.java).window.decorView))
    }
}

