/*
 * Writes a LoginUser into an AppInfoActivity's loginUser field through the static injectLoginUser,
 * which needs no instance of this class to be used.
 */
package com.norladex.cloudCommunity.activities;

import dagger.internal.Provider;
import com.norladex.cloudCommunity.model.user.LoginUser;


public final class AppInfoActivityMembersInjector {
  private final Provider loginUserProvider;

  public AppInfoActivityMembersInjector(Provider loginUserProvider) {
    this.loginUserProvider = loginUserProvider;
  }

  public static void injectLoginUser(AppInfoActivity instance, LoginUser loginUser) {
    instance.loginUser = loginUser;
  }
}
