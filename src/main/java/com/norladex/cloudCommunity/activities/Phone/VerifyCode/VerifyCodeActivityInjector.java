/*
 * Static helpers write LoginUser, LocalCacheHelper, UserService2 and PhoneVerifyApi instances into
 * VerifyCodeActivity's package-private fields, while the constructor only stores four raw
 * providers.
 */
package com.norladex.cloudCommunity.activities.Phone.VerifyCode;

import dagger.internal.Provider;
import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.activities.Phone.PhoneVerifyApi;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.utils.LocalCacheHelper;

/**
 * These suppressions cover the raw Provider field types.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VerifyCodeActivityInjector {
  private final Provider loginUserProvider;

  private final Provider localCacheHelper2Provider;

  private final Provider userService2Provider;

  private final Provider modelProvider;

  public VerifyCodeActivityInjector(Provider loginUserProvider,
      Provider localCacheHelper2Provider,
      Provider userService2Provider, Provider modelProvider) {
    this.loginUserProvider = loginUserProvider;
    this.localCacheHelper2Provider = localCacheHelper2Provider;
    this.userService2Provider = userService2Provider;
    this.modelProvider = modelProvider;
  }

  // A plain field assignment with no null check, so passing null leaves the activity's field null.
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

  // Supplies the API that submitVerifyCode calls, so it must be set before the fourth code box
  // fills.
  public static void injectModel(VerifyCodeActivity instance, PhoneVerifyApi model) {
    instance.model = model;
  }
}
