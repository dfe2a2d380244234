package com.norladex.cloudCommunity.activities.Post

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norladex.cloudCommunity.AppHarness
import com.norladex.cloudCommunity.activities.MainActivity
import com.norladex.cloudCommunity.activities.Post.PostDetail.PostDetailActivity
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

/** The timeline tab as a signed-in resident uses it: categories, a post, its reactions, comments and the author's page. */
@RunWith(RobolectricTestRunner::class)
class TimelineTest {
    private val run = AppHarness()

    @After
    fun stop() = run.stop()

    private fun timelineTab(): MainTimelineFragment {
        run.logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<TabBar>(R.id.tabBar).getTabAt(2)!!.vb.rootContainer.performClick()
        return run.await("timeline tab") { main.supportFragmentManager.findFragmentById(R.id.container) as? MainTimelineFragment }
    }

    private fun titles(list: RecyclerView) = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.titleTextView)?.text?.toString()?.takeIf(String::isNotEmpty) }

    @Test
    fun browseByCategoryOpenAPostAndLikeIt() {
        val tab = timelineTab()
        val categories = run.await("categories") { tab.requireView().findViewById<ViewGroup>(R.id.categoryLayout).takeIf { it.childCount > 5 } }
        val list = tab.requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView)
        run.await("popular posts") { titles(list).takeIf { "Water off on Friday" in it } }
        categories.getChildAt(categories.childCount - 1).performClick()
        run.await("the category's posts") { titles(list).takeIf { it == listOf("Lost cat near block B") } }

        list.getChildAt(list.childCount - 1).findViewById<View>(R.id.contentContainer).performClick()
        val open = run.nextStarted()
        assertEquals(PostDetailActivity::class.java.name, open.component?.className)
        val detail = Robolectric.buildActivity(PostDetailActivity::class.java, open).setup().get()
        val rows = detail.findViewById<RecyclerView>(R.id.itemsRecyclerView)
        val like = run.await("the post") { rows.getChildAt(0)?.findViewById<View>(R.id.likeRow) }
        like.performClick()
        run.await("the like") { run.backend.requests().find { it == """PUT /api/v2/posts/p0000000000000000000p003/reactions {"type":"like"}""" } }
        run.await("the post again") { run.backend.requests().let { r -> r.drop(r.indexOfFirst { it.contains("p003/reactions") }).takeIf { "GET /api/v2/posts/p0000000000000000000p003" in it } } }
        rows.getChildAt(0).findViewById<View>(R.id.likeRow).performClick()
        // a second tap takes the like back
        run.await("the like taken back") { run.backend.requests().find { it.endsWith("""p003/reactions {"type":"like","cancel":true}""") } }
    }

    /** PostDetailActivity as the timeline opens it (MainTimelineFragment.openComments). */
    private fun openPost(id: String): PostDetailActivity {
        run.logIn()
        val open = android.content.Intent(run.app, PostDetailActivity::class.java).putExtra("FRAGMENT_ARG_NEWS_ID", id).putExtra("FRAGMENT_ARG_NEWS_POSITION", 0)
        return Robolectric.buildActivity(PostDetailActivity::class.java, open).setup().get()
    }

    @Test
    fun commentThenReplyInTheThread() {
        val detail = openPost("p0000000000000000000p003")
        val rows = detail.findViewById<RecyclerView>(R.id.itemsRecyclerView)
        run.await("the post") { rows.getChildAt(0)?.findViewById<View>(R.id.likeRow) }
        val box = detail.findViewById<com.norladex.cloudCommunity.view.SendMessageRow>(R.id.sendMessageDetailContainer)
        box.commentEditText.setText("Seen it by the bins")
        box.sendTextView.performClick()
        run.await("the comment") { run.backend.requests().find { it.startsWith("POST /api/v2/posts/p0000000000000000000p003/comments") } }
        val comment = run.await("the comment shown") { rows.getChildAt(1)?.findViewById<TextView>(R.id.commentTextView) }
        assertEquals("Seen it by the bins", comment.text.toString())
        assertEquals("", box.commentEditText.text.toString())

        rows.getChildAt(1).findViewById<View>(R.id.replyTextView).performClick()
        val thread = run.nextStarted()
        assertEquals(PostReplyParentCommentActivity::class.java.name, thread.component?.className)
        val reply = Robolectric.buildActivity(PostReplyParentCommentActivity::class.java, thread).setup().get()
        val replyBox = reply.findViewById<com.norladex.cloudCommunity.view.SendMessageRow>(R.id.sendReplyCommentMessageRow)
        replyBox.commentEditText.setText("It is back home")
        replyBox.sendTextView.performClick()
        val sent = run.await("the reply") { run.backend.requests().find { it.contains("It is back home") } }
        assertTrue("a reply names the comment it answers: $sent", sent.contains(""""parentCommentId":""""))
    }
}
