/*
 * Keeps providers for a CommunityListActivity's UserService2 and LoginUser and offers static
 * setters that write each value straight into the activity's field. No instance is needed to call
 * them.
 */
package com.norladex.cloudCommunity.activities;

import dagger.internal.Provider;
import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.model.user.LoginUser;


public final class CommunityListMembersInjector {
    private final Provider userService2Provider;
    private final Provider loginUserProvider;

    public CommunityListMembersInjector(Provider userService2Provider, Provider loginUserProvider) {
        this.userService2Provider = userService2Provider;
        this.loginUserProvider = loginUserProvider;
    }

    /**
     * Assigns whatever is passed, null included, replacing any earlier value.
     */
    public static void injectLoginUser(CommunityListActivity instance, LoginUser loginUser) {
        instance.loginUser = loginUser;
    }

    public static void injectUserService2(CommunityListActivity instance, UserService2 userService2) {
        instance.userService2 = userService2;
    }
}
