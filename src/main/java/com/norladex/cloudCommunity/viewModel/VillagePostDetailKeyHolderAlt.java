/*
 * Pairs a static field typed as VillagePostDetailViewModel with a public string that holds its
 * qualified class name.
 */
package com.norladex.cloudCommunity.viewModel;

public final class VillagePostDetailKeyHolderAlt {
    static VillagePostDetailViewModel keepFieldType;
    public static String lazyClassKeyName = "com.norladex.cloudCommunity.viewModel.VillagePostDetailViewModel";
}
