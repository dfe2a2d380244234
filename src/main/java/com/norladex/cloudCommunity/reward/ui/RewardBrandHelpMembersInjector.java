/*
 * Field injector for RewardBrandHelpActivity. The static injectPaymentRewardService writes the
 * given PaymentRewardApi straight into the activity's paymentRewardService field, so that field
 * must stay accessible from this package.
 */
package com.norladex.cloudCommunity.reward.ui;

import dagger.internal.Provider;

import com.norladex.cloudCommunity.reward.data.PaymentRewardApi;

public final class RewardBrandHelpMembersInjector {
    private final Provider<PaymentRewardApi> paymentRewardServiceProvider;

    public RewardBrandHelpMembersInjector(Provider<PaymentRewardApi> paymentRewardServiceProvider) {
        this.paymentRewardServiceProvider = paymentRewardServiceProvider;
    }

    public static void injectPaymentRewardService(RewardBrandHelpActivity instance, PaymentRewardApi paymentRewardService) {
        instance.paymentRewardService = paymentRewardService;
    }
}
