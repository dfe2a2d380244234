package com.norladex.cloudCommunity.norvalioEvent;

import com.norladex.cloudCommunity.model.user.LoginUser;

public final class EventAddressFragmentMembersInjector {

    private final de.Provider loginUserProvider;

    public EventAddressFragmentMembersInjector(de.Provider loginUserProvider) {
        this.loginUserProvider = loginUserProvider;
    }

    /**
     * Writes the field directly; loginUser must stay non-private and in this package.
     */
    public static void injectLoginUser(EventAddressFragment instance, LoginUser loginUser) 
    {
        instance.loginUser = loginUser;
    }
}
