package com.norladex.cloudCommunity.registerCommunity.ui;

/**
 * Keeps the view model type and the class name used as its lazy map key.
 */
public final class RegisterCommunityViewModelKeyHolderAlt {
    static RegisterCommunityViewModel keepFieldType;

    /**
     * Holds the same string as RegisterCommunityViewModelKeyHolder. Change the two together.
     */
    public static String lazyClassKeyName = "com.norladex.cloudCommunity.registerCommunity.ui.RegisterCommunityViewModel";
}
