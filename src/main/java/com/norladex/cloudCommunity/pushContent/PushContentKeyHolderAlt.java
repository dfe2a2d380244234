package com.norladex.cloudCommunity.pushContent;

/**
 * Keeps the view model type and the class name used as its lazy map key.
 */
public final class PushContentKeyHolderAlt {
    static PushContentViewModel keepFieldType;

    /**
     * Holds the same string as PushContentKeyHolder. Change the two together.
     */
    public static String lazyClassKeyName = "com.norladex.cloudCommunity.pushContent.PushContentViewModel";
}
