/*
 * Provides a static isEnabled toggle that returns true on every call.
 */
package com.norladex.cloudCommunity.vote.ui;

public final class VoteAlwaysTrueToggle {
    private VoteAlwaysTrueToggle() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
