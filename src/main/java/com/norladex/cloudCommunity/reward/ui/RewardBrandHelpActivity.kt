/*
 * Shows the reward activity rules screen. On creation it fetches the rule from the payment reward
 * API and fills in the slogan. It then builds one inflated row per text line into two containers.
 * If anything fails, the screen closes itself with a slide. The rows are inflated inside the
 * lifecycle coroutine, so they appear only after the response arrives, and each resume logs a view
 * event to Firebase Analytics.
 */
package com.norladex.cloudCommunity.reward.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.binding.RewardBrandHelpBinding
import app.binding.RewardBrandHelpItemBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.norladex.cloudCommunity.activities.finishWithSlide
import com.norladex.cloudCommunity.reward.data.PaymentRewardApi
import com.norladex.communityPlus.R
import ui.ToolbarHelper
import javax.inject.Inject
import kotlinx.coroutines.launch

class RewardBrandHelpActivity : BaseRewardBrandHelpActivity() {
    companion object {
    }
    @Inject
    lateinit var paymentRewardService: PaymentRewardApi

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate, so the views
     * exist before the coroutine fills them.
     */
    private val binding by lazy { RewardBrandHelpBinding .inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val toolbar = binding.toolbar
        ToolbarHelper.initToolbar(this, toolbar, getString(R.string.reward_brand_help_title))

        lifecycleScope.launch {
            try {
                val res = paymentRewardService.getRewardActivityRule()
                if (res.isSuccessful) {
                    // A successful response with no body or no rule throws here, so the catch
                    // below closes the screen the same way as an HTTP error.
                    with(res.body()?.rewardActivityRule ?: throw Exception("Response body is null")) {
                        with(binding) {
                            llSloganContainer.isVisible = slogan.isNotEmpty()
                            tvSlogan.text = slogan
                            // Each description line becomes one row in llStatement. For example,
                            // "3. Keep the receipt" splits into ["3", "Keep the receipt"] and
                            // shows "3. " as the serial and the rest as content. A line without ".
                            // " keeps the whole line as content and shows an empty serial.
                            description.split("\n").map { s ->
                                s.split(". ").let { serialNumber ->
                                    RewardBrandHelpItemBinding.inflate(LayoutInflater.from(this@RewardBrandHelpActivity), llStatement, true).apply {
                                        tvContent.text = serialNumber.getOrElse(1) { s }
                                        tvSerialNumber.text = if (serialNumber.size > 1) "${serialNumber[0]}" + ". " else ""
                                    }
                                }
                            }
                            // The eventRule lines are split the same way, and their rows are
                            // appended to llContent.
                            eventRule.split("\n").map { s ->
                                s.split(". ").let { serialNumber ->
                                    RewardBrandHelpItemBinding.inflate(LayoutInflater.from(this@RewardBrandHelpActivity), llContent, true).apply {
                                        tvContent.text = serialNumber.getOrElse(1) { s }
                                        tvSerialNumber.text = if (serialNumber.size > 1) "${serialNumber[0]}" + ". " else ""
                                    }
                                }
                            }
                        }
                    }
                } else finishWithSlide()
            } catch (ignore: Exception) {
                finishWithSlide()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow closes the screen with plain finish, not the slide used when loading
            // fails.
            android.R.id.home -> { finish(); true }
            else -> { false  }
        }
    }

    override fun onResume() {
        super.onResume()
        FirebaseAnalytics.getInstance(this).logEvent("PaymentReward_view_instructions", null)
    }
}
