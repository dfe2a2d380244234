/*
 * Declares the injector that fills in a CommunityListActivity's members.
 */
package com.norladex.cloudCommunity.activities;

public interface CommunityListInjector {
    void inject(CommunityListActivity activity);
}
