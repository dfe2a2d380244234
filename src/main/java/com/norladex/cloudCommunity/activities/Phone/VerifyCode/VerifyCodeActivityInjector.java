package com.norladex.cloudCommunity.activities.Phone.VerifyCode;

import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.activities.Phone.PhoneVerifyApi;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.utils.LocalCacheHelper;

/**
 * Providers are kept in constructor order: login user, cache helper, user service, model. Each
 * static method writes its value straight into the activity field, null included. submitVerifyCode
 * and the success path use these fields without null checks.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VerifyCodeActivityInjector {
  private final de.g_2 loginUserProvider;

  private final de.g_2 localCacheHelper2Provider;

  private final de.g_2 userService2Provider;

  private final de.g_2 modelProvider;

  public VerifyCodeActivityInjector(de.g_2 loginUserProvider,
      de.g_2 localCacheHelper2Provider,
      de.g_2 userService2Provider, de.g_2 modelProvider) {
    this.loginUserProvider = loginUserProvider;
    this.localCacheHelper2Provider = localCacheHelper2Provider;
    this.userService2Provider = userService2Provider;
    this.modelProvider = modelProvider;
  }

  public static void injectLoginUser(VerifyCodeActivity instance, LoginUser loginUser) {
    instance.loginUser = loginUser;
  }

  public static void injectLocalCacheHelper2(VerifyCodeActivity instance,
      LocalCacheHelper localCacheHelper2) {
    instance.localCacheHelper2 = localCacheHelper2;
  }

  public static void injectUserService2(VerifyCodeActivity instance, UserService2 userService2) {
    instance.userService2 = userService2;
  }

  public static void injectModel(VerifyCodeActivity instance, PhoneVerifyApi model) {
    instance.model = model;
  }
}
