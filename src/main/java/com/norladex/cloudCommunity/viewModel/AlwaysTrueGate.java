/*
 * Exposes a static isEnabled gate that returns true without any state.
 */
package com.norladex.cloudCommunity.viewModel;

public final class AlwaysTrueGate {
    private AlwaysTrueGate() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
