package com.norladex.cloudCommunity.home.ui

import android.content.Context
import analytics.GaTrackHelper
import com.norladex.cloudCommunity.reward.domain.PaymentRewardBrand

/**
 * Logs the selection before forwarding item.objectId to the shared reward handler, so the event is
 * recorded even if the handler fails.
 */
internal class RewardBrandSelectHandler(private val context: Context, private val onRewardBrandClick: (String?) -> Unit) : (PaymentRewardBrand) -> Unit {
    fun selectRewardBrand(item: PaymentRewardBrand) {
        GaTrackHelper.logHomePagePaymentRewardSelectVender(context, item)
        onRewardBrandClick.invoke(item.objectId)
    }

    override fun invoke(item: PaymentRewardBrand) {
        selectRewardBrand(item)
    }
}
