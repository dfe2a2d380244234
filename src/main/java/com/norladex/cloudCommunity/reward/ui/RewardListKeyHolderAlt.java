package com.norladex.cloudCommunity.reward.ui;

/**
 * Keeps the view model type and the class name used as its lazy map key.
 */
public final class RewardListKeyHolderAlt {
    static RewardListViewModel keepFieldType;

    /**
     * Holds the same string as RewardListKeyHolder. Change the two together.
     */
    public static String lazyClassKeyName = "com.norladex.cloudCommunity.reward.ui.RewardListViewModel";
}
