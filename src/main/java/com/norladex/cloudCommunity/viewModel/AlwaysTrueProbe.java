/*
 * Supplies a static isEnabled probe that returns true on every call.
 */
package com.norladex.cloudCommunity.viewModel;

public final class AlwaysTrueProbe {
    private AlwaysTrueProbe() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
