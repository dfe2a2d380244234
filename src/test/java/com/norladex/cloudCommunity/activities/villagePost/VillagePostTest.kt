/*
 * Drives the village notice screens under Robolectric for a resident whose contact address the
 * initializer sets to Xinyi Village. Each test opens a screen from the intent the harness yields
 * for a portal item or a push. It builds the next screen from the intent the previous one started,
 * and waits on the harness until rows, dialogs or backend requests appear before asserting.
 * Together the tests cover the list without officer buttons, search with its saved keyword, the
 * detail and its view log, and the push setting dialog, also across a screen turn. They also cover
 * a push landing on a notice of the user's own village and on one of another village.
 */
package com.norladex.cloudCommunity.activities.villagePost

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norladex.cloudCommunity.AppHarness
import com.norladex.cloudCommunity.activities.MainActivity
import com.norladex.cloudCommunity.activities.VillagePostActivity
import com.norladex.cloudCommunity.dialog.VillagePostNotifyDialog
import com.norladex.cloudCommunity.fcm.PushMessage
import com.norladex.cloudCommunity.fcm.PushMessageHandler
import com.norladex.cloudCommunity.fragment.VillagePostListFragment
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.view.PlaceItemView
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

/** Village notices for a resident of Xinyi Village who is not its officer, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class VillagePostTest {
    private val run = AppHarness()

    /**
     * Runs before any test body, so the address is saved before a screen opens. The tests expect
     * the list to hold this village's two notices and the detail to refuse
     * vp00000000000000000vp003.
     */
    init {
        run.send("PUT", "users/u0000000000000000000u001", JSONObject().put("contactAddress",
            JSONObject().put("county", "Taipei City").put("district", "Da'an District").put("village", "Xinyi Village")))
    }

    @After
    fun stop() = run.stop()

    /** The list as the portal's "village-post" item opens it (PortalNavigator), once its rows show. */
    private fun notices(): Pair<VillagePostListFragment, RecyclerView> {
        val screen = Robolectric.buildActivity(VillagePostActivity::class.java, run.openPortalItem("Village notices")).setup().get()
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.fragment) as VillagePostListFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.postRecyclerView)
        run.await("the list") { list.getChildAt(0) }
        return fragment to list
    }

    /**
     * The id must name a TextView inside the row; findViewById returns null otherwise and reading
     * its text then fails.
     */
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun turningTheScreenKeepsOneList() {
        // recreate() tears the activity down and rebuilds it from saved state. If the activity
        // added its list fragment again on top of the restored one, the count would be 2.
        val screen = Robolectric.buildActivity(VillagePostActivity::class.java, run.openPortalItem("Village notices")).setup().recreate()
        assertEquals(1, screen.get().supportFragmentManager.fragments.count { it is VillagePostListFragment })
    }

    @Test
    fun listShowsTheVillagesNoticesWithoutOfficerActions() {
        val (fragment, list) = notices()
        // The seeded village has two notices, so the adapter holds 2 rows.
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("At the village office on Saturday morning.", text(list.getChildAt(0), R.id.postContentTextView))
        assertEquals("Edited by Wu Ming", text(list.getChildAt(0), R.id.postByTextView))
        // This user is not the village's officer, so the new-post button and each row's edit and
        // delete buttons must stay GONE.
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.newPostButton).visibility)
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.editPostButton).visibility)
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.deletePostButton).visibility)
    }

    @Test
    fun searchFindsNoticesAndKeepsTheKeywordHistory() {
        val (fragment, _) = notices()
        // The search bar does not search in place: it starts the search activity, whose intent
        // nextStarted() hands back.
        fragment.requireView().findViewById<View>(R.id.searchView).performClick()
        val search = Robolectric.buildActivity(VillagePostSearchActivity::class.java, run.nextStarted()).setup().get()
        val box = search.findViewById<EditText>(R.id.searchEditText)
        box.setText("temple")
        // An ACTION_DOWN Enter key on the box submits the keyword and starts the result screen.
        box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        val result = Robolectric.buildActivity(VillagePostSearchResultActivity::class.java, run.nextStarted()).setup().get()
        val rows = result.findViewById<RecyclerView>(R.id.itemsRecyclerView)
        run.await("the results") { rows.getChildAt(0) }
        assertEquals(1, rows.adapter!!.itemCount)
        assertEquals("The lane behind the temple is closed on Monday.", text(rows.getChildAt(0), R.id.postContentTextView))

        // The keyword is kept in Room: a later search screen offers it as a tag.
        val again = Robolectric.buildActivity(VillagePostSearchActivity::class.java).setup().get()
        val tags = again.findViewById<LinearLayout>(R.id.searchTagsContainer)
        // Saved keywords are read back from Room, so the tag row fills in later. The nullable cast
        // yields null while no child exists, which keeps await polling.
        val tag = run.await("the saved keyword") { tags.getChildAt(0) as PlaceItemView? }
        assertEquals("temple", tag.titleTextView.text.toString())
    }

    @Test
    fun detailShowsTheNoticeAndLogsTheView() {
        val (_, list) = notices()
        // Clicking a row starts the detail screen for that notice.
        list.getChildAt(0).performClick()
        val detail = Robolectric.buildActivity(VillagePostDetailActivity::class.java, run.nextStarted()).setup().get()
        val shown = detail.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals("At the village office on Saturday morning.", text(run.await("the notice") { shown.getChildAt(0) }, R.id.postContentTextView))
        // The view log is posted in the background. await hands back the first matching request
        // line, and the assertion message shows that line if the post id is missing.
        run.await("the view logged") { run.backend.requests().firstOrNull { it.startsWith("POST /api/v2/postViewLogs") } }
            .let { assertTrue(it, it.contains("vp00000000000000000vp001")) }
    }

    @Test
    fun notificationSettingTurnsVillagePushOff() {
        val (fragment, _) = notices()
        fragment.requireView().findViewById<View>(R.id.notificationSettingView).performClick()
        // The dialog is shown on the fragment's child manager under the tag "notification
        // setting". The nullable cast keeps await polling until it is there.
        val dialog = run.await("the dialog") { fragment.childFragmentManager.findFragmentByTag("notification setting") as VillagePostNotifyDialog? }
        val switch = dialog.binding.settingSwitch
        // Village pushes start switched on for this user.
        assertTrue(switch.isChecked)
        switch.performClick()
        // takeIf { !it } yields null while the setting is still true, so await returns only once
        // the switch has turned it off locally.
        run.await("the setting saved") { LoginUser.getInstance().setting.push.villagePost.takeIf { !it } }
        // The change must also reach the server, as a PUT on the user whose body holds villagePost
        // set to false.
        assertTrue(run.backend.requests().any { it.startsWith("PUT /api/v2/users/u0000000000000000000u001") && it.contains("\"villagePost\":false") })
        dialog.binding.okButton.performClick()
    }

    @Test
    fun notificationSettingStillWorksAfterTurningTheScreen() {
        val screen = Robolectric.buildActivity(VillagePostActivity::class.java, run.openPortalItem("Village notices")).setup()
        // Re-reads the fragment on every call, because recreate() replaces the activity and its
        // fragments. A reference kept from before would point at the destroyed one.
        fun fragment() = screen.get().supportFragmentManager.findFragmentById(R.id.fragment) as VillagePostListFragment
        fragment().requireView().findViewById<View>(R.id.notificationSettingView).performClick()
        run.await("the dialog") { fragment().childFragmentManager.findFragmentByTag("notification setting") }
        screen.recreate()
        // The fragment manager restores the dialog under the same tag. Toggling its switch must
        // still save, so the restored dialog is wired to the new fragment.
        val dialog = run.await("the dialog again") { fragment().childFragmentManager.findFragmentByTag("notification setting") as VillagePostNotifyDialog? }
        dialog.binding.settingSwitch.performClick()
        run.await("the setting saved") { LoginUser.getInstance().setting.push.villagePost.takeIf { !it } }
    }

    /**
     * Builds the launch intent for a VILLAGE_POST push whose navData names the post to open.
     */
    private fun pushFor(post: String) = PushMessageHandler().buildLaunchIntent(run.app, PushMessage(JSONObject().put("message", "VILLAGE_POST")
        .put("navData", JSONObject().put("type", "landing").put("page", "villagePost").put("action", "openVillagePost").put("param", JSONObject().put("postId", post)))))

    @Test
    fun pushOpensTheNotice() {
        run.logIn()
        Robolectric.buildActivity(MainActivity::class.java, pushFor("vp00000000000000000vp002")).setup()
        // nextStartedActivity pops one started intent per poll, so intents for other screens are
        // dropped until one targets the detail activity.
        val opened = run.await("the notice") { shadowOf(run.app).nextStartedActivity?.takeIf { it.component?.className == VillagePostDetailActivity::class.java.name } }
        val detail = Robolectric.buildActivity(VillagePostDetailActivity::class.java, opened).setup().get()
        val shown = detail.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals("The lane behind the temple is closed on Monday.", text(run.await("the notice") { shown.getChildAt(0) }, R.id.postContentTextView))
    }

    @Test
    fun noticeOfAnotherVillageIsNotShown() {
        run.logIn()
        Robolectric.buildActivity(MainActivity::class.java, pushFor("vp00000000000000000vp003")).setup()
        val opened = run.await("the notice") { shadowOf(run.app).nextStartedActivity?.takeIf { it.component?.className == VillagePostDetailActivity::class.java.name } }
        val detail = Robolectric.buildActivity(VillagePostDetailActivity::class.java, opened).setup().get()
        // The latest dialog that is showing is the refusal for a notice outside the user's
        // village.
        val dialog = run.await("the refusal") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // The detail shows no rows for the refused notice.
        assertEquals(0, detail.findViewById<RecyclerView>(R.id.recyclerView).childCount)
        dialog.findViewById<View>(R.id.okButton).performClick()
        // Confirming the refusal closes the detail screen.
        assertTrue(detail.isFinishing)
    }
}
