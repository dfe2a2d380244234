/*
 * Keeps providers for a UserProfileActivity's UserService2, LoginUser and DeviceInfo, and offers
 * static setters that write each value straight into the activity's field. The setters need no
 * instance and replace any earlier value.
 */
package com.norladex.cloudCommunity.activities;

import dagger.internal.Provider;
import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.model.user.LoginUser;


import app.util.DeviceInfo;

public final class UserProfileMembersInjector {
    private final Provider userService2Provider;
    private final Provider loginUserProvider;
    private final Provider deviceUtilsProvider;

    public UserProfileMembersInjector(Provider userService2Provider, Provider loginUserProvider, Provider deviceUtilsProvider) {
        this.userService2Provider = userService2Provider;
        this.loginUserProvider = loginUserProvider;
        this.deviceUtilsProvider = deviceUtilsProvider;
    }

    /**
     * The parameter is a DeviceInfo, stored in the field named deviceUtils; null is stored as
     * given.
     */
    public static void injectDeviceUtils(UserProfileActivity instance, DeviceInfo deviceUtils) {
        instance.deviceUtils = deviceUtils;
    }

    public static void injectLoginUser(UserProfileActivity instance, LoginUser loginUser) {
        instance.loginUser = loginUser;
    }

    public static void injectUserService2(UserProfileActivity instance, UserService2 userService2) {
        instance.userService2 = userService2;
    }
}
