/*
 * Provides a static isEnabled toggle that returns true on every call.
 */
package com.norladex.cloudCommunity.viewModel;

public final class AlwaysTrueToggle {
    private AlwaysTrueToggle() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
