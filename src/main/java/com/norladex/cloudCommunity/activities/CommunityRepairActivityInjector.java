/*
 * Declares the injector that fills in a CommunityRepairActivity's members.
 */
package com.norladex.cloudCommunity.activities;

public interface CommunityRepairActivityInjector {
    void inject(CommunityRepairActivity activity);
}
