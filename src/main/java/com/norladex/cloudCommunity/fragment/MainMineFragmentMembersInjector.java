/*
 * Sets a MainMineFragment's userService2 and loginUser fields directly through two static methods;
 * the constructor only stores the two providers.
 */
package com.norladex.cloudCommunity.fragment;

import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.model.user.LoginUser;

import javax.inject.Provider;

public final class MainMineFragmentMembersInjector
{
    private final Provider<UserService2> userService2Provider;
    private final Provider<LoginUser> loginUserProvider;


    public MainMineFragmentMembersInjector(
            Provider<UserService2> userService2Provider, Provider<LoginUser> loginUserProvider)
    {
        this.userService2Provider = userService2Provider;
        this.loginUserProvider = loginUserProvider;
    }

    /**
     * These are plain field writes, so they need a non-null instance and fields visible within
     * this package.
     */
    public static void injectLoginUser(MainMineFragment instance, LoginUser loginUser)
    {
        instance.loginUser = loginUser;
    }

    public static void injectUserService2(MainMineFragment instance, UserService2 userService2)
    {
        instance.userService2 = userService2;
    }
}
