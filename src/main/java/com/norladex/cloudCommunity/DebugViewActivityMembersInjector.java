package com.norladex.cloudCommunity;

import com.norladex.cloudCommunity.model.user.LoginUser;

public final class DebugViewActivityMembersInjector {
  private final de.g_2 loginUserProvider;

  public DebugViewActivityMembersInjector(de.g_2 loginUserProvider) {
    this.loginUserProvider = loginUserProvider;
  }

  /**
   * Assigns the field directly, so DebugViewActivity.loginUser must stay non-private.
   */
  public static void injectLoginUser(DebugViewActivity instance, LoginUser loginUser) {
    instance.loginUser = loginUser;
  }
}
