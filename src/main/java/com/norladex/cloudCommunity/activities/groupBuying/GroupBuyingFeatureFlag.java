/*
 * Group buying feature switch whose isEnabled check always returns true.
 */
package com.norladex.cloudCommunity.activities.groupBuying;

public final class GroupBuyingFeatureFlag {

    private GroupBuyingFeatureFlag() {}

    public static boolean isEnabled() {
        return true;
    }
}
