/*
 * Pairs a static field typed as VillagePostViewModel with a public string that holds its class
 * name.
 */
package com.norladex.cloudCommunity.viewModel;

public final class VillagePostKeyHolderAlt {
    static VillagePostViewModel keepFieldType;
    public static String lazyClassKeyName = "com.norladex.cloudCommunity.viewModel.VillagePostViewModel";
}
