package com.norladex.cloudCommunity.household;

/**
 * Household feature switch: isHouseholdFeatureEnabled always returns true.
 */
public final class HouseholdFeatureFlags {
    private HouseholdFeatureFlags() {

    }

    public static boolean isHouseholdFeatureEnabled() {
        return true;
    }
}
