/*
 * Exercises a signed-in resident's timeline under Robolectric: the timeline tab in MainActivity,
 * post detail with reactions and comments, keyword search, creating, editing, deleting, reporting
 * and blocking posts, an author's page, category paging and the portal's official posts. Screens
 * are built from the Intents the app queued or from Intents put together here the way the app
 * builds them. Outcomes are checked mostly by matching lines in the fake backend's request log,
 * such as a PUT to a post's reactions with its JSON body. Shared helpers find rows by title, tap
 * menu rows by label and press a dialog's OK button.
 */
package com.norladex.cloudCommunity.activities.Post

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norladex.cloudCommunity.AppHarness
import com.norladex.cloudCommunity.activities.MainActivity
import com.norladex.cloudCommunity.activities.Post.PostDetail.PostDetailActivity
import com.norladex.cloudCommunity.activities.Post.SearchKeyword.SearchKeywordPostActivity
import com.norladex.cloudCommunity.activities.Post.SearchKeyword.SearchPostListActivity
import com.norladex.cloudCommunity.activities.Post.PostCommentReply.PostReplyParentCommentActivity
import com.norladex.cloudCommunity.fragment.MainTimelineFragment
import com.norladex.cloudCommunity.main.ui.TabBar
import com.norladex.communityPlus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.norladex.cloudCommunity.activities.PersonalTimelineActivity
import com.norladex.cloudCommunity.activities.Post.CreatePost.CreatePostActivity
import com.norladex.cloudCommunity.communityPost.CommunityPostActivity
import com.norladex.cloudCommunity.fragment.MainMineFragment
import com.norladex.cloudCommunity.adapter.TimelineAdapter.NewsListAdapter
import com.norladex.cloudCommunity.model.delivery.DeliveryLocation
import com.norladex.cloudCommunity.model.news.News
import com.norladex.cloudCommunity.model.delivery.DeliveryLocationCacheHelper
import com.norladex.cloudCommunity.dialog.personalMoreDialog.ReportUserDialog

