package com.norladex.cloudCommunity.activities;

import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.model.user.LoginUser;

import de.g_2;

/**
 * 举报活动注入器
 */
public final class ReportActivityMembersInjector {
  /**
   * 用户账号服务
   */
  private final g_2 userService2Provider;

  private final g_2 loginUserProvider;

  /**
   * Both providers share type g_2, so swapping the arguments still compiles.
   */
  public ReportActivityMembersInjector(g_2 userService2Provider,
      g_2 loginUserProvider) {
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
