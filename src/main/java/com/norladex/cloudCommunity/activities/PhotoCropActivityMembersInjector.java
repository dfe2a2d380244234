package com.norladex.cloudCommunity.activities;

import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.model.user.LoginUser;

import de.g_2;

/**
 * 图片编辑活动
 */
public final class PhotoCropActivityMembersInjector {
  private final g_2 loginUserProvider;

  /**
   * 用户账号服务
   */
  private final g_2 userService2Provider;

  /**
   * Both providers share type g_2, so swapping the arguments still compiles.
   */
  public PhotoCropActivityMembersInjector(g_2 loginUserProvider,
      g_2 userService2Provider) {
    this.loginUserProvider = loginUserProvider;
    this.userService2Provider = userService2Provider;
  }

  /**
   * Injects {@code LoginUser} at {@code PhotoCropActivity.loginUser}.
   */
  public static void injectLoginUser(PhotoCropActivity instance, LoginUser loginUser) {
    // Writes the field directly with no null check. A null clears it, and a repeat call overwrites
    // it.
    instance.loginUser = loginUser;
  }

  /**
   * Injects {@code UserService2} at {@code PhotoCropActivity.userService2}.
   */
  public static void injectUserService2(PhotoCropActivity instance, UserService2 userService2) {
    instance.userService2 = userService2;
  }
}
