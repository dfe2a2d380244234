/*
 * Walks a school tuition payment through its screens on Robolectric. The form activity is built
 * from the portal item's intent, and each screen it starts is then built from the intent it
 * recorded. Results go back by hand through receiveResult, since Robolectric only records started
 * activities and never runs them. The steps must run in order: the terms page, a school search
 * that returns a code to the form, the pay page loading the bank's HTML, a pay call to the server,
 * then the receipt and its PDF link.
 */
package com.norladex.cloudCommunity.activities.ctbTuition

import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norladex.cloudCommunity.AppHarness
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

/** School tuition as the portal's "ctbc-tuitionFee-payment" item opens it: the terms, a school search, the bank's page, the receipt. */
@RunWith(RobolectricTestRunner::class)
class TuitionTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own harness, and
     * stop() in the After hook releases it.
     */
    private val run = AppHarness()

    @After
    fun stop() = run.stop()

    @Test
    fun searchASchoolThenPayTheTuition() {
        val form = Robolectric.buildActivity(CtbTuitionActivity::class.java, run.openPortalItem("School tuition")).setup().get()
        form.findViewById<View>(R.id.tuitionTermTextView).performClick()
        val terms = Robolectric.buildActivity(CtbTuitionTermActivity::class.java, run.nextStarted()).setup().get()
        // takeIf turns any load without the phrase into null, so the wait ends only once the
        // terms' own HTML has been loaded.
        run.await("the terms") { shadowOf(terms.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL?.data?.takeIf { "through the bank" in it } }

        form.findViewById<View>(R.id.schoolCodeSearchingButton).performClick()
        // The search is started for a result, so its intent comes from the form's for-result
        // queue, and the same intent is used to answer the form below.
        val pick = shadowOf(form).nextStartedActivityForResult
        assertEquals(CtbTuitionSchoolCodeListActivity::class.java.name, pick.intent.component?.className)
        val search = Robolectric.buildActivity(CtbTuitionSchoolCodeListActivity::class.java, pick.intent).setup().get()
        search.findViewById<EditText>(R.id.schoolKeywordEditText).setText("Maple Elem")
        search.findViewById<View>(R.id.searchSchoolCodeButton).performClick()
        // A row exists only after the search reply has been bound. Tapping it sets the search
        // screen's result code and intent, which are read back through shadowOf on the next line.
        run.await("the schools") { search.findViewById<RecyclerView>(R.id.schoolListRecyclerView).getChildAt(0) }.performClick()
        shadowOf(form).receiveResult(pick.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        // The form's code field takes the code carried by the first row of the seeded search
        // results.
        assertEquals("1234567890", form.findViewById<EditText>(R.id.schoolCodeEditText).text.toString())

        form.findViewById<EditText>(R.id.tuitionCodeEditText).setText("STU0001")
        form.findViewById<EditText>(R.id.tuitionAmountEditText).setText("25000")
        form.findViewById<CheckBox>(R.id.termCheckBox).isChecked = true
        // Next must be enabled once the school code, student code, amount and term box are all
        // filled; apply keeps the view so it can be clicked after the check.
        form.findViewById<View>(R.id.nextButton).apply { assertTrue(isEnabled) }.performClick()
        // The pay page is picked out by class name, because the form may already have started
        // other screens for a result.
        val pay = run.await("the pay page") { shadowOf(form).nextStartedActivityForResult?.takeIf { it.intent.component?.className == CtbPayWebActivity::class.java.name } }

        val web = Robolectric.buildActivity(CtbPayWebActivity::class.java, pay.intent).setup().get()
        val page = run.await("the bank's page") { shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL?.data }
        // The page is passed as the failure message so the whole HTML is printed if the check
        // fails. It must hold both the seeded id and the restransId the form put in the pay
        // intent.
        assertTrue(page, "tf00000000000000000t0001" in page && pay.intent.getStringExtra("restransId")!! in page)
        // the card is charged on the bank's page, which then tells the app
        run.send("POST", "thirdParties/ctbc/tuitionFees/pay", JSONObject().put("restransid", pay.intent.getStringExtra("restransId")))
        web.gotoTuitionResult(true)
        // The receipt is started from the application context, so it is read from the app's
        // started queue and not from the pay activity's.
        val receipt = run.await("the receipt") { shadowOf(run.app).nextStartedActivity?.takeIf { it.component?.className == CtbTuitionResultActivity::class.java.name } }
        val result = Robolectric.buildActivity(CtbTuitionResultActivity::class.java, receipt).setup().get()
        assertTrue(result.findViewById<TextView>(R.id.studentNameTextView).text.contains("Leo Lin"))
        assertTrue(result.findViewById<TextView>(R.id.serialNumberTextView).text.startsWith("T"))
        // Handing over to the receipt also finishes the pay page.
        assertTrue(web.isFinishing)
        result.findViewById<View>(R.id.downloadContainer).performClick()
        val pdf = run.await("the receipt's page") { shadowOf(run.app).nextStartedActivity?.takeIf { it.action == android.content.Intent.ACTION_VIEW } }
        // The receipt link is an ACTION_VIEW intent whose data ends in the shown serial number
        // followed by ".pdf".
        assertTrue(pdf.dataString!!.endsWith(result.findViewById<TextView>(R.id.serialNumberTextView).text.toString() + ".pdf"))
    }
}
