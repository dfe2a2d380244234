/*
 * Pairs a PaymentRewardBrand with its detail click callback, and calls the callback with that
 * brand whenever the function is invoked.
 */
package com.norladex.cloudCommunity.home.ui

import com.norladex.cloudCommunity.reward.domain.PaymentRewardBrand

internal class RewardBrandDetailClickAction(
    private val onGoToRewardBrandDetailClick: (PaymentRewardBrand) -> Unit,
    private val item: PaymentRewardBrand
) : () -> Unit {

    override fun invoke() {
        onGoToRewardBrandDetailClick.invoke(item)
    }
}
