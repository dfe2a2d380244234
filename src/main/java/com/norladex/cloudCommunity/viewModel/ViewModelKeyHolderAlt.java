/*
 * Pairs a static field typed as ItemBorrowingViewModel with a public string that holds its class
 * name.
 */
package com.norladex.cloudCommunity.viewModel;

public final class ViewModelKeyHolderAlt {
    static ItemBorrowingViewModel keepFieldType;
    public static String lazyClassKeyName = "com.norladex.cloudCommunity.viewModel.ItemBorrowingViewModel";
}
