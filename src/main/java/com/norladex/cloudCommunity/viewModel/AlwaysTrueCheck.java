/*
 * Offers a static isEnabled check that returns true on every call.
 */
package com.norladex.cloudCommunity.viewModel;

public final class AlwaysTrueCheck {
    private AlwaysTrueCheck() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
