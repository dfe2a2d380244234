package com.norladex.cloudCommunity.activities;

import com.norladex.cloudCommunity.model.user.LoginUser;

import de.g_2;

/**
 * The static setter assigns the field directly, so OpenAccountActivity.loginUser must stay
 * non-private.
 */
public final class OpenAccountActivityMembersInjector {
  private final g_2 loginUserProvider;

  public OpenAccountActivityMembersInjector(g_2 loginUserProvider) {
    this.loginUserProvider = loginUserProvider;
  }

  public static void injectLoginUser(OpenAccountActivity instance, LoginUser loginUser) {
    instance.loginUser = loginUser;
  }
}
