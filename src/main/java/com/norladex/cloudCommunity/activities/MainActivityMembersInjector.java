/*
 * Assigns MainActivity's six injected fields. The constructor stores one Provider per dependency.
 * Each static inject method writes a single field on the given instance, so a caller can inject
 * members individually in any order.
 */
package com.norladex.cloudCommunity.activities;

import dagger.internal.Provider;
import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.post.data.PostViewLogRecorder;
import com.norladex.cloudCommunity.utils.LocalCacheHelper;


import usecase.LogoutUseCase;

import app.portal.badge.PortalBadgeCoordinator;

/**
 * 主活动
 */
public final class MainActivityMembersInjector {
  /**
   * Its value ends up in MainActivity.badgeRepository, which is typed PortalBadgeCoordinator.
   */
  private final Provider badgeRepositoryProvider;

  private final Provider loginUserProvider;

  /**
   * 用例：登出操作
   */
  private final Provider logoutUseCaseProvider;

  /**
   * 用户账号服务
   */
  private final Provider userService2Provider;

  /**
   * 本地记录
   */
  private final Provider localCacheHelper2Provider;

  private final Provider postViewLogsRepositoryProvider;

  /**
   * All six providers share type Provider, so passing them in a different order compiles without error.
   * Keep the declared order.
   */
  public MainActivityMembersInjector(Provider badgeRepositoryProvider,
      Provider loginUserProvider, Provider logoutUseCaseProvider,
      Provider userService2Provider,
      Provider localCacheHelper2Provider,
      Provider postViewLogsRepositoryProvider) {
    this.badgeRepositoryProvider = badgeRepositoryProvider;
    this.loginUserProvider = loginUserProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.userService2Provider = userService2Provider;
    this.localCacheHelper2Provider = localCacheHelper2Provider;
    this.postViewLogsRepositoryProvider = postViewLogsRepositoryProvider;
  }

  public static void injectBadgeRepository(MainActivity instance,
      PortalBadgeCoordinator badgeRepository) {
    // Writes straight to the package-visible field with no null check, so a null argument leaves
    // the field null.
    instance.badgeRepository = badgeRepository;
  }

  public static void injectLoginUser(MainActivity instance, LoginUser loginUser) {
    instance.loginUser = loginUser;
  }

  public static void injectLogoutUseCase(MainActivity instance, LogoutUseCase logoutUseCase) {
    instance.logoutUseCase = logoutUseCase;
  }

  public static void injectUserService2(MainActivity instance, UserService2 userService2) {
    instance.userService2 = userService2;
  }

  public static void injectLocalCacheHelper2(MainActivity instance,
      LocalCacheHelper localCacheHelper2) {
    instance.localCacheHelper2 = localCacheHelper2;
  }

  public static void injectPostViewLogsRepository(MainActivity instance,
      PostViewLogRecorder postViewLogsRepository) {
    // Like the other injectors here, this only assigns a field and never reads the stored
    // providers.
    instance.postViewLogsRepository = postViewLogsRepository;
  }
}
