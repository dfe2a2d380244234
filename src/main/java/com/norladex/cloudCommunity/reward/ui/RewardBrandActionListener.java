package com.norladex.cloudCommunity.reward.ui;

import com.norladex.cloudCommunity.reward.domain.PaymentRewardBrand;

/**
 * Listener for brand item click events
 */
public interface RewardBrandActionListener {
    /**
     * Each callback receives the brand of the item acted on.
     */
    void onBrandClick(PaymentRewardBrand brand);

    void onBindClick(PaymentRewardBrand brand);
}
