/*
 * Pairs a static field typed as CommunityRepairViewModel with a public string that holds its
 * qualified class name.
 */
package com.norladex.cloudCommunity.viewModel;

public final class CommunityRepairViewModelKeyHolderAlt {
    static CommunityRepairViewModel keepFieldType;
    public static String lazyClassKeyName = "com.norladex.cloudCommunity.viewModel.CommunityRepairViewModel";
}
