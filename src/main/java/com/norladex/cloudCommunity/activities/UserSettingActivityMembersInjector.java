package com.norladex.cloudCommunity.activities;

import dagger.internal.Provider;
import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.model.user.LoginUser;


import usecase.LogoutUseCase;

/**
 * 用户设置界面注入器
 * 用于向UserSettingActivity类注入成员。
 */
public final class UserSettingActivityMembersInjector {
  /**
   * 用例：登出
   * 用例：登出成员注入
   *
   */
  private final Provider logoutUseCaseProvider;

  /**
   * 用户
   * 用户成员注入
   *
   */
  private final Provider loginUserProvider;

  /**
   * 用户账号服务
   * 用户服务成员注入
   *
   */
  private final Provider userService2Provider;

  /**
   * 创建一个新的UserSettingActivityMembersInjector
   *
   * @param logoutUseCaseProvider 登出用例提供者
   * @param loginUserProvider 登录用户提供者
   * @param userService2Provider 用户服务2提供者
   */
  public UserSettingActivityMembersInjector(Provider logoutUseCaseProvider,
      Provider loginUserProvider, Provider userService2Provider) {
    // The parameter order is logout, login user, then user service. All three share type Provider, so a
    // swapped argument still compiles.
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.loginUserProvider = loginUserProvider;
    this.userService2Provider = userService2Provider;
  }

  /**
   * 注入UserSettingActivity的登出用例
   *
   * @param instance UserSettingActivity实例
   * @param logoutUseCase 登出用例
   */
  public static void injectLogoutUseCase(UserSettingActivity instance, LogoutUseCase logoutUseCase) {
    // Setters write the field directly with no null check. A null clears it, and a repeat call
    // overwrites it.
    instance.logoutUseCase = logoutUseCase;
  }

  /**
   * 注入UserSettingActivity的用户
   *
   * @param instance UserSettingActivity实例
   * @param loginUser 用户
   */
  public static void injectLoginUser(UserSettingActivity instance, LoginUser loginUser) {
    instance.loginUser = loginUser;
  }

  /**
   * 注入UserSettingActivity的用户服务
   *
   * @param instance UserSettingActivity实例
   * @param userService2 用户服务
   */
  public static void injectUserService2(UserSettingActivity instance, UserService2 userService2) {
    instance.userService2 = userService2;
  }
}
