/*
 * Static feature gate whose isEnabled always returns true; the class cannot be instantiated.
 */
package com.norladex.cloudCommunity.pushContent;

public final class PushContentEnabledCheck {
    private PushContentEnabledCheck() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
