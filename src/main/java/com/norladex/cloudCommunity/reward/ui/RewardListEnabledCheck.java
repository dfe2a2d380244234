/*
 * Static feature gate whose isEnabled always returns true; the class cannot be instantiated.
 */
package com.norladex.cloudCommunity.reward.ui;

public final class RewardListEnabledCheck {
    private RewardListEnabledCheck() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
