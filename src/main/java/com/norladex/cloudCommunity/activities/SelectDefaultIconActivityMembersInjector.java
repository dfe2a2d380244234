/*
 * Holds the single UserService2 provider for SelectDefaultIconActivity and exposes a static method
 * that writes that service into an activity.
 */
package com.norladex.cloudCommunity.activities;

import dagger.internal.Provider;
import com.norladex.cloudCommunity.account.data.UserService2;


/**
 * 选择默认头像界面
 */
public final class SelectDefaultIconActivityMembersInjector {
  /**
   * 用户账号服务
   */
  private final Provider userService2Provider;

  public SelectDefaultIconActivityMembersInjector(Provider userService2Provider) {
    this.userService2Provider = userService2Provider;
  }

  /**
   * Injects {@code UserService2} at {@code SelectDefaultIconActivity.userService2}.
   */
  public static void injectUserService2(SelectDefaultIconActivity instance,
      UserService2 userService2) {
    // A plain field write with no null check: passing null leaves the field null.
    instance.userService2 = userService2;
  }
}
