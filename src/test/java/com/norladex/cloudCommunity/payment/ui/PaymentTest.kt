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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Base64

/** The community's bills: the list the portal's "paymentNotice" opens, a bill's detail, paying and the paid memo. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    private val run = AppHarness()

    @After
    fun stop() = run.stop()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private lateinit var listActivity: PaymentListActivity

    private fun openList(): RecyclerView {
        run.logIn()
        listActivity = Robolectric.buildActivity(PaymentListActivity::class.java, Intent(run.app, PaymentListActivity::class.java)).setup().get()
        val list = listActivity.findViewById<RecyclerView>(R.id.recyclerView)
        run.await("the unpaid bills") { texts(list).takeIf { "Maintenance fee 2026-11" in it } }
        return list
    }

    @Test
    fun openABillThenThePaidRecords() {
        val list = openList()
        val row = list.findViewById<View>(R.id.paymentCheckBox).parent as View
        generateSequence(row) { it.parent as? View }.first { it.parent === list }.performClick()
        val detail = run.nextStarted()
        assertEquals(PaymentDetailActivity::class.java.name, detail.component?.className)
        val page = Robolectric.buildActivity(PaymentDetailActivity::class.java, detail).setup().get()
        run.await("the bill's detail") { texts(page.window.decorView).takeIf { "Maintenance fee 2026-11" in it } }

        shadowOf(listActivity).clickMenuItem(R.id.action_goto_payment_record_list)
        val records = run.nextStarted()
        assertEquals(PaymentRecordActivity::class.java.name, records.component?.className)
        val recordPage = Robolectric.buildActivity(PaymentRecordActivity::class.java, records).setup().get()
        val shown = run.await("the paid bills") { texts(recordPage.window.decorView).takeIf { "Maintenance fee 2026-10" in it } }
        assertTrue(shown.toString(), "Maintenance fee 2026-11" !in shown)
    }

    @Test
    fun payABillByAtmThenLeaveAPaidMemo() {
        val list = openList()
        list.findViewById<View>(R.id.paymentCheckBox).performClick()
        val payButton = list.rootView.findViewById<TextView>(R.id.payButton)
        run.await("the pay button") { payButton.takeIf { it.isEnabled } }.performClick()
        val methods = run.await("the method dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.typeContainer) as ViewGroup? }
        methods.findViewWithTag<View>("remittance").performClick()

        val page = run.nextStarted()
        assertEquals(PaymentWebViewActivity::class.java.name, page.component?.className)
        val url = page.getStringExtra("EXTRA_WEBVIEW_URL")!!
        assertTrue(url, url.contains("resident/payment-for-atm?data="))
        val sent = String(Base64.getUrlDecoder().decode(url.substringAfter("data=")))
        assertTrue(sent, sent.contains("pm00000000000000000m0001") && sent.contains("f0000000000000000000f001"))

        // the page tells the app its bill; back asks for the memo, which goes to the bill
        val web = Robolectric.buildActivity(PaymentWebViewActivity::class.java, page).setup().get()
        val bridge = shadowOf(web.findViewById<WebView>(R.id.webView)).getJavascriptInterface("callback")
        bridge.javaClass.getMethod("passBillIdToApp", String::class.java).invoke(bridge, "bi00000000000000000b0001")
        web.onBackPressed()
        val memo = run.await("the memo dialog") { web.supportFragmentManager.findFragmentByTag("payment_memo_dialog")?.view }
        memo.findViewById<View>(R.id.finish).performClick()
        memo.findViewById<View>(R.id.okButton).performClick()
        run.await("the memo sent") { run.backend.requests().firstOrNull { it.startsWith("POST /api/v2/bills/bi00000000000000000b0001/paidMemo") } }
        run.await("the page to close") { web.isFinishing.takeIf { it } }
    }
}
