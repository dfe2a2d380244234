/*
 * Holds providers for LoginUser and DeviceInfo and exposes static helpers that assign those values
 * straight into an AchievementActivity's fields.
 */
package com.norladex.cloudCommunity.activities.Achievement;

import javax.inject.Provider;
import com.norladex.cloudCommunity.model.user.LoginUser;


import app.util.DeviceInfo;

public final class AchievementActivityMembersInjector {

    private final Provider<LoginUser> loginUserProvider;
    private final Provider<DeviceInfo> deviceUtilsProvider;

    public AchievementActivityMembersInjector(Provider<LoginUser> loginUserProvider, Provider<DeviceInfo> deviceUtilsProvider) {
        this.loginUserProvider = loginUserProvider;
        this.deviceUtilsProvider = deviceUtilsProvider;
    }

    /**
     * Direct field writes mean AchievementActivity's deviceUtils and loginUser must stay
     * non-private and visible from this package.
     */
    public static void injectDeviceUtils(AchievementActivity instance, DeviceInfo deviceUtils) {
        instance.deviceUtils = deviceUtils;
    }

    public static void injectLoginUser(AchievementActivity instance, LoginUser loginUser) {
        instance.loginUser = loginUser;
    }
}
