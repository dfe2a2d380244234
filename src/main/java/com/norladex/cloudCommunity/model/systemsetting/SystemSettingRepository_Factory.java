/*
 * Creates SystemSettingRepository objects for dependency injection, using a provider of
 * SystemSettingService.
 */
package com.norladex.cloudCommunity.model.systemsetting;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SystemSettingRepository_Factory implements Factory {
  private final Provider systemSettingServiceProvider;

  public SystemSettingRepository_Factory(
      Provider systemSettingServiceProvider) {
    this.systemSettingServiceProvider = systemSettingServiceProvider;
  }

  /**
   * Each call asks the provider for a service and returns a new repository; nothing is cached
   * here. The cast is needed because the provider is declared without a type argument.
   */
  @Override
  public SystemSettingRepository get() {
    return newInstance((SystemSettingService) systemSettingServiceProvider.get());
  }

  public static SystemSettingRepository_Factory create(
      Provider systemSettingServiceProvider) {
    return new SystemSettingRepository_Factory(systemSettingServiceProvider);
  }

  public static SystemSettingRepository newInstance(SystemSettingService systemSettingService) {
    return new SystemSettingRepository(systemSettingService);
  }
}
