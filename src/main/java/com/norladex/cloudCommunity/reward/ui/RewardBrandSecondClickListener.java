/*
 * Click handler for a brand's bind button. It passes the stored action listener, the brand fixed
 * at construction and the clicked view to RewardBrandViewHolder.onBindButtonClick.
 */
package com.norladex.cloudCommunity.reward.ui;

import android.view.View;

import com.norladex.cloudCommunity.reward.domain.PaymentRewardBrand;

public final class RewardBrandSecondClickListener implements View.OnClickListener {
    public final PaymentRewardBrand brand;
    private final RewardBrandActionListener actionListener;

    public RewardBrandSecondClickListener(RewardBrandActionListener actionListener,
                                          PaymentRewardBrand brand) {
        this.actionListener = actionListener;
        this.brand = brand;
    }

    @Override
    public final void onClick(View v) {
        RewardBrandViewHolder.onBindButtonClick(actionListener, brand, v);
    }
}
