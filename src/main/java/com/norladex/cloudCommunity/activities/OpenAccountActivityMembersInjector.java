/*
 * Writes a LoginUser into an OpenAccountActivity's loginUser field through the static
 * injectLoginUser, which needs no instance of this class to be used.
 */
package com.norladex.cloudCommunity.activities;

import dagger.internal.Provider;
import com.norladex.cloudCommunity.model.user.LoginUser;


public final class OpenAccountActivityMembersInjector {
  private final Provider loginUserProvider;

  public OpenAccountActivityMembersInjector(Provider loginUserProvider) {
    this.loginUserProvider = loginUserProvider;
  }

  public static void injectLoginUser(OpenAccountActivity instance, LoginUser loginUser) {
    instance.loginUser = loginUser;
  }
}
