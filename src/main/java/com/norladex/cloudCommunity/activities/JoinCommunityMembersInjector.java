/*
 * Keeps three providers for a JoinCommunityAndRegisterActivity's logout use case, login user and
 * UserService2, and offers static setters that write each dependency straight into the matching
 * activity field. The setters need no instance and assign whatever is passed, null included.
 */
package com.norladex.cloudCommunity.activities;

import dagger.internal.Provider;
import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.model.user.LoginUser;


import usecase.LogoutUseCase;

public final class JoinCommunityMembersInjector {
    private final Provider logoutUseCaseProvider;
    private final Provider loginUserProvider;
    private final Provider userService2Provider;

    public JoinCommunityMembersInjector(Provider logoutUseCaseProvider, Provider loginUserProvider, Provider userService2Provider) {
        this.logoutUseCaseProvider = logoutUseCaseProvider;
        this.loginUserProvider = loginUserProvider;
        this.userService2Provider = userService2Provider;
    }

    /**
     * Overwrites any value already in the field without checking it.
     */
    public static void injectLoginUser(JoinCommunityAndRegisterActivity instance, LoginUser loginUser) {
        instance.loginUser = loginUser;
    }

    /**
     * Each setter touches only its own field, so the three can run in any order.
     */
    public static void injectLogoutUseCase(JoinCommunityAndRegisterActivity instance, LogoutUseCase logoutUseCase) {
        instance.logoutUseCase = logoutUseCase;
    }

    public static void injectUserService2(JoinCommunityAndRegisterActivity instance, UserService2 userService2) {
        instance.userService2 = userService2;
    }
}
