/*
 * Holds a switch whose isEnabled returns true in every case; the private constructor prevents
 * instances.
 */
package com.norladex.cloudCommunity.activities.Post.MineTimelineList;

public final class FeatureToggles {

    private FeatureToggles() {}

    public static boolean isEnabled() {
        return true;
    }
}
