package com.norladex.cloudCommunity.activities;

import com.norladex.cloudCommunity.model.user.LoginUser;

import de.g_2;

/**
 * The static setter writes the field directly, so AppInfoActivity.loginUser must not be private.
 */
public final class AppInfoActivityMembersInjector {
  private final g_2 loginUserProvider;

  public AppInfoActivityMembersInjector(g_2 loginUserProvider) {
    this.loginUserProvider = loginUserProvider;
  }

  public static void injectLoginUser(AppInfoActivity instance, LoginUser loginUser) {
    instance.loginUser = loginUser;
  }
}
