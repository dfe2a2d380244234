/*
 * Row types for a reward list: a header with bound-count flags, or an item wrapping one
 * PaymentRewardBrand.
 */
package com.norladex.cloudCommunity.reward.ui

import com.norladex.cloudCommunity.reward.domain.PaymentRewardBrand

sealed class RewardListItem2 {
    data class RewardHeaderItem(
        val boundCount: Int,
        val isAllBound: Boolean,
        val isEmpty: Boolean
    ) : RewardListItem2()

    data class RewardBrandItem(val paymentRewardBrand: PaymentRewardBrand) : RewardListItem2()
}
