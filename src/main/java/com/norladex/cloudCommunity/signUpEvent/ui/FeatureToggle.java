/*
 * A holder that cannot be instantiated; its one switch, isEnabled, has no condition attached.
 */
package com.norladex.cloudCommunity.signUpEvent.ui;

public final class FeatureToggle {

    private FeatureToggle() {}

    /**
     * Always returns true.
     */
    public static boolean isEnabled() {
        return true;
    }
}
