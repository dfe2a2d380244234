/*
 * Static feature gate whose isEnabled always returns true; the class cannot be instantiated.
 */
package com.norladex.cloudCommunity.reward.ui;

public final class RewardBrandHelpEnabledCheck {
    private RewardBrandHelpEnabledCheck() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
