package com.norladex.cloudCommunity.activities;

/**
 * Contract for supplying dependencies into a UserProfileActivity instance.
 */
public interface UserProfileInjector {
    void inject(UserProfileActivity activity);
}
