/*
 * Sets the injected fields of CommunityApplication from outside the class. The constructor keeps
 * one provider per field, in the same order as the static setters. Each setter writes its argument
 * straight into one field, with no null check and no copying.
 */
package com.norladex.cloudCommunity;

import dagger.internal.Provider;
import com.norladex.cloudCommunity.model.delivery.DeliveryLocationCacheHelper;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.post.data.PostViewLogRecorder;
import com.norladex.cloudCommunity.utils.VersionManager;

public final class CommunityApplicationMembersInjector {
  private final Provider versionManagerProvider;

  private final Provider loginUserProvider;

  private final Provider deliveryLocationCacheHelperProvider;

  private final Provider postViewLogsRepositoryProvider;

  public CommunityApplicationMembersInjector(Provider versionManagerProvider,
      Provider loginUserProvider,
      Provider deliveryLocationCacheHelperProvider,
      Provider postViewLogsRepositoryProvider) {
    this.versionManagerProvider = versionManagerProvider;
    this.loginUserProvider = loginUserProvider;
    this.deliveryLocationCacheHelperProvider = deliveryLocationCacheHelperProvider;
    this.postViewLogsRepositoryProvider = postViewLogsRepositoryProvider;
  }

  /**
   * Assigns directly to instance.versionManager, so that field and the other three must remain
   * accessible from this package for the class to compile.
   */
  public static void injectVersionManager(CommunityApplication instance,
      VersionManager versionManager) {
    instance.versionManager = versionManager;
  }

  public static void injectLoginUser(CommunityApplication instance, LoginUser loginUser) {
    instance.loginUser = loginUser;
  }

  public static void injectDeliveryLocationCacheHelper(CommunityApplication instance,
      DeliveryLocationCacheHelper deliveryLocationCacheHelper) {
    instance.deliveryLocationCacheHelper = deliveryLocationCacheHelper;
  }

  /**
   * Although the parameter is named postViewLogsRepository, its type is PostViewLogRecorder, and
   * that is the type the field must accept.
   */
  public static void injectPostViewLogsRepository(CommunityApplication instance,
      PostViewLogRecorder postViewLogsRepository) {
    instance.postViewLogsRepository = postViewLogsRepository;
  }
}
