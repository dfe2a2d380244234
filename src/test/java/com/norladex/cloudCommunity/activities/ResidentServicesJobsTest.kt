/*
 * Covers three portal services, each opened through run.openPortalItem, which supplies the intent
 * for the activity built here. The tests type into forms, tap send and then check the toast, the
 * refreshed view and, for the gas meter, the request the backend recorded. Asynchronous results
 * are awaited with run.await, whose block returns null until the result is ready.
 */
package com.norladex.cloudCommunity.activities

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norladex.cloudCommunity.AppHarness
import com.norladex.communityPlus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The portal's repair, gas meter and item borrowing services, each as a resident uses it. */
@RunWith(RobolectricTestRunner::class)
class ResidentServicesJobsTest {
    private val run = AppHarness()

    @After
    fun stop() = run.stop()

    /**
     * Reads the text of a TextView found by id under the given view.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun aRepairReportIsSentAndShownInTheRecords() {
        val repair = Robolectric.buildActivity(CommunityRepairActivity::class.java, run.openPortalItem("Repairs")).setup().get()
        val form = run.await("the report form") { repair.findViewById<EditText>(R.id.contentEditText) }
        // Submit stays disabled while the content is empty, and typing enables it.
        assertFalse(repair.findViewById<View>(R.id.submitButton).isEnabled)
        form.setText("Water leak in the lobby")
        repair.findViewById<View>(R.id.submitButton).performClick()
        // The records list loads after the post, so the visible rows are scanned on each wait
        // until one shows the new report's text. The await yields that row.
        val row = run.await("the report in the records") {
            repair.findViewById<RecyclerView>(R.id.recordRecyclerView)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
                ?.firstOrNull { it.findViewById<TextView>(R.id.contentTextView)?.text == "Water leak in the lobby" }
        }
        // The form is cleared and the success toast shown once the report is posted.
        assertEquals("", form.text.toString())
        assertEquals(run.app.getString(R.string.community_repair_post_success_msg_to_user), ShadowToast.getTextOfLatestToast())
        assertTrue(text(row, R.id.stateTextView).isNotEmpty())
    }

    @Test
    fun aGasReadingIsSentAfterConfirmingAndTooLongOnesAreRefused() {
        val gas = Robolectric.buildActivity(GasMeterActivity::class.java, run.openPortalItem("Gas meter")).setup().get()
        val input = run.await("the gas form") { gas.findViewById<EditText>(R.id.gasEditText) }
        // Six digits are refused with a toast before any confirmation, while the five-digit
        // reading that follows is accepted.
        input.setText("123456")
        gas.findViewById<View>(R.id.sendButton).performClick()
        assertEquals(run.app.getString(R.string.prompt_gas_too_long), ShadowToast.getTextOfLatestToast())

        input.setText("01234")
        gas.findViewById<View>(R.id.sendButton).performClick()
        // Sending asks for confirmation, and only OK posts the reading, which then appears as the
        // last value.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okButton).performClick()
        run.await("the reading sent") { gas.findViewById<TextView>(R.id.lastValueTextView).text.takeIf { it.contains("01234") } }
        // The trailing space in the prefix matches only that exact path, not longer ones that
        // start the same way.
        assertTrue(run.backend.requests().any { it.startsWith("POST /api/v2/gasMeters ") && it.contains("01234") })
    }

    @Test
    fun anItemIsListedAndItsBorrowingPageOpens() {
        val list = Robolectric.buildActivity(ItemBorrowingListActivity::class.java, run.openPortalItem("Borrow items")).setup().get()
        val row = run.await("the items") { list.findViewById<RecyclerView>(R.id.itemListRecyclerView).getChildAt(0) }
        assertEquals("Folding ladder", text(row, R.id.itemNameTextView))
        // Reserving opens a web page rather than a native screen, and the item's id is carried in
        // the page's URL.
        row.findViewById<View>(R.id.reservationButton).performClick()
        val page = run.nextStarted()
        assertEquals(WebviewActivity::class.java.name, page.component?.className)
        assertTrue(page.getStringExtra("EXTRA_WEBVIEW_URL")!!.contains("itemId=ni00000000000000000i0001"))
    }
}
