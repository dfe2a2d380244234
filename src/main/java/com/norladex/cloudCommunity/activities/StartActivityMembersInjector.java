/*
 * Fills five fields of a StartActivity: the system setting manager, the version manager, the login
 * user, the logout use case and userService2. Each has one static setter that assigns the given
 * value as is. The setters are independent of each other, so their order does not matter. The
 * constructor only keeps one raw Provider per field.
 */
package com.norladex.cloudCommunity.activities;

import dagger.internal.Provider;
import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.utils.SystemSettingManager;
import com.norladex.cloudCommunity.utils.VersionManager;


import usecase.LogoutUseCase;

public final class StartActivityMembersInjector {
  private final Provider systemSettingManagerProvider;

  private final Provider versionManagerProvider;

  private final Provider loginUserProvider;

  private final Provider logoutUseCaseProvider;

  private final Provider userService2Provider;

  /**
   * All five parameters are raw Provider, so the compiler does not check their order; it must
   * match the fields they are stored in.
   */
  public StartActivityMembersInjector(Provider systemSettingManagerProvider,
      Provider versionManagerProvider, Provider loginUserProvider,
      Provider logoutUseCaseProvider,
      Provider userService2Provider) {
    this.systemSettingManagerProvider = systemSettingManagerProvider;
    this.versionManagerProvider = versionManagerProvider;
    this.loginUserProvider = loginUserProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.userService2Provider = userService2Provider;
  }

  /**
   * Writes the field on the given instance directly, so that field must be visible within this
   * package; a null instance throws NullPointerException.
   */
  public static void injectSystemSettingManager(StartActivity instance,
      SystemSettingManager systemSettingManager) {
    instance.systemSettingManager = systemSettingManager;
  }

  public static void injectVersionManager(StartActivity instance,
      VersionManager versionManager) {
    instance.versionManager = versionManager;
  }

  public static void injectLoginUser(StartActivity instance, LoginUser loginUser) {
    instance.loginUser = loginUser;
  }

  public static void injectLogoutUseCase(StartActivity instance, LogoutUseCase logoutUseCase) {
    instance.logoutUseCase = logoutUseCase;
  }

  public static void injectUserService2(StartActivity instance, UserService2 userService2) {
    instance.userService2 = userService2;
  }
}
