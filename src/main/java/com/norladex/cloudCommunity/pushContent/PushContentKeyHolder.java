package com.norladex.cloudCommunity.pushContent;

/**
 * Keeps the view model type and the class name used as its lazy map key.
 */
public final class PushContentKeyHolder {
    static PushContentViewModel keepFieldType;

    /**
     * Public and not final, so any code can reassign this key at runtime.
     */
    public static String lazyClassKeyName = "com.norladex.cloudCommunity.pushContent.PushContentViewModel";
}
