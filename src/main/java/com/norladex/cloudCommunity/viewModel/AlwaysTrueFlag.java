/*
 * Provides a static isEnabled flag whose value is always true.
 */
package com.norladex.cloudCommunity.viewModel;

public final class AlwaysTrueFlag {
    private AlwaysTrueFlag() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
