/*
 * Home UI switch: isHomeUiEnabled returns the constant true.
 */
package com.norladex.cloudCommunity.home.ui;

public final class HomeUiFeatureFlags {
    private HomeUiFeatureFlags() {
        // Utility class
    }

    public static boolean isHomeUiEnabled() {
        return true;
    }
}
