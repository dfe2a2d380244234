package com.norladex.cloudCommunity.reward.ui;

import we.Function2;

public final class RewardBrandDetailComposables {
    public static final RewardBrandDetailComposables INSTANCE = new RewardBrandDetailComposables();

    /**
     * Created once at class load and shared. The integer also appears in
     * RewardBrandDetailLambda.render, so change both together.
     */
    public static Function2 lambda1 =
            androidx.compose.runtime.internal.ComposableLambdaKt.b(
                    -200105615,
                    false,
                    RewardBrandDetailLambda.INSTANCE
            );

    public final Function2 getLambda1() {
        return lambda1;
    }
}
