package com.norladex.cloudCommunity.activities;

import com.norladex.cloudCommunity.model.user.LoginUser;

import de.g_2;

/**
 * Assigns loginUser directly to the activity's field; a null argument is stored as is.
 */
public final class NotifySettingMembersInjector {
    private final g_2 loginUserProvider;

    public NotifySettingMembersInjector(g_2 loginUserProvider) {
        this.loginUserProvider = loginUserProvider;
    }

    public static void injectLoginUser(NotifySettingActivity instance, LoginUser loginUser) {
        instance.loginUser = loginUser;
    }
}
