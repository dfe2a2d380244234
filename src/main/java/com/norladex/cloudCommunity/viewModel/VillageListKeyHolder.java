/*
 * Pairs a static field typed as VillageListViewModel with a public string that holds its class
 * name.
 */
package com.norladex.cloudCommunity.viewModel;

public final class VillageListKeyHolder {
    static VillageListViewModel keepFieldType;
    public static String lazyClassKeyName = "com.norladex.cloudCommunity.viewModel.VillageListViewModel";
}
