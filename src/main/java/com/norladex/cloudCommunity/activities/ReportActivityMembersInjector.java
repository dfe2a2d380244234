package com.norladex.cloudCommunity.activities;

import dagger.internal.Provider;
import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.model.user.LoginUser;


/**
 * 举报活动注入器
 */
public final class ReportActivityMembersInjector {
  /**
   * 用户账号服务
   */
  private final Provider userService2Provider;

  private final Provider loginUserProvider;

  /**
   * Both providers share type Provider, so swapping the arguments still compiles.
   */
  public ReportActivityMembersInjector(Provider userService2Provider,
      Provider loginUserProvider) {
    this.userService2Provider = userService2Provider;
    this.loginUserProvider = loginUserProvider;
  }

  /**
   * Injects {@code LoginUser} at {@code ReportActivity.loginUser}.
   */
  public static void injectLoginUser(ReportActivity instance, LoginUser loginUser) {
    // Writes the field directly with no null check. A null clears it, and a repeat call overwrites
    // it.
    instance.loginUser = loginUser;
  }

  /**
   * Injects {@code UserService2} at {@code ReportActivity.userService2}.
   */
  public static void injectUserService2(ReportActivity instance, UserService2 userService2) {
    instance.userService2 = userService2;
  }
}
