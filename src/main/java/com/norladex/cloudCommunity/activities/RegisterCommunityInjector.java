/*
 * Declares the injector that fills in a RegisterCommunityActivity's members.
 */
package com.norladex.cloudCommunity.activities;

public interface RegisterCommunityInjector {
    void inject(RegisterCommunityActivity activity);
}
