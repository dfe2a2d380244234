/*
 * Checks the reward-brand screens in two styles. The brand detail is a View-based activity built
 * with Robolectric, used for binding, rebinding and unbinding. The benefits, their help and the
 * brand list are Compose screens in MainComposeActivity, launched through ActivityScenario and
 * read through the empty compose rule. Every test logs in through the harness first. The
 * tall-screen qualifier gives a taller window, so the screens lay out more of their rows.
 */
package com.norladex.cloudCommunity.reward.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norladex.cloudCommunity.AppHarness
import com.norladex.communityPlus.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.junit.Rule
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.norladex.cloudCommunity.main.MainComposeActivity
import com.norladex.cloudCommunity.payment.ui.PaymentListActivity
import androidx.recyclerview.widget.RecyclerView
import com.norladex.cloudCommunity.model.notification.NotificationData
import kotlinx.coroutines.test.StandardTestDispatcher
import org.json.JSONObject
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import com.norladex.cloudCommunity.model.ServiceConstants
import org.robolectric.shadows.ShadowToast

/** A reward brand as the payment list's brand row opens it (RewardBrandDetailScreen hands on to this activity): bind, change the phone, unbind;
 * the reward benefits a gift box's paymentRewardBenefit gift opens, and their help; the brand list the bills page's reward link opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class RewardBrandTest {
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(StandardTestDispatcher())
    private val run = AppHarness()

    @After
    fun stop() = run.stop()

    /**
     * Gives the latest dialog's whole window, so lookups reach its buttons and text field as well
     * as its content.
     */
    private fun dialogView(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** Taps the option with this text in the brand's setting dialog. */
    private fun option(text: String) = (dialogView().findViewById<View>(R.id.tvTitle).parent as ViewGroup)
        .let { options -> (0 until options.childCount).map { options.getChildAt(it) as TextView }.first { it.text == text }.performClick() }

    @Test
    fun bindChangeThePhoneThenUnbindABrand() {
        run.logIn()
        // The page reads the brand to show from the EXTRA_BRAND_ID extra.
        val intent = Intent(run.app, RewardBrandDetailActivity::class.java).putExtra(RewardBrandDetailActivity.EXTRA_BRAND_ID, "rb00000000000000000r0001")
        val page = Robolectric.buildActivity(RewardBrandDetailActivity::class.java, intent).setup().get()
        val bind = page.findViewById<View>(R.id.btnBindBrand)
        // The bind button is shown only once the brand has loaded as not bound.
        run.await("the brand, not bound") { bind.takeIf { it.isShown } }.performClick()
        var dialog = dialogView()
        // The phone field starts filled in, and the binding then sends that number unchanged.
        assertTrue(dialog.findViewById<TextView>(R.id.editText).text.toString() == "0912000001")
        dialog.findViewById<View>(R.id.btnOk).performClick()
        // Once the binding succeeds, the settings button takes the place of the bind button. It is
        // clicked straight away to open the options used next.
        run.await("the brand bound") { page.findViewById<View>(R.id.btnBindSetting).takeIf { it.isShown } }.performClick()
        assertTrue(run.backend.requests().any { it.startsWith("POST /api/v2/paymentRewardMembers") && it.contains("0912000001") })

        // another phone replaces the bound one
        option(page.getString(R.string.reward_brand_update_bind))
        dialogView().findViewById<TextView>(R.id.editText).text = "0912000009"
        dialogView().findViewById<View>(R.id.btnOk).performClick()
        // The bound phone is shown with its middle digits masked, so the new number is recognised
        // by its ending.
        run.await("the new phone shown") { page.findViewById<TextView>(R.id.tvBindStatus).text.takeIf { it.endsWith("0912***009") } }
        page.findViewById<View>(R.id.btnBindSetting).performClick()
        option(page.getString(R.string.reward_brand_unbind))
        dialogView().findViewById<View>(R.id.btnOk).performClick()
        // Unbinding brings the bind button back.
        run.await("the brand unbound") { bind.takeIf { it.isShown } }
        assertTrue(run.backend.requests().any { it.startsWith("DELETE /api/v2/paymentRewardMembers/") })
    }

    @Test
    fun rewardBenefitsFromAGiftThenTheirHelp() {
        run.logIn()
        // The notification data names the landing page. Passed in the NOTIFICATION_DATA extra, it
        // opens the reward benefits, as a gift from the gift box does.
        val gift = NotificationData(JSONObject("""{"type":"landing","page":"paymentRewardBenefit"}"""))
        ActivityScenario.launch<MainComposeActivity>(MainComposeActivity.createRewardBrandBenefitIntent(run.app).putExtra("NOTIFICATION_DATA", gift))
        // The help entry's label comes from the app's strings, so the test follows whatever text
        // the resource holds.
        val help = run.app.getString(com.norladex.communityPlus.R.string.reward_brand_list_help_info)
        run.waitForText(compose, help)
        compose.onNodeWithText(help).performClick()
        run.waitForText(compose, "Coupons last 30 days")
        run.waitForText(compose, "Get a coupon from a bound brand")
    }

    @Test
    fun theBillsPageRewardLinkListsTheBrands() {
        run.logIn()
        val bills = Robolectric.buildActivity(PaymentListActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.recyclerView)
        // The reward link sits in the list's first row, so each attempt scrolls back to the top
        // before looking for it.
        run.await("the reward link") { bills.scrollToPosition(0); bills.findViewById<View>(R.id.tvGotoRewardPage) }.performClick()
        // The started intent is launched through ActivityScenario, so the Compose rule can read
        // the brand list it opens.
        ActivityScenario.launch<MainComposeActivity>(run.nextStarted())
        run.waitForText(compose, "Corner Cafe")
    }

    @Test
    fun theBrandListStopsLoadingWhenTheServerCannotBeReached() {
        run.logIn()
        // Set after logIn, so only the brand list's requests go to a loopback port where nothing
        // is expected to listen, and they fail.
        ServiceConstants.setBaseUrl("http://127.0.0.1:1/api/v2/")
        ActivityScenario.launch<MainComposeActivity>(MainComposeActivity.createRewardBrandIntent(run.app, null))
        val failed = run.app.getString(R.string.error_occur_please_try_again)
        run.settle(compose, "the failure told") { ShadowToast.getTextOfLatestToast()?.takeIf { it == failed } }
        // An indeterminate progress indicator carries this range info. The wait ends only when no
        // node with it is left.
        val spinner = SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo.Indeterminate)
        run.settle(compose, "the spinner gone") { compose.onAllNodes(spinner).fetchSemanticsNodes().takeIf { it.isEmpty() } }
    }
}
