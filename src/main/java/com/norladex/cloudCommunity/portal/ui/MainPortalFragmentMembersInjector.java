/*
 * Stores seven dependency Providers and offers one static setter per dependency, each writing its
 * argument straight into a package-visible field of MainPortalFragment. Field and parameter names
 * must stay in step with MainPortalFragment, since the setters assign those fields by name.
 */
package com.norladex.cloudCommunity.portal.ui;

import dagger.internal.Provider;
import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.model.villagePost.VillagePostService;
import com.norladex.cloudCommunity.portal.domain.PortalItemsRepo;
import com.norladex.cloudCommunity.utils.LocalCacheHelper;


import app.util.DeviceInfo;
import app.portal.badge.PortalBadgeCoordinator;

public final class MainPortalFragmentMembersInjector {
  /**
   * Raw Provider types, so the value types come from the setter signatures, not from these fields.
   */
  private final Provider portalItemsRepoProvider;

  private final Provider deviceUtilsProvider;

  private final Provider badgeRepositoryProvider;

  private final Provider loginUserProvider;

  private final Provider userService2Provider;

  private final Provider villagePostServiceProvider;

  private final Provider localCacheHelper2Provider;

  /**
   * Argument order fixes which provider lands in which field; swapping two arguments still
   * compiles because every parameter has the same raw type.
   */
  public MainPortalFragmentMembersInjector(Provider portalItemsRepoProvider,
      Provider deviceUtilsProvider,
      Provider badgeRepositoryProvider,
      Provider loginUserProvider, Provider userService2Provider,
      Provider villagePostServiceProvider,
      Provider localCacheHelper2Provider) {
    this.portalItemsRepoProvider = portalItemsRepoProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
    this.badgeRepositoryProvider = badgeRepositoryProvider;
    this.loginUserProvider = loginUserProvider;
    this.userService2Provider = userService2Provider;
    this.villagePostServiceProvider = villagePostServiceProvider;
    this.localCacheHelper2Provider = localCacheHelper2Provider;
  }

  /**
   * Assigns with no null check, so a null argument clears the field.
   */
  public static void injectPortalItemsRepo(MainPortalFragment instance, PortalItemsRepo portalItemsRepo) {
    instance.portalItemsRepo = portalItemsRepo;
  }

  public static void injectDeviceUtils(MainPortalFragment instance, DeviceInfo deviceUtils) {
    instance.deviceUtils = deviceUtils;
  }

  public static void injectBadgeRepository(MainPortalFragment instance,
      PortalBadgeCoordinator badgeRepository) {
    instance.badgeRepository = badgeRepository;
  }

  public static void injectLoginUser(MainPortalFragment instance, LoginUser loginUser) {
    instance.loginUser = loginUser;
  }

  /**
   * Named injectUserService but writes the userService2 field.
   */
  public static void injectUserService(MainPortalFragment instance, UserService2 userService2) {
    instance.userService2 = userService2;
  }

  public static void injectVillagePostService(MainPortalFragment instance,
      VillagePostService villagePostService) {
    instance.villagePostService = villagePostService;
  }

  public static void injectLocalCacheHelper(MainPortalFragment instance,
      LocalCacheHelper localCacheHelper2) {
    // Field is localCacheHelper2, matching the provider name localCacheHelper2Provider rather than
    // the setter name.
    instance.localCacheHelper2 = localCacheHelper2;
  }
}
