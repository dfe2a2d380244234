/*
 * Sets three fields of a RegisterNameActivity: logoutUseCase, loginUser and userService2. Each has
 * its own static setter that assigns the given value as is, with no null check, and the setters
 * can run in any order. The constructor stores one raw Provider per field.
 */
package com.norladex.cloudCommunity.activities;

import dagger.internal.Provider;
import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.model.user.LoginUser;


import usecase.LogoutUseCase;

public final class RegisterNameActivityMembersInjector {
  private final Provider logoutUseCaseProvider;

  private final Provider loginUserProvider;

  private final Provider userService2Provider;

  /**
   * All three parameters share the raw type Provider, so the compiler cannot catch two arguments
   * passed in the wrong order; keep them as logout use case, login user, user service.
   */
  public RegisterNameActivityMembersInjector(Provider logoutUseCaseProvider,
      Provider loginUserProvider, Provider userService2Provider) {
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.loginUserProvider = loginUserProvider;
    this.userService2Provider = userService2Provider;
  }

  public static void injectLogoutUseCase(RegisterNameActivity instance,
      LogoutUseCase logoutUseCase) {
    instance.logoutUseCase = logoutUseCase;
  }

  public static void injectLoginUser(RegisterNameActivity instance, LoginUser loginUser) {
    instance.loginUser = loginUser;
  }

  public static void injectUserService2(RegisterNameActivity instance, UserService2 userService2) {
    instance.userService2 = userService2;
  }
}
