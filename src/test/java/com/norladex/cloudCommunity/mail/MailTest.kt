package com.norladex.cloudCommunity.mail

import androidx.recyclerview.widget.RecyclerView
import com.norladex.cloudCommunity.AppHarness
import com.norladex.communityPlus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Mail and parcels, opened from the service portal's mail item: received mail on the first tab, sent on the second. */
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
            mail.supportFragmentManager.fragments.firstOrNull { it.isResumed && it.view?.isShown == true }
                ?.view?.findViewById<RecyclerView>(R.id.mail_list)
        }
        run.await("received mail") { run.texts(shownList()).takeIf { "Parcel" in it } }
        pager.setCurrentItem(1, false)
        val sent = run.await("sent mail") { run.texts(shownList()).takeIf { "Books to lend" in it } }
        assertFalse("Parcel" in sent)
    }
}
