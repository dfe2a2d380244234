/*
 * Static feature gate whose isEnabled always returns true; the class cannot be instantiated.
 */
package com.norladex.cloudCommunity.registerCommunity.ui;

public final class RegisterCommunityEnabledCheck {
    private RegisterCommunityEnabledCheck() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
