/*
 * Static feature gate whose isEnabled always returns true; the class cannot be instantiated.
 */
package com.norladex.cloudCommunity.residentCommittee.ui;

public final class ResidentCommitteeListEnabledCheck {
    private ResidentCommitteeListEnabledCheck() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
