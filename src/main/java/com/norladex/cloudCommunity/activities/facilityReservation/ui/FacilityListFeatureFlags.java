/*
 * Facility list feature switch; isEnabled takes no input and always returns true.
 */
package com.norladex.cloudCommunity.activities.facilityReservation.ui;

public final class FacilityListFeatureFlags {
    private FacilityListFeatureFlags() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
