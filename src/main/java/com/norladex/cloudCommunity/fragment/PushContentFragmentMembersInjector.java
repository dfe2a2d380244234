/*
 * Keeps a provider for the system settings repository and offers a static setter that assigns the
 * repository to a PushContentFragment.
 */
package com.norladex.cloudCommunity.fragment;

import dagger.internal.Provider;
import com.norladex.cloudCommunity.model.systemsetting.SystemSettingRepository;


public final class PushContentFragmentMembersInjector {
  private final Provider systemSettingRepositoryProvider;

  public PushContentFragmentMembersInjector(
      Provider systemSettingRepositoryProvider) {
    this.systemSettingRepositoryProvider = systemSettingRepositoryProvider;
  }

  public static void injectSystemSettingRepository(
      PushContentFragment instance, SystemSettingRepository systemSettingRepository) {
    // Assigns the field directly, which requires systemSettingRepository to be non-private in
    // PushContentFragment.
    instance.systemSettingRepository = systemSettingRepository;
  }
}
