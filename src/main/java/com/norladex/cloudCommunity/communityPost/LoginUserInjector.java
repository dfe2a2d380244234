/*
 * Injects the logged-in user into a CommunityPostActivity by assigning its loginUser field
 * directly, which needs that field to be reachable from this package.
 */
package com.norladex.cloudCommunity.communityPost;

import com.norladex.cloudCommunity.model.user.LoginUser;

import dagger.internal.Provider;

public final class LoginUserInjector {
    private final Provider<LoginUser> loginUserProvider;

    public LoginUserInjector(Provider<LoginUser> loginUserProvider) {
        this.loginUserProvider = loginUserProvider;
    }

    public static void injectLoginUser(CommunityPostActivity instance, LoginUser loginUser) {
        instance.loginUser = loginUser;
    }
}
