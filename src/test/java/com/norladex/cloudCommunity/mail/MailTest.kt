/*
 * Opens the mail feature from the harness's portal and checks its two tabs and a received mail's
 * photos. The lists live in fragments inside a ViewPager2, so each check first finds the fragment
 * that is resumed and shown, then reads the texts of its RecyclerView.
 */
package com.norladex.cloudCommunity.mail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.norladex.cloudCommunity.activities.ImageLoaderScalablePhotoViewerActivity
import org.json.JSONArray
import org.json.JSONObject
import com.norladex.cloudCommunity.AppHarness
import com.norladex.communityPlus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Mail and parcels, opened from the service portal's mail item: received mail on the first tab (a mail's photos open in the viewer), sent on the second. */
@RunWith(RobolectricTestRunner::class)
class MailTest {
    private val run = AppHarness()

    @After
    fun stop() = run.stop()

    @Test
    fun portalMailItemListsReceivedThenSentMail() {
        val opened = run.openFeature(run.openPortal(), "mail")
        assertEquals(MailActivity::class.java.name, opened.component?.className)

        val mail = Robolectric.buildActivity(MailActivity::class.java, opened).setup().get()
        val pager = mail.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
        fun shownList() = run.await("a list") {
            // A page fragment counts only when it is resumed and its view is shown, so the check
            // reads the tab that is on screen.
            mail.supportFragmentManager.fragments.firstOrNull { it.isResumed && it.view?.isShown == true }
                ?.view?.findViewById<RecyclerView>(R.id.mail_list)
        }
        run.await("received mail") { run.texts(shownList()).takeIf { "Parcel" in it } }
        // Switches to the sent tab without animation.
        pager.setCurrentItem(1, false)
        val sent = run.await("sent mail") { run.texts(shownList()).takeIf { "Books to lend" in it } }
        // The received parcel must not appear among sent mail.
        assertFalse("Parcel" in sent)
    }

    @Test
    fun aReceivedMailWithTwoPhotosIsListedAndItsPhotosOpen() {
        // the office logs a parcel for resident01 with two photos
        val photos = JSONArray().put(JSONObject().put("url", "https://files.example/1.jpg")).put(JSONObject().put("url", "https://files.example/2.jpg"))
        // The mail is created for the resident's receiver ID, with two photo URLs, before the
        // screen opens.
        run.send("POST", "mails", JSONObject().put("title", "Flowers").put("status", "new").put("mainType", "mail")
            .put("community", "c0000000000000000000c001").put("receiver", "u0000000000000000000u001").put("images", photos))
        val mail = Robolectric.buildActivity(MailActivity::class.java, run.openFeature(run.openPortal(), "mail")).setup().get()
        val list = run.await("the mail list") { mail.supportFragmentManager.fragments.firstOrNull { it.isResumed }?.view?.findViewById<RecyclerView>(R.id.mail_list) }
        // Polls the list's current children for the row whose texts include Flowers.
        val row = run.await("the mail") { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Flowers" in run.texts(it) } }
        row.findViewById<View>(R.id.mailContainer).performClick()
        val pages = row.findViewById<ViewPager>(R.id.indicatorViewPager)
        // The row's photo pager holds one page per photo, so two.
        assertEquals(2, pages.adapter!!.count)
        // Tapping the first photo page starts the photo viewer.
        run.await("the first photo") { pages.getChildAt(0) }.performClick()
        val viewer = Robolectric.buildActivity(ImageLoaderScalablePhotoViewerActivity::class.java, run.nextStarted()).setup().get()
        // The viewer opens at the first of the two photos.
        assertEquals("1/2", viewer.findViewById<TextView>(R.id.index).text.toString())
    }
}

