/*
 * Sets an EventAddressFragment's loginUser field from a given LoginUser through a static helper;
 * the constructor only keeps the provider it receives.
 */
package com.norladex.cloudCommunity.norvalioEvent;

import dagger.internal.Provider;
import com.norladex.cloudCommunity.model.user.LoginUser;

public final class EventAddressFragmentMembersInjector {

    private final Provider loginUserProvider;

    public EventAddressFragmentMembersInjector(Provider loginUserProvider) {
        this.loginUserProvider = loginUserProvider;
    }

    public static void injectLoginUser(EventAddressFragment instance, LoginUser loginUser) 
    {
        instance.loginUser = loginUser;
    }
}
