/*
 * Static helpers assign UserService2, LoginUser and LocalCacheHelper instances straight into a
 * PhoneLoginActivity's fields, while the constructor only stores three raw providers.
 */
package com.norladex.cloudCommunity.activities.Phone.Login;

import dagger.internal.Provider;
import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.utils.LocalCacheHelper;

/**
 * These suppressions are needed because the Provider fields are raw types.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhoneLoginActivityInjector {
  private final Provider userService2Provider;

  private final Provider loginUserProvider;

  private final Provider localCacheHelper2Provider;

  public PhoneLoginActivityInjector(Provider userService2Provider,
      Provider loginUserProvider, Provider localCacheHelper2Provider) {
    this.userService2Provider = userService2Provider;
    this.loginUserProvider = loginUserProvider;
    this.localCacheHelper2Provider = localCacheHelper2Provider;
  }

  // A direct field write, so the activity's field must stay visible to this package; a null
  // argument simply leaves the field null.
  public static void injectUserService2(PhoneLoginActivity instance, UserService2 userService2) {
    instance.userService2 = userService2;
  }

  public static void injectLoginUser(PhoneLoginActivity instance, LoginUser loginUser) {
    instance.loginUser = loginUser;
  }

  public static void injectLocalCacheHelper2(PhoneLoginActivity instance,
      LocalCacheHelper localCacheHelper2) {
    instance.localCacheHelper2 = localCacheHelper2;
  }
}