/** The timeline tab as a signed-in resident uses it: categories, a post, its reactions, comments and the author's page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1500dp") // a tall screen: every post and portal item laid out at once
class TimelineTest {
    // each job opens its screen with the Intent the app builds for it (MainTimelineFragment.openComments, startSearch)
    private val run = AppHarness()

    /**
     * Runs after every test, pass or fail, so the harness is always stopped.
     */
    @After
    fun stop() = run.stop()

    /**
     * Signs in, builds MainActivity and taps tab index 2 of the tab bar; the fragment appears in
     * R.id.container only once the switch is done, so the cast yields null until then.
     */
    private fun timelineTab(): MainTimelineFragment {
        run.logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<TabBar>(R.id.tabBar).getTabAt(2)!!.vb.rootContainer.performClick()
        return run.await("timeline tab") { main.supportFragmentManager.findFragmentById(R.id.container) as? MainTimelineFragment }
    }

    /**
     * Reads titles only from rows laid out now, skipping rows without a titleTextView or with an
     * empty title, so the create-post row never appears; order follows the screen.
     */
    private fun titles(list: RecyclerView) = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.titleTextView)?.text?.toString()?.takeIf(String::isNotEmpty) }

    @Test
    fun browseByCategoryOpenAPostAndLikeIt() {
        // neighboursPosts leaves the list showing only "Lost cat near block B", so the last child
        // is that post.
        val list = neighboursPosts()

        list.getChildAt(list.childCount - 1).findViewById<View>(R.id.contentContainer).performClick()
        val open = run.nextStarted()
        assertEquals(PostDetailActivity::class.java.name, open.component?.className)
        val detail = Robolectric.buildActivity(PostDetailActivity::class.java, open).setup().get()
        val rows = detail.findViewById<RecyclerView>(R.id.itemsRecyclerView)
        // Row 0 of the detail list is the post itself; the wait lasts until its like row is bound.
        val like = run.await("the post") { rows.getChildAt(0)?.findViewById<View>(R.id.likeRow) }
        like.performClick()
        // Matched as an exact string, so the method, post id and JSON body must all agree.
        run.await("the like") { run.backend.requests().find { it == """PUT /api/v2/posts/p0000000000000000000p003/reactions {"type":"like"}""" } }
        // Keeps only requests from the first p003 reaction on and waits for a GET of that post
        // among them, so the second tap acts on the reloaded row.
        run.await("the post again") { run.backend.requests().let { r -> r.drop(r.indexOfFirst { it.contains("p003/reactions") }).takeIf { "GET /api/v2/posts/p0000000000000000000p003" in it } } }
        // The row is looked up again because the reload may have rebound it.
        rows.getChildAt(0).findViewById<View>(R.id.likeRow).performClick()
        // a second tap takes the like back
        run.await("the like taken back") { run.backend.requests().find { it.endsWith("""p003/reactions {"type":"like","cancel":true}""") } }
    }

    /** PostDetailActivity as the timeline opens it (MainTimelineFragment.openComments). */
    private fun openPost(id: String): PostDetailActivity {
        // Builds the detail page with the same two extras the timeline puts on it: the post id and
        // position 0.
        run.logIn()
        val open = android.content.Intent(run.app, PostDetailActivity::class.java).putExtra("FRAGMENT_ARG_NEWS_ID", id).putExtra("FRAGMENT_ARG_NEWS_POSITION", 0)
        return Robolectric.buildActivity(PostDetailActivity::class.java, open).setup().get()
    }

    @Test
    fun commentThenReplyInTheThread() {
        val detail = openPost("p0000000000000000000p003")
        val rows = detail.findViewById<RecyclerView>(R.id.itemsRecyclerView)
        // Waiting for the post row makes sure the page has loaded before a comment is typed.
        run.await("the post") { rows.getChildAt(0)?.findViewById<View>(R.id.likeRow) }
        val box = detail.findViewById<com.norladex.cloudCommunity.view.SendMessageRow>(R.id.sendMessageDetailContainer)
        box.commentEditText.setText("Seen it by the bins")
        box.sendTextView.performClick()
        run.await("the comment") { run.backend.requests().find { it.startsWith("POST /api/v2/posts/p0000000000000000000p003/comments") } }
        // Row 1 is the first comment under the post.
        val comment = run.await("the comment shown") { rows.getChildAt(1)?.findViewById<TextView>(R.id.commentTextView) }
        assertEquals("Seen it by the bins", comment.text.toString())
        // The input box must be cleared after a send.
        assertEquals("", box.commentEditText.text.toString())

        // The reply action on a comment row opens its thread page, not an inline reply.
        rows.getChildAt(1).findViewById<View>(R.id.replyTextView).performClick()
        val thread = run.nextStarted()
        assertEquals(PostReplyParentCommentActivity::class.java.name, thread.component?.className)
        val reply = Robolectric.buildActivity(PostReplyParentCommentActivity::class.java, thread).setup().get()
        val replyBox = reply.findViewById<com.norladex.cloudCommunity.view.SendMessageRow>(R.id.sendReplyCommentMessageRow)
        replyBox.commentEditText.setText("It is back home")
        replyBox.sendTextView.performClick()
        val sent = run.await("the reply") { run.backend.requests().find { it.contains("It is back home") } }
        // Only the presence of a parentCommentId key is checked, not its value.
        assertTrue("a reply names the comment it answers: $sent", sent.contains(""""parentCommentId":""""))
    }

    @Test
    fun editACommentWithAPhotoThenOneWithout() {
        // two of Amy's comments, the first with a photo
        val amy = org.json.JSONObject().put("_id", "u0000000000000000000u001").put("objectId", "u0000000000000000000u001").put("nickname", "Amy")
        // Seeded straight into the backend, so the post already has these comments when the page
        // loads.
        val photo = org.json.JSONObject().put("_id", "fi00000000000000000fc001").put("objectId", "fi00000000000000000fc001").put("url", "https://img.example/mochi.jpg")
        run.send("POST", "posts/p0000000000000000000p003/comments", org.json.JSONObject().put("text", "Here is Mochi").put("author", amy).put("images", org.json.JSONArray().put(photo)))
        run.send("POST", "posts/p0000000000000000000p003/comments", org.json.JSONObject().put("text", "Found him").put("author", amy))
        val rows = openPost("p0000000000000000000p003").findViewById<RecyclerView>(R.id.itemsRecyclerView)
        // Walks up from the comment text to the first ancestor with a click listener, taps it to
        // open the comment menu and picks Edit.
        fun edit(row: Int) {
            val text = run.await("the comment") { rows.getChildAt(row)?.findViewById<TextView>(R.id.commentTextView) }
            generateSequence(text.parent as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            choose(string(R.string.edit))
        }
        // Edits the photo comment and then the plain one without sending in between, so the second
        // edit must drop the first edit's photo.
        edit(1)
        edit(2)
        // Looked up from the root view, so this is the page's send button and not a view inside
        // the list.
        rows.rootView.findViewById<View>(R.id.sendTextView).performClick()
        val sent = run.await("the edit") { run.backend.requests().find { it.startsWith("PUT /api/v2/postComments/") } }
        // The sent edit must carry the second comment's text and not the first comment's image id.
        assertTrue("the photo of the comment edited before: $sent", sent.contains("Found him") && !sent.contains("fi00000000000000000fc001"))
    }

    @Test
    fun aLikeOnAPostOpenedOverAnotherLeavesThatOneShown() {
        // Two detail pages are built; the second stands for a post opened from the first one.
        val under = openPost("p0000000000000000000p003").findViewById<RecyclerView>(R.id.itemsRecyclerView)
        run.await("the post") { under.getChildAt(0)?.findViewById<View>(R.id.likeRow) }
        // another post opened from this one (its author's page lists it), and liked there
        val over = openPost("p0000000000000000000p004").findViewById<RecyclerView>(R.id.itemsRecyclerView)
        run.await("the other post") { over.getChildAt(0)?.findViewById<View>(R.id.likeRow) }.performClick()
        // Keeps requests from the first p004 reaction on and waits until they include a reload of
        // p004.
        run.await("the other post again") { run.backend.requests().dropWhile { !it.contains("p004/reactions") }.takeIf { "GET /api/v2/posts/p0000000000000000000p004" in it } }
        // Waits until no dialog is showing, so any pending loading on both pages has finished.
        run.await("the pages loaded") { ShadowDialog.getShownDialogs().none { it.isShowing }.takeIf { it } }
        // The page underneath must still hold p003 at its first item; the like on p004 must not
        // replace it.
        assertEquals("p0000000000000000000p003", ((under.adapter as com.norladex.cloudCommunity.adapter.TimelineAdapter.BaseTimelineAdapter).timelineList[0] as News).objectId)
    }

    @Test
    fun searchPostsByKeyword() {
        run.logIn()
        val search = Robolectric.buildActivity(SearchKeywordPostActivity::class.java).setup().get()
        val field = search.findViewById<android.widget.EditText>(R.id.searchEditText)
        field.setText("cat")
        // A single Enter key-down on the field triggers the search, and the search term reaches
        // the results page in the "keyword" extra.
        field.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER))
        val open = run.nextStarted()
        assertEquals("cat", open.getStringExtra("keyword"))
        val results = Robolectric.buildActivity(SearchPostListActivity::class.java, open).setup().get()
        val list = results.findViewById<RecyclerView>(R.id.itemsRecyclerView)
        // The results must be exactly this one title, not merely include it.
        run.await("the posts found") { titles(list).takeIf { it == listOf("Lost cat near block B") } }
    }

    @Test
    fun searchTakesBackAListThatPassedOnAReload() {
        run.logIn()
        val search = Robolectric.buildActivity(SearchKeywordPostActivity::class.java).setup().get()
        search.findViewById<android.widget.EditText>(R.id.searchEditText).apply { setText("cat") }
            .dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER))
        val open = run.nextStarted()
        val results = Robolectric.buildActivity(SearchPostListActivity::class.java, open).setup().get()
        // an author's page asks for a reload, then the system back key leaves the list
        results.onActivityResult(43, android.app.Activity.RESULT_OK, android.content.Intent().putExtra("SHOULD_RELOAD_LIST", true))
        results.onBackPressed()
        val back = org.robolectric.Shadows.shadowOf(results)
        // The back press sets the list's result, which is relayed by hand to the search page.
        org.robolectric.Shadows.shadowOf(search).receiveResult(open, back.resultCode, back.resultIntent)
        // After the round trip the search field must still hold the keyword; trim ignores
        // surrounding spaces.
        assertEquals("cat", search.findViewById<android.widget.EditText>(R.id.searchEditText).text.toString().trim())
    }

    /**
     * Collects leaf TextView texts depth-first; views that are not TextViews add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    private fun string(id: Int) = run.app.getString(id)

    /** Taps the row with this text in the menu dialog showing now (PostTypeDialog and its kin). */
    private fun choose(text: String) {
        // Every child of typeContainer is cast to TextView; first() throws if no row has this
        // exact label.
        val options = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.typeContainer)
        (0 until options.childCount).map { options.getChildAt(it) as TextView }.first { it.text.toString() == text }.performClick()
    }

    /**
     * Presses OK in the newest dialog, the confirm step after a delete or block choice.
     */
    private fun confirm() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.okButton).performClick()

    /** The timeline's post rows, the create-post row left out. */
    private fun postRow(list: RecyclerView, title: String): View {
        // Finds the post's index in the adapter data, then scrolls there, adding one when the
        // header row is shown. For example, a post at data index 2 with the header on scrolls to
        // position 3. The wait repeats the scroll until a laid-out row shows that title.
        val adapter = list.adapter as NewsListAdapter
        val at = run.await("the post $title") { adapter.timelineList.indexOfFirst { (it as News).title == title }.takeIf { it >= 0 } }
        return run.await("the post $title shown") { list.scrollToPosition(at + (if (adapter.isShowHeader) 1 else 0)); (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.titleTextView)?.text?.toString() == title } }
    }

    /**
     * Waits for more than five category tabs and for the popular list, then taps the last tab and
     * waits until the list holds only the lost-cat post.
     */
    private fun neighboursPosts(): RecyclerView {
        val tab = timelineTab()
        val categories = run.await("categories") { tab.requireView().findViewById<ViewGroup>(R.id.categoryLayout).takeIf { it.childCount > 5 } }
        val list = tab.requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView)
        run.await("popular posts") { titles(list).takeIf { "Water off on Friday" in it } }
        categories.getChildAt(categories.childCount - 1).performClick()
        run.await("the category's posts") { titles(list).takeIf { it == listOf("Lost cat near block B") } }
        return list
    }

    private fun startCreatePost(intent: android.content.Intent): CreatePostActivity {
        // Fails at once if the tap opened some other page.
        assertEquals(CreatePostActivity::class.java.name, intent.component?.className)
        // where the timeline's GPS fix put the user (MainTimelineFragment.onLocationResult)
        DeliveryLocationCacheHelper.getInstance().setCurrentLocation(DeliveryLocation().apply { setCity("Taipei City"); setArea("Da'an District"); lat = 25.03; lng = 121.56 })
        return Robolectric.buildActivity(CreatePostActivity::class.java, intent).setup().get()
    }

    @Test
    fun createAPostAndAnEmptyOneIsRefused() {
        val tab = timelineTab()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView)
        run.await("popular posts") { titles(list).takeIf { "Water off on Friday" in it } }
        // Child 0 is the create-post row; tapping its input field opens CreatePostActivity.
        list.getChildAt(0).findViewById<android.widget.EditText>(R.id.commentEditText).performClick()
        val create = startCreatePost(run.nextStarted())
        // An empty send must only show the toast, which is checked right after the tap.
        create.findViewById<View>(R.id.sendTextView).performClick()
        assertEquals(string(R.string.prompt_no_post_content), ShadowToast.getTextOfLatestToast())
        create.findViewById<android.widget.EditText>(R.id.contentEditText).setText("Free sofa at the gate")
        create.findViewById<View>(R.id.sendTextView).performClick()
        // The trailing space in the prefix leaves out requests whose path continues past /posts.
        // singleOrNull gives null for zero or several matches, so the wait holds until exactly one
        // create request is logged.
        val sent = run.await("the post") { run.backend.requests().filter { it.startsWith("POST /api/v2/posts ") }.singleOrNull() }
        assertTrue(sent, sent.contains(""""content":"Free sofa at the gate"""") && sent.contains(""""district":"Da'an District""""))
        run.await("the screen closed") { create.isFinishing.takeIf { it } }
        // Child 1, because the create-post row still holds position 0.
        val top = run.await("the new post on top") { list.getChildAt(1)?.findViewById<TextView>(R.id.contentTextView)?.text?.toString() }
        assertEquals("Free sofa at the gate", top)
    }

    @Test
    fun aNewPostStartsInTheGeneralCategory() {
        // the general category between two others
        listOf("一般討論", "Sales").forEach { run.send("POST", "postCategories", org.json.JSONObject().put("name", it)) }
        run.logIn()
        val type = startCreatePost(android.content.Intent(run.app, CreatePostActivity::class.java)).findViewById<com.norladex.cloudCommunity.view.PostTypeRow>(R.id.postTypeRow).typeTextView
        // The type row is empty until the categories load, so the wait holds until it shows text.
        assertEquals("一般討論", run.await("the categories") { type.text.toString().takeIf { it.isNotEmpty() } })
    }

    @Test
    fun editThenDeleteOwnPost() {
        val list = neighboursPosts()
        // The more row opens the post's menu; Edit there opens CreatePostActivity filled with the
        // post.
        postRow(list, "Lost cat near block B").findViewById<View>(R.id.moreRow).performClick()
        choose(string(R.string.edit))
        val edit = startCreatePost(run.nextStarted())
        val content = edit.findViewById<android.widget.EditText>(R.id.contentEditText)
        assertEquals("A grey cat, answers to Mochi.", content.text.toString())
        content.setText("Found, thank you all!")
        edit.findViewById<View>(R.id.sendTextView).performClick()
        // The trailing space pins the id to p003 with nothing after it, and the body must carry
        // the new text.
        run.await("the edit") { run.backend.requests().find { it.startsWith("PUT /api/v2/posts/p0000000000000000000p003 ") && it.contains("Found, thank you all!") } }
        // postRow is called again on each try because the edit may rebind or move the row.
        run.await("the edit shown") { postRow(list, "Lost cat near block B").findViewById<TextView>(R.id.contentTextView).text.toString().takeIf { it == "Found, thank you all!" } }

        postRow(list, "Lost cat near block B").findViewById<View>(R.id.moreRow).performClick()
        choose(string(R.string.action_delete))
        // Deleting needs the confirm dialog's OK after the menu choice.
        confirm()
        run.await("the post deleted") { run.backend.requests().find { it.startsWith("DELETE /api/v2/posts/p0000000000000000000p003") } }
        // The category held only this post, so deleting it leaves no titles.
        run.await("the post gone") { titles(list).takeIf { it.isEmpty() } }
    }

    @Test
    fun reportAPostThenBlockIt() {
        val tab = timelineTab()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView)
        postRow(list, "Plants to give away").findViewById<View>(R.id.moreRow).performClick()
        choose(string(R.string.report_spam))
        // The report body must include the spam reason's label text.
        run.await("the report") { run.backend.requests().find { it.startsWith("POST /api/v2/posts/p0000000000000000000p004/report") && it.contains(string(R.string.report_spam)) } }
        // blocked posts stay blocked while the app runs: block one no other test reads
        postRow(list, "Lobby decoration vote").findViewById<View>(R.id.moreRow).performClick()
        choose(string(R.string.block_post))
        // The blocked-post toast is checked right after the tap, with no wait.
        assertEquals(string(R.string.has_blocked_post), ShadowToast.getTextOfLatestToast())
        // The list must still show other posts while leaving the blocked one out.
        run.await("the post left out") { titles(list).takeIf { "Water off on Friday" in it && "Lobby decoration vote" !in it } }
    }

    @Test
    fun reportACommentOfAnotherUser() {
        val detail = openPost("p0000000000000000000p004")
        val rows = detail.findViewById<RecyclerView>(R.id.itemsRecyclerView)
        // Row 1 must be the other user's comment "Still there?"; takeIf keeps waiting until it is
        // bound with that text.
        val comment = run.await("the comment") { rows.getChildAt(1)?.findViewById<TextView>(R.id.commentTextView)?.takeIf { it.text.toString() == "Still there?" } }
        (comment.parent as View).let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() } }.performClick()
        // Two menus in turn: Report on the comment menu, then the spam reason.
        choose(string(R.string.report))
        choose(string(R.string.report_spam))
        run.await("the report") { run.backend.requests().find { it.startsWith("POST /api/v2/postComments/pcm0000000000000000c001/report") } }
        // The thank-you toast appears only after the report request, so it is waited for.
        run.await("the answer shown") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Thank you, the report was sent" } }
    }

    @Test
    fun authorsTimelineAndBlockTheAuthor() {
        val tab = timelineTab()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView)
        val author = postRow(list, "Plants to give away").findViewById<View>(R.id.nameTextView)
        // Clears the app's start queue so the next started Intent is the one this tap opens.
        org.robolectric.Shadows.shadowOf(run.app).clearNextStartedActivities()
        author.performClick()
        val open = run.nextStarted()
        assertEquals(PersonalTimelineActivity::class.java.name, open.component?.className)
        val page = Robolectric.buildActivity(PersonalTimelineActivity::class.java, open).setup().get()
        val posts = page.findViewById<RecyclerView>(R.id.itemsRecyclerView)
        // The author's page must list exactly this one post.
        run.await("Ben's posts") { (posts.adapter as? NewsListAdapter)?.timelineList?.map { (it as News).title }?.takeIf { it == listOf("Plants to give away") } }
        val mine = page.supportFragmentManager.fragments.filterIsInstance<MainMineFragment>().single()
        // Calls the fragment's menu handler directly with a fake item for the more action.
        mine.onOptionsItemSelected(RoboMenuItem(R.id.more_item))
        choose(string(R.string.action_block))
        confirm()
        val block = run.await("the block") { run.backend.requests().find { it.startsWith("POST /api/v2/blocks") } }
        // The block request must name the author's id.
        assertTrue(block, block.contains("u0000000000000000000u002"))
    }

    /** The user report's answer comes after the user left the page: it is let be. */
    @Test
    fun reportTheAuthorAndLeaveBeforeTheAnswer() {
        run.logIn()
        // The author page is opened straight from an Intent with the author id in the creatorIds
        // extra.
        val open = android.content.Intent(run.app, PersonalTimelineActivity::class.java).putExtra("creatorIds", "u0000000000000000000u002")
        val controller = Robolectric.buildActivity(PersonalTimelineActivity::class.java, open).setup()
        val posts = controller.get().findViewById<RecyclerView>(R.id.itemsRecyclerView)
        run.await("Ben's posts") { (posts.adapter as? NewsListAdapter)?.timelineList?.takeIf { it.isNotEmpty() } }
        val mine = controller.get().supportFragmentManager.fragments.filterIsInstance<MainMineFragment>().single()
        mine.onOptionsItemSelected(RoboMenuItem(R.id.more_item))
        choose(string(R.string.action_report))
        val form = run.await("the report form") { mine.childFragmentManager.findFragmentByTag(ReportUserDialog.REPORT_USER_DIALOG) as? ReportUserDialog }
        form.binding.okButton.performClick()
        // The page goes through pause, stop and destroy after OK is tapped, so the report's answer
        // arrives with no page left.
        controller.pause().stop().destroy()
        run.await("the report") { run.backend.requests().find { it.startsWith("POST /api/v2/reports") } }
        // Waits about a second beyond the request so the answer lands after the page is gone. The
        // test has no assertion; it fails only if a step throws.
        val answered = System.currentTimeMillis() + 1000
        run.await("the answer") { (System.currentTimeMillis() > answered).takeIf { it } }
    }

    @Test
    fun aCategoryShowsFivePostsAtATimeAsTheListIsScrolled() {
        // six more neighbours' posts, seven in all, from where the others were written
        repeat(6) { run.send("POST", "posts", org.json.JSONObject().put("title", "Note $it").put("categoryIds", org.json.JSONArray().put("pc000000000000000000p002"))
            .put("county", "Taipei City").put("district", "Da'an District")) }
        val tab = timelineTab()
        val categories = run.await("categories") { tab.requireView().findViewById<ViewGroup>(R.id.categoryLayout).takeIf { it.childCount > 5 } }
        val list = tab.requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView)
        run.await("popular posts") { titles(list).takeIf { "Note 5" in it } }
        categories.getChildAt(categories.childCount - 1).performClick()
        val adapter = list.adapter as NewsListAdapter
        // The first page holds five posts and starts with "Note 5".
        run.await("the first page") { adapter.timelineList.size.takeIf { it == 5 && titles(list).firstOrNull() == "Note 5" } }
        // the list asks for the next page as its last post comes into view
        run.await("the next page") { list.scrollToPosition(adapter.itemCount - 1); adapter.timelineList.size.takeIf { it == 7 } }
        // Scrolling on until the adapter reports no more data checks that a further request added
        // nothing past seven.
        run.await("the end") { list.scrollToPosition(adapter.itemCount - 1); adapter.noMoreData.takeIf { it } }
        assertEquals(7, adapter.timelineList.size)
    }

    @Test
    fun theSystemPostsCategoryAsksForSystemAnnouncements() {
        val tab = timelineTab()
        val categories = run.await("categories") { tab.requireView().findViewById<ViewGroup>(R.id.categoryLayout).takeIf { it.childCount > 5 } }
        // Counts the requests so far so only those made after the tap are searched.
        val before = run.backend.requests().size
        // the third tab, after popular and latest
        categories.getChildAt(2).performClick()
        // Takes the first posts list request made after the tap.
        val asked = run.await("the category's posts") { run.backend.requests().drop(before).firstOrNull { it.startsWith("GET /api/v2/posts?listType=") } }
        // Cuts the listType value out of the query, e.g. "listType=systemAnnouncement&page=1"
        // gives "systemAnnouncement".
        assertEquals("systemAnnouncement", asked.substringAfter("listType=").substringBefore("&"))
    }

    @Test
    fun officialPostsFromThePortal() {
        // The harness opens the portal entry by its label and returns the Intent it started.
        val open = run.openPortalItem("Announcements")
        assertEquals(CommunityPostActivity::class.java.name, open.component?.className)
        val page = Robolectric.buildActivity(CommunityPostActivity::class.java, open).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.postList)
        // The official list is loaded from the posts/authority endpoint.
        run.await("the notices") { run.backend.requests().find { it.startsWith("GET /api/v2/posts/authority") } }
        // The text is read from every leaf TextView in the list, not from title views only.
        run.await("the first notice shown") { texts(list).takeIf { "Water off on Friday" in it } }
    }
}
