/*
 * Checks the photo viewer from two sides: tapping a photo on a post's page must start
 * ImageLoaderScalablePhotoViewerActivity, and a viewer on its own must outlive a download-complete
 * broadcast it did not cause. The first test mixes Compose and Views. The post page is launched
 * with ActivityScenario so the empty compose rule can find its content, and the viewer is then
 * built with Robolectric from the Intent the tap started.
 */
package com.norladex.cloudCommunity.activities

import android.app.DownloadManager
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import com.norladex.cloudCommunity.AppHarness
import com.norladex.cloudCommunity.activities.Post.PostDetail.PostDetailActivity
import com.norladex.communityPlus.R
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A post's photos, tapped on the post's page, open in the photo viewer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class PhotoViewerTest {
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(StandardTestDispatcher())
    private val run = AppHarness()

    @After
    fun stop() = run.stop()

    @Test
    fun tapAPhotoOfAPost() {
        run.logIn()
        // PostDetailActivity as the timeline opens it (MainTimelineFragment.openComments)
        ActivityScenario.launch<PostDetailActivity>(Intent(run.app, PostDetailActivity::class.java).putExtra("FRAGMENT_ARG_NEWS_ID", "p0000000000000000000p004"))
        // The post's title showing marks the page as loaded.
        run.waitForText(compose, "Two pots of basil")
        // a photo is the tappable page of the post's photo pager
        val photo = hasClickAction() and hasAnyAncestor(hasScrollAction())
        run.settle(compose, "the photos") { compose.onAllNodes(photo).fetchSemanticsNodes().takeIf { it.isNotEmpty() } }
        // photos still loading have no size to tap on: the tap's own action
        compose.onAllNodes(photo)[0].performSemanticsAction(SemanticsActions.OnClick)
        // The wait ends on the Intent the tap started.
        val open = run.settle(compose, "the viewer") { org.robolectric.Shadows.shadowOf(run.app).nextStartedActivity }
        assertEquals(ImageLoaderScalablePhotoViewerActivity::class.java.name, open.component?.className)
        val viewer = Robolectric.buildActivity(ImageLoaderScalablePhotoViewerActivity::class.java, open).setup().get()
        // "1/2" means the viewer opened at the first of the post's two photos.
        assertEquals("1/2", viewer.findViewById<TextView>(R.id.index).text.toString())
    }

    @Test
    fun aDownloadEndingBeforeASaveLeavesTheViewerOpen() {
        val viewer = Robolectric.buildActivity(ImageLoaderScalablePhotoViewerActivity::class.java).setup().get()
        // a save from an earlier viewer ends while this one has saved nothing
        run.app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        // Idling the main looper delivers the broadcast before the check.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle()
        // A completion the viewer never asked for must leave it open.
        assertFalse(viewer.isFinishing)
    }
}
