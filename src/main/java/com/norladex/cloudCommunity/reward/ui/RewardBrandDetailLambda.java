package com.norladex.cloudCommunity.reward.ui;

import kotlin.Unit;

import we.Function2;

final class RewardBrandDetailLambda implements Function2 {
    public static final RewardBrandDetailLambda INSTANCE =
            new RewardBrandDetailLambda();
    public final void render(androidx.compose.runtime.Composer $composer, int $changed) {
        // The test passes only when the low two bits of $changed are exactly 2, for example 6 & 3
        // = 2 but 7 & 3 = 3. Otherwise the body runs.
        if (($changed & 0x3) == 0x2 && $composer.r())
            $composer.y(); else {
            // Q and P are each guarded by H. Keep them paired.
            if (androidx.compose.runtime.ComposerKt.H())
                androidx.compose.runtime.ComposerKt.Q(-200105615, $changed, -1, "com.norladex.cloudCommunity.reward.ui.ComposableSingletons$RewardBrandDetailScreenKt.lambda-1.<anonymous> (RewardBrandDetailScreen.kt:250)");
            if (androidx.compose.runtime.ComposerKt.H())
                androidx.compose.runtime.ComposerKt.P();
        }
    }
    @Override
    public Object invoke(Object $composer, Object $changed) {
        // A non-Composer or non-Number argument throws ClassCastException.
        render((androidx.compose.runtime.Composer) $composer, ((Number) $changed).intValue());
        return Unit.INSTANCE;
    }
}
