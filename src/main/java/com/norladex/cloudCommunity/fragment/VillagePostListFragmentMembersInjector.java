/*
 * Writes a LoginUser straight into a VillagePostListFragment's loginUser field from a static
 * method; the constructor only keeps the provider given to it.
 */
package com.norladex.cloudCommunity.fragment;

import com.norladex.cloudCommunity.model.user.LoginUser;

import javax.inject.Provider;

public final class VillagePostListFragmentMembersInjector {
    private final Provider<LoginUser> loginUserProvider;

    public VillagePostListFragmentMembersInjector(Provider<LoginUser> loginUserProvider) {
        this.loginUserProvider = loginUserProvider;
    }

    public static void injectLoginUser(VillagePostListFragment instance, LoginUser loginUser)
    {
        instance.loginUser = loginUser;
    }


}
