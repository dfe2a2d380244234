/*
 * Product feature switch whose isEnabled check always returns true.
 */
package com.norladex.cloudCommunity.activities.groupBuying;

public final class ProductFeatureFlag {

    private ProductFeatureFlag() {}

    public static boolean isEnabled() {
        return true;
    }
}
