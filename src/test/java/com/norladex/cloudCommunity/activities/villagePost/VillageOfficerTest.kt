/*
 * Tests the actions an officer of a village gets on its notices. When the test object is made, the
 * server records the default user's address in a village, and each test then appoints that user an
 * officer through villageAuthorities. notices signs in, runs StartActivity so the officer status
 * lands in LoginUser, and opens the portal's notice list. editor builds the add/edit screen from
 * the intent the list recorded, saves it, and hands the result back. appoint must come before
 * notices, which waits on that status.
 */
package com.norladex.cloudCommunity.activities.villagePost

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norladex.cloudCommunity.AppHarness
import com.norladex.cloudCommunity.activities.MainActivity
import com.norladex.cloudCommunity.activities.StartActivity
import com.norladex.cloudCommunity.activities.VillagePostActivity
import com.norladex.cloudCommunity.fragment.MainMineFragment
import com.norladex.cloudCommunity.fragment.VillagePostListFragment
import com.norladex.cloudCommunity.main.ui.TabBar
import com.norladex.cloudCommunity.model.user.LoginUser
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
import java.io.File

/** Village notices for Amy as an officer of her village (villageAuthorities), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class VillageOfficerTest {
    /**
     * A new instance, and so a new harness, is made for each test method.
     */
    private val run = AppHarness()

    init {
        // Runs at construction, before any sign-in, so the user's home village matches the one
        // appoint names by default.
        run.send("PUT", "users/u0000000000000000000u001", JSONObject().put("contactAddress",
            JSONObject().put("county", "Taipei City").put("district", "Da'an District").put("village", "Xinyi Village")))
    }

    @After
    fun stop() = run.stop()

    /** The village office names Amy (by her phone) an officer of the village. */
    private fun appoint(village: String = "Xinyi Village") = run.send("POST", "villageAuthorities", JSONObject()
        .put("phone", "0912000001").put("county", "Taipei City").put("district", "Da'an District").put("village", village))

    /** The app's start (StartActivity asks for the officer status), then the portal's notices once their rows show. */
    private fun notices(): Pair<VillagePostActivity, RecyclerView> {
        run.logIn()
        // Built only so it fetches the officer status. The screen it starts is taken off the queue
        // so later nextStarted calls see later starts.
        Robolectric.buildActivity(StartActivity::class.java).setup()
        run.nextStarted()
        // takeIf turns false into null, so the wait lasts until the flag is true.
        run.await("the officer status") { LoginUser.getInstance().hasPermissionToManageVillagePost.takeIf { it } }
        val screen = Robolectric.buildActivity(VillagePostActivity::class.java, run.openPortalItem("Village notices")).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.postRecyclerView)
        // The list is ready once at least one row is laid out.
        run.await("the list") { list.getChildAt(0) }
        return screen to list
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /**
     * Recorded requests that start with what, for example "POST /api/v2/files" for uploads.
     */
    private fun sent(what: String) = run.backend.requests().filter { it.startsWith(what) }

    /** Opens the editor the way the list started it, runs [edit] on it, and hands its result back to the list. */
    private fun editor(screen: VillagePostActivity, edit: (AddEditVillagePostActivity) -> Unit) {
        // The list starts the editor for a result, and the same intent is used to answer it.
        val started = shadowOf(screen).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(AddEditVillagePostActivity::class.java, started.intent).setup().get()
        edit(editor)
        editor.findViewById<View>(R.id.okTextView).performClick()
        // Waits for the editor to finish itself after saving before its result is read.
        run.await("the notice saved") { editor.isFinishing.takeIf { it } }
        shadowOf(screen).receiveResult(started.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
    }

    @Test
    fun officerStatusShowsTheOfficersActions() {
        appoint()
        val (screen, list) = notices()
        // An officer sees the new-notice button and, on a row, edit and delete.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.newPostButton).visibility)
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.editPostButton).visibility)
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.deletePostButton).visibility)
    }

    @Test
    fun officerPostsANoticeWithAPhotoThenEditsAndDeletesIt() {
        appoint()
        val (screen, list) = notices()
        screen.findViewById<View>(R.id.newPostButton).performClick()
        editor(screen) { editor ->
            editor.findViewById<View>(R.id.uploadImageBtnContainer).performClick()
            (ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.typeContainer)).getChildAt(1).performClick()
            val pick = shadowOf(editor).nextStartedActivityForResult
            // A real 4×4 PNG is written to the cache so the editor has a decodable file behind the
            // returned URI.
            val photo = File(editor.cacheDir, "notice.png").apply {
                outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            // The grid's adapter counts the chosen photo once it has been added.
            run.await("the photo in the grid") { editor.findViewById<GridView>(R.id.photosGridView).adapter.count.takeIf { it == 1 } }
            editor.findViewById<EditText>(R.id.contentEditText).setText("Water is off on Friday.")
        }
        run.await("the new notice") { list.getChildAt(0)?.takeIf { text(it, R.id.postContentTextView) == "Water is off on Friday." } }
        // The photo was uploaded once, as a file, apart from the notice.
        assertEquals(1, sent("POST /api/v2/files").size)
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.albumContainer).visibility)

        list.getChildAt(0).findViewById<View>(R.id.editPostButton).performClick()
        editor(screen) { editor ->
            val content = editor.findViewById<EditText>(R.id.contentEditText)
            assertEquals("Water is off on Friday.", content.text.toString())
            content.setText("Water is off on Saturday.")
        }
        run.await("the edited notice") { list.getChildAt(0)?.takeIf { text(it, R.id.postContentTextView) == "Water is off on Saturday." } }
        // Exactly one PUT was sent, and it carries the notice's image list.
        assertTrue(sent("PUT /api/v2/villagePosts/").single().contains("\"images\":[\""))

        list.getChildAt(0).findViewById<View>(R.id.deletePostButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okButton).performClick()
        // The seed has two other notices. After deletion the count is back to 2 and the first row
        // is no longer the edited notice.
        run.await("the notice gone") { list.takeIf { it.adapter!!.itemCount == 2 && text(it.getChildAt(0), R.id.postContentTextView) != "Water is off on Saturday." } }
        // The server also lists two notices for the village.
        assertEquals(2, run.send("GET", "villagePosts/app?village=Xinyi%20Village").getJSONArray("list").length())
    }

    @Test
    fun emptyNoticeIsRefused() {
        appoint()
        val (screen, _) = notices()
        screen.findViewById<View>(R.id.newPostButton).performClick()
        val editor = Robolectric.buildActivity(AddEditVillagePostActivity::class.java, shadowOf(screen).nextStartedActivityForResult.intent).setup().get()
        editor.findViewById<View>(R.id.okTextView).performClick()
        run.await("the refusal") { ShadowToast.getTextOfLatestToast() }
        assertEquals(editor.getString(R.string.edit_village_post_empty_content), ShadowToast.getTextOfLatestToast())
        // Nothing was posted, and the editor stays open.
        assertTrue(!editor.isFinishing && sent("POST /api/v2/villagePosts").isEmpty())
    }

    @Test
    fun withdrawnOfficerCannotDelete() {
        val office = appoint().getString("_id")
        val (_, list) = notices()
        // Withdrawn after the list is shown, so the delete button is still there but the server
        // now refuses.
        run.send("DELETE", "villageAuthorities/$office")
        list.getChildAt(0).findViewById<View>(R.id.deletePostButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okButton).performClick()
        // singleOrNull stays null until exactly one DELETE has been recorded.
        run.await("the refusal") { sent("DELETE /api/v2/villagePosts/").singleOrNull() }
        run.await("the error") { ShadowToast.getTextOfLatestToast()?.takeIf { it == list.context.getString(R.string.error_occur_please_try_again) } }
        // Both rows stay, and the first still shows the seeded notice.
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("At the village office on Saturday morning.", text(list.getChildAt(0), R.id.postContentTextView))
    }

    @Test
    fun myInfoVillageListOpensTheChosenVillagesNotices() {
        appoint()
        // The user is now an officer of two villages.
        appoint("Heping Village")
        run.logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<TabBar>(R.id.tabBar).getTabAt(3)!!.vb.rootContainer.performClick()
        val mine = run.await("My Info") { main.supportFragmentManager.findFragmentById(R.id.container) as? MainMineFragment }
        // The profile header's house area opens the village list.
        run.await("the profile header") { mine.view?.findViewById<View>(R.id.houseContainer) }.performClick()
        val villages = Robolectric.buildActivity(VillageListActivity::class.java, run.nextStarted()).setup().get()
        val rows = villages.findViewById<RecyclerView>(R.id.villageListRecyclerView)
        // Village rows end with the village name, so the wanted row is matched by suffix.
        run.await("the villages") { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { text(it, R.id.textView).endsWith("Heping Village") } }.performClick()
        // The village list starts the notice list for a result.
        val opened = shadowOf(villages).nextStartedActivityForResult
        val posts = Robolectric.buildActivity(VillagePostListActivity::class.java, opened.intent).setup().get()
        // The notices sit in a fragment, which setup has already created by the time requireView
        // is called.
        val list = (posts.supportFragmentManager.findFragmentById(R.id.fragment) as VillagePostListFragment).requireView().findViewById<RecyclerView>(R.id.postRecyclerView)
        assertEquals("Heping Village clean-up on Sunday.", text(run.await("Heping's notices") { list.getChildAt(0) }, R.id.postContentTextView))
        // The user is an officer there too, so edit shows.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.editPostButton).visibility)
        // Back in the list, Amy's own village is hers again.
        shadowOf(villages).receiveResult(opened.intent, Activity.RESULT_CANCELED, null)
        // After the cancelled result, the user's contact village is the home village again, though
        // the other village's notices were shown.
        assertEquals("Xinyi Village", LoginUser.getInstance().contactAddress.village)
    }
}
