/*
 * Pairs a static field typed as EditVillagePostViewModel with a public string that holds its
 * qualified class name.
 */
package com.norladex.cloudCommunity.viewModel;

public final class EditVillagePostKeyHolderAlt {
    static EditVillagePostViewModel keepFieldType;
    public static String lazyClassKeyName = "com.norladex.cloudCommunity.viewModel.EditVillagePostViewModel";
}
