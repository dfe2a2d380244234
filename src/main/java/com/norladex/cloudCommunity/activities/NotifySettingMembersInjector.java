/*
 * Keeps a LoginUser provider and offers a static setter that writes a LoginUser straight into a
 * NotifySettingActivity's field, replacing any earlier value.
 */
package com.norladex.cloudCommunity.activities;

import dagger.internal.Provider;
import com.norladex.cloudCommunity.model.user.LoginUser;


public final class NotifySettingMembersInjector {
    private final Provider loginUserProvider;

    public NotifySettingMembersInjector(Provider loginUserProvider) {
        this.loginUserProvider = loginUserProvider;
    }

    public static void injectLoginUser(NotifySettingActivity instance, LoginUser loginUser) {
        instance.loginUser = loginUser;
    }
}
