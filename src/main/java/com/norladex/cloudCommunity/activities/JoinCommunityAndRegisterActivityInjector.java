/*
 * Declares the injector that fills in a JoinCommunityAndRegisterActivity's members.
 */
package com.norladex.cloudCommunity.activities;

public interface JoinCommunityAndRegisterActivityInjector {
    void inject(JoinCommunityAndRegisterActivity activity);
}
