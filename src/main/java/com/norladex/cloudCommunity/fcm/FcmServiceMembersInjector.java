/*
 * Static setters that write each dependency directly into an FCMListenerService's fields. They
 * compile only because the class shares the package, where loginUser, localCacheHelper2 and
 * userService2 are package-private. The constructor just stores four providers, one per field.
 */
package com.norladex.cloudCommunity.fcm;

import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.utils.LocalCacheHelper;

import app.portal.badge.PortalBadgeCoordinator;
import dagger.internal.Provider;

public final class FcmServiceMembersInjector {
  private final Provider badgeRepositoryProvider;

  private final Provider loginUserProvider;

  private final Provider localCacheHelper2Provider;

  private final Provider userService2Provider;

  public FcmServiceMembersInjector(Provider badgeRepositoryProvider,
      Provider loginUserProvider,
      Provider localCacheHelper2Provider,
      Provider userService2Provider) {
    this.badgeRepositoryProvider = badgeRepositoryProvider;
    this.loginUserProvider = loginUserProvider;
    this.localCacheHelper2Provider = localCacheHelper2Provider;
    this.userService2Provider = userService2Provider;
  }

  /**
   * Each inject method overwrites its field unconditionally, with no null check, so a second call
   * replaces the earlier value.
   */
  public static void injectBadgeRepository(FCMListenerService instance,
      PortalBadgeCoordinator badgeRepository) {
    instance.badgeRepository = badgeRepository;
  }

  public static void injectLoginUser(FCMListenerService instance, LoginUser loginUser) {
    instance.loginUser = loginUser;
  }

  public static void injectLocalCacheHelper2(FCMListenerService instance,
      LocalCacheHelper localCacheHelper2) {
    instance.localCacheHelper2 = localCacheHelper2;
  }

  public static void injectUserService2(FCMListenerService instance, UserService2 userService2) {
    instance.userService2 = userService2;
  }
}
