/*
 * Offers a static isEnabled switch that is always on.
 */
package com.norladex.cloudCommunity.viewModel;

public final class AlwaysTrueSwitch {
    private AlwaysTrueSwitch() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
