/*
 * Defines the two row types of a reward list: a header that records whether the list is empty, and
 * one row per payment reward benefit.
 */
package com.norladex.cloudCommunity.reward.ui

import com.norladex.cloudCommunity.reward.domain.PaymentRewardBenefit

sealed class RewardListItem {

    data class RewardBenefit(val paymentRewardBenefit: PaymentRewardBenefit):RewardListItem()

    data class RewardHeader(val isEmpty: Boolean):RewardListItem()
}
