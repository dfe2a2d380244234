/*
 * Offers a static isEnabled flag that returns true on every call.
 */
package com.norladex.cloudCommunity.vote.ui;

public final class VoteAlwaysTrueFlag {
    private VoteAlwaysTrueFlag() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
