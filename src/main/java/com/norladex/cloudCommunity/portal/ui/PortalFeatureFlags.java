/*
 * Non-instantiable holder whose portal flag always returns true.
 */
package com.norladex.cloudCommunity.portal.ui;

public final class PortalFeatureFlags {
    private PortalFeatureFlags() {
    }

    public static boolean isPortalEnabled() {
        return true;
    }
}
