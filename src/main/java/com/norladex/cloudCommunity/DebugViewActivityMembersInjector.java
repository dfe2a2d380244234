/*
 * Handles injection for DebugViewActivity. Its static setter writes the given LoginUser into the
 * activity's loginUser field without any check, and the constructor stores the matching provider.
 */
package com.norladex.cloudCommunity;

import dagger.internal.Provider;
import com.norladex.cloudCommunity.model.user.LoginUser;

public final class DebugViewActivityMembersInjector {
  private final Provider loginUserProvider;

  public DebugViewActivityMembersInjector(Provider loginUserProvider) {
    this.loginUserProvider = loginUserProvider;
  }

  public static void injectLoginUser(DebugViewActivity instance, LoginUser loginUser) {
    instance.loginUser = loginUser;
  }
}
