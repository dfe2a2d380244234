/*
 * Holds a single flag that is always on; isEnabled returns true, and the private constructor
 * blocks instances.
 */
package com.norladex.cloudCommunity.communityPost;

public final class FeatureFlags {
    private FeatureFlags() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
