/*
 * Sets PrivateMessagesFragment.userService2 by a direct field write in a static method; the
 * constructor only stores the provider, and the instance must be non-null.
 */
package com.norladex.cloudCommunity.fragment;

import com.norladex.cloudCommunity.account.data.UserService2;

import javax.inject.Provider;

public final class PrivateMessagesFragmentMembersInjector
{
    private final Provider<UserService2> userService2Provider;


    public PrivateMessagesFragmentMembersInjector(
            Provider<UserService2> userService2Provider) {
        this.userService2Provider = userService2Provider;
    }

    public static void injectUserService2(PrivateMessagesFragment instance, UserService2 userService2)
    {
        instance.userService2 = userService2;
    }
}
