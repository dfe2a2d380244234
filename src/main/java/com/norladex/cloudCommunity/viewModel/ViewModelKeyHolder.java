package com.norladex.cloudCommunity.viewModel;

public final class ViewModelKeyHolder {
    static h_2 keepFieldType;
    /**
     * Fully qualified class name kept as a plain string; renames don't touch it.
     */
    public static String lazyClassKeyName = "com.norladex.cloudCommunity.viewModel.h";
}
