package com.norladex.cloudCommunity.household;

/**
 * Household UI switch: isHouseholdUiEnabled returns the constant true, so callers always see it
 * enabled.
 */
public final class HouseholdUiFeatureFlags {
    private HouseholdUiFeatureFlags() {
        // Utility class
    }

    public static boolean isHouseholdUiEnabled() {
        return true;
    }
}
