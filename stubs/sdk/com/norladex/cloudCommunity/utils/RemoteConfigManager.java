/*
 * Stand-in for the app's Firebase Remote Config holder: com.google.firebase:firebase-config is not served
 * by the registry, so no remote values are ever fetched. Every key reads as unset (null), and callers
 * fall back to their built-in default, as they do before the first fetch.
 */
package com.norladex.cloudCommunity.utils;

public class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }

    /** Null: no value was fetched for the key. */
    public String getString(String key) {
        return null;
    }
}
