/*
 * Drives the bill screens end to end under Robolectric against the harness's backend. Each test
 * logs in, builds the list, detail, record, web or report activity from the intent the previous
 * screen started, and checks both what the screen shows and the requests the backend recorded.
 * openList also stores the list activity in listActivity, so later steps can click its menu or
 * read its strings. The row helpers scroll the RecyclerView, because only rows that are bound have
 * views to find.
 */
package com.norladex.cloudCommunity.payment.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norladex.cloudCommunity.AppHarness
import com.norladex.communityPlus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.widget.EditText
import com.norladex.cloudCommunity.activities.ReportActivity
import org.json.JSONObject
import java.util.Base64
import com.norladex.cloudCommunity.model.bill.Bill
import com.norladex.cloudCommunity.model.bill.BillCallback
import org.greenrobot.eventbus.EventBus

/** The community's bills: the list the portal's "paymentNotice" opens, a bill's detail, paying and the paid memo. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    /**
     * JUnit builds a new test instance for every test method, so each test gets its own harness,
     * and stop ends it after the test.
     */
    private val run = AppHarness()

    @After
    fun stop() = run.stop()


    /**
     * Set only by openList. A test that never calls openList must not read this field, or lateinit
     * throws.
     */
    private lateinit var listActivity: PaymentListActivity

    private fun openList(): RecyclerView {
        run.logIn()
        // setup takes the activity through create, start and resume, so the list can begin loading
        // before the wait below.
        listActivity = Robolectric.buildActivity(PaymentListActivity::class.java, Intent(run.app, PaymentListActivity::class.java)).setup().get()
        val list = listActivity.findViewById<RecyclerView>(R.id.recyclerView)
        // The list fills asynchronously. Waiting for a known bill title means later lookups of
        // rows and checkboxes find bound views, not an empty RecyclerView.
        run.await("the unpaid bills") { run.texts(list).takeIf { "Maintenance fee 2026-11" in it } }
        return list
    }

    /** The first of the list's rows that passes, scrolled to. */
    private fun rowWhere(list: RecyclerView, what: (View) -> Boolean): View = (0 until list.adapter!!.itemCount).firstNotNullOf { i ->
        list.scrollToPosition(i)
        // Scrolling makes the RecyclerView bind position i, and the wait covers the layout pass
        // before the holder exists. firstNotNullOf stops at the first row whose view passes the
        // check, and throws NoSuchElementException when no row passes.
        run.await("row $i") { list.findViewHolderForAdapterPosition(i) }.itemView.takeIf(what)
    }

    /**
     * Returns the view with this id from the first row that holds one, for example the report
     * button inside the detail page's content list.
     */
    private fun inRows(list: RecyclerView, id: Int): View = rowWhere(list) { it.findViewById<View>(id) != null }.findViewById(id)

    /**
     * Matches on the texts run.texts reads from the row, scrolling row by row until one holds the
     * title.
     */
    private fun row(list: RecyclerView, title: String): View = rowWhere(list) { title in run.texts(it) }

    @Test
    fun openABillReportItThenThePaidRecords() {
        val list = openList()
        // The first checkbox the list finds belongs to the first bound bill row. Its row is the
        // ancestor whose own parent is the RecyclerView.
        val row = list.findViewById<View>(R.id.paymentCheckBox).parent as View
        // Clicking the row, not the checkbox, opens the detail. Walking up the parents works
        // wherever the checkbox sits in the row layout.
        generateSequence(row) { it.parent as? View }.first { it.parent === list }.performClick()
        // nextStarted gives the intent the click started. The detail activity is built from that
        // same intent, so its extras reach the page.
        val detail = run.nextStarted()
        assertEquals(PaymentDetailActivity::class.java.name, detail.component?.className)
        val page = Robolectric.buildActivity(PaymentDetailActivity::class.java, detail).setup().get()
        run.await("the bill's detail") { run.texts(page.window.decorView).takeIf { "Maintenance fee 2026-11" in it } }
        assertTrue(page.findViewById<View>(R.id.btnGotoPay).isShown)

        // a question about the bill: the report names its order and goes out as a payment report
        inRows(page.findViewById(R.id.rvContent), R.id.btnReportIssue).performClick()
        // The report screen is built from the intent the report button started. Its prefilled
        // content must name the bill's order number.
        val report = Robolectric.buildActivity(ReportActivity::class.java, run.nextStarted()).setup().get()
        assertTrue(report.findViewById<EditText>(R.id.contentEditText).text.contains("MF202611A31"))
        report.findViewById<View>(R.id.sendButton).performClick()
        // Sending first asks for confirmation in a dialog, and only its OK button lets the request
        // go out.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okButton).performClick()
        // Each recorded request starts with its method and path and carries its body in the same
        // string, so the prefix finds the feedback and the body can be searched.
        val sent = run.await("the report") { run.backend.requests().firstOrNull { it.startsWith("POST /api/v2/userFeedbacks") } }
        // The request itself is the assertion message, so a failure prints what was sent.
        assertTrue(sent, sent.contains("\"types\":[\"payment\"]") && sent.contains("Amy Lin"))

        // The paid records open from the list's menu, which is why openList keeps the list
        // activity.
        shadowOf(listActivity).clickMenuItem(R.id.action_goto_payment_record_list)
        val records = run.nextStarted()
        assertEquals(PaymentRecordActivity::class.java.name, records.component?.className)
        val recordPage = Robolectric.buildActivity(PaymentRecordActivity::class.java, records).setup().get()
        val shown = run.await("the paid bills") { run.texts(recordPage.window.decorView).takeIf { "Maintenance fee 2026-10" in it } }
        // The record list must show the paid bill and must not show the unpaid one still on the
        // bill list. The shown texts go into the failure message.
        assertTrue(shown.toString(), "Maintenance fee 2026-11" !in shown)
    }

    @Test
    fun aPaidBillPushOpensItsRecordsOnce() {
        // the push of a paid bill came while the bills were not open (FCMListenerService posts it sticky)
        EventBus.getDefault().postSticky(BillCallback(Bill()))
        run.logIn()
        // The sticky event is already posted when the list registers, so the list's first resume
        // opens the paid records at once.
        val bills = Robolectric.buildActivity(PaymentListActivity::class.java, Intent(run.app, PaymentListActivity::class.java)).setup()
        assertEquals(PaymentRecordActivity::class.java.name, run.nextStarted().component?.className)
        // Pausing and resuming lets the list see the still-posted sticky event again. The later
        // null check shows that this second pass starts nothing.
        bills.pause().resume()
        // The default EventBus outlives a single test, so the sticky event is removed to keep it
        // from reaching later tests.
        EventBus.getDefault().removeStickyEvent(BillCallback::class.java)
        // nextStartedActivity hands out each started intent once. The first start was already
        // taken by nextStarted, so null here means the resume started nothing more.
        assertNull(shadowOf(run.app).nextStartedActivity)
    }

    @Test
    fun payABillByAtmThenLeaveAPaidMemo() {
        val list = openList()
        // Selecting the first bill enables the pay button. That button sits outside the
        // RecyclerView, so it is looked up from the root view.
        list.findViewById<View>(R.id.paymentCheckBox).performClick()
        val payButton = list.rootView.findViewById<TextView>(R.id.payButton)
        run.await("the pay button") { payButton.takeIf { it.isEnabled } }.performClick()
        // The payment methods are children of typeContainer and are told apart by their tags.
        val methods = run.await("the method dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.typeContainer) as ViewGroup? }
        methods.findViewWithTag<View>("remittance").performClick()

        val page = run.nextStarted()
        assertEquals(PaymentWebViewActivity::class.java.name, page.component?.className)
        // The web page gets its address in the EXTRA_WEBVIEW_URL extra. The !! fails the test if
        // the extra is missing.
        val url = page.getStringExtra("EXTRA_WEBVIEW_URL")!!
        assertTrue(url, url.contains("resident/payment-for-atm?data="))
        // The data parameter is decoded as URL-safe Base64, and must hold the two seeded ids
        // checked below.
        val sent = String(Base64.getUrlDecoder().decode(url.substringAfter("data=")))
        assertTrue(sent, sent.contains("pm00000000000000000m0001") && sent.contains("f0000000000000000000f001"))

        // the page tells the app its bill; back asks for the memo, which goes to the bill
        val web = Robolectric.buildActivity(PaymentWebViewActivity::class.java, page).setup().get()
        // The page talks to the app through the JavaScript interface registered under "callback".
        // Reflection calls passBillIdToApp as the page's script would.
        val bridge = shadowOf(web.findViewById<WebView>(R.id.webView)).getJavascriptInterface("callback")
        bridge.javaClass.getMethod("passBillIdToApp", String::class.java).invoke(bridge, "bi00000000000000000b0001")
        // Once the bill id has arrived, back asks for the paid memo instead of closing the page at
        // once.
        web.onBackPressed()
        val memo = run.await("the memo dialog") { web.supportFragmentManager.findFragmentByTag("payment_memo_dialog")?.view }
        // OK starts disabled and becomes usable only after an option such as finish is picked.
        assertFalse(memo.findViewById<View>(R.id.okButton).isEnabled)
        memo.findViewById<View>(R.id.finish).performClick()
        memo.findViewById<View>(R.id.okButton).performClick()
        // The memo is posted under the bill id the page passed, not under the payment's own id.
        run.await("the memo sent") { run.backend.requests().firstOrNull { it.startsWith("POST /api/v2/bills/bi00000000000000000b0001/paidMemo") } }
        // takeIf turns false into null, so await keeps waiting until the page is finishing after
        // the memo request.
        run.await("the page to close") { web.isFinishing.takeIf { it } }
    }

    @Test
    fun anOverdueBillCannotBeSelectedNorPaidAndBillsGoInReleaseOrder() {
        // the office enforces the November bill's due date, long past
        run.send("PUT", "payments/pm00000000000000000m0001", JSONObject().put("imposeDueCheck", true).put("dueDate", "2020-01-31T00:00:00.000Z"))
        val list = openList()
        val payButton = list.rootView.findViewById<TextView>(R.id.payButton)
        val overdue = row(list, "Maintenance fee 2026-11")
        // performClick reaches the click listener even on a disabled view, so the app's own check
        // on overdue bills is exercised as well.
        overdue.findViewById<View>(R.id.paymentCheckBox).apply { assertTrue(!isEnabled) }.performClick()
        // the next bill waits for the earlier one
        row(list, "Maintenance fee 2026-12").findViewById<View>(R.id.paymentCheckBox).performClick()
        // Picking the later bill while the earlier one is unpicked is refused with a toast. Its
        // text is compared with the app's string resource.
        run.await("the refusal") { ShadowToast.getTextOfLatestToast()?.takeIf { it == listActivity.getString(R.string.pay_order_error_message_select) } }
        // Nothing could be selected, so the pay button stays disabled.
        assertTrue(!payButton.isEnabled)

        // paying it from its detail stops at the overdue notice
        row(list, "Maintenance fee 2026-11").performClick()
        val page = Robolectric.buildActivity(PaymentDetailActivity::class.java, run.nextStarted()).setup().get()
        run.await("the pay button") { page.findViewById<View>(R.id.btnGotoPay).takeIf { it.isShown } }.performClick()
        // Only a dialog that is showing counts, so an earlier dismissed dialog is not taken for
        // the notice.
        val dialog = run.await("the overdue notice") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertTrue(page.getString(R.string.selected_payment_contain_overdue_msg) in run.texts(dialog.window!!.decorView))
        // No encrypt or free-quota request may have gone out, because the notice stops the payment
        // before any pay call.
        assertTrue(run.backend.requests().none { it.contains("system/encrypt") || it.contains("checkFreeQuota") })
    }

    @Test
    fun cardPaymentsAreFreeWithinTheQuotaThenAskForTheServiceFee() {
        val list = openList()
        // payByCard runs twice. The looper idle flushes main-thread work left from the previous
        // round. The checkbox is clicked only when it is not already selected, since a second
        // click would deselect the bill.
        fun payByCard() {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val box = row(list, "Maintenance fee 2026-11").findViewById<View>(R.id.paymentCheckBox)
            if (!box.isSelected) box.performClick()
            run.await("the pay button") { list.rootView.findViewById<TextView>(R.id.payButton).takeIf { it.isEnabled } }.performClick()
            // Taking the latest dialog that is showing skips the method dialog dismissed in the
            // first round.
            run.await("the method dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<ViewGroup>(R.id.typeContainer) }
                .findViewWithTag<View>("card").performClick()
        }
        fun cardPage(): String {
            // Each nextStartedActivity call consumes an intent, so intents for other activities
            // that appear while waiting are dropped until the card page's intent turns up.
            val page = run.await("the card page") { shadowOf(run.app).nextStartedActivity?.takeIf { it.component?.className == com.norladex.cloudCommunity.activities.CreateOrderLoadHtmlActivity::class.java.name } }
            val web = Robolectric.buildActivity(com.norladex.cloudCommunity.activities.CreateOrderLoadHtmlActivity::class.java, page).setup().get()
            // Returns the HTML the activity loaded into its WebView through loadDataWithBaseURL.
            return shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data
        }

        payByCard()
        // The first card payment falls inside the family's free quota, so the page shows the
        // bill's sum with no fee, and the request states that the fee was not accepted.
        assertTrue(cardPage().contains("NT$2400</p>"))
        assertTrue(run.backend.requests().any { it.startsWith("POST /api/v2/payments/payInCreditCard") && it.contains("\"acceptServiceFee\":false") })

        // the free card payment is used up: the fee is asked for before the page opens
        payByCard()
        // The fee notice is told apart from the method dialog by its OK button.
        val fee = run.await("the service fee notice") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.okButton) != null } }
        assertTrue(listActivity.getString(R.string.credit_card_service_fee_msg) in run.texts(fee.window!!.decorView))
        fee.findViewById<View>(R.id.okButton).performClick()
        // With the fee accepted, the same bill costs the sum plus the fee: 2400 + 15 = 2415, and
        // the fee is named beside the total.
        assertTrue(cardPage().contains("NT$2415 (service fee NT$15)"))
    }
}
