package com.norladex.cloudCommunity.activities;

import dagger.internal.Provider;
import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.model.user.LoginUser;


/**
 * 图片编辑活动
 */
public final class PhotoCropActivityMembersInjector {
  private final Provider loginUserProvider;

  /**
   * 用户账号服务
   */
  private final Provider userService2Provider;

  /**
   * Both providers share type Provider, so swapping the arguments still compiles.
   */
  public PhotoCropActivityMembersInjector(Provider loginUserProvider,
      Provider userService2Provider) {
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
