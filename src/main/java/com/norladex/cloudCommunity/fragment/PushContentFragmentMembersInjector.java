package com.norladex.cloudCommunity.fragment;

import com.norladex.cloudCommunity.model.systemsetting.SystemSettingRepository;

import de.g_2;

public final class PushContentFragmentMembersInjector {
  private final g_2 systemSettingRepositoryProvider;

  public PushContentFragmentMembersInjector(
      g_2 systemSettingRepositoryProvider) {
    this.systemSettingRepositoryProvider = systemSettingRepositoryProvider;
  }

  /**
   * This writes systemSettingRepository directly, so that field must stay visible within this
   * package.
   */
  public static void injectSystemSettingRepository(
      PushContentFragment instance, SystemSettingRepository systemSettingRepository) {
    instance.systemSettingRepository = systemSettingRepository;
  }
}
