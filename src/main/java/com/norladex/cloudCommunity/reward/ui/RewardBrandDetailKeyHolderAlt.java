package com.norladex.cloudCommunity.reward.ui;

/**
 * Keeps the view model type and the class name used as its lazy map key.
 */
public final class RewardBrandDetailKeyHolderAlt {
    static RewardBrandDetailViewModel keepFieldType;

    /**
     * Holds the same string as RewardBrandDetailKeyHolder. Change the two together.
     */
    public static String lazyClassKeyName = "com.norladex.cloudCommunity.reward.ui.RewardBrandDetailViewModel";
}
