package com.norladex.cloudCommunity.model.systemsetting;

import de.c_2;
import de.g_2;

/**
 * Each get() builds a new SystemSettingRepository. The provider result is cast to
 * SystemSettingService, so a provider of any other type fails with ClassCastException.
 */
public final class SystemSettingRepository_Factory implements c_2 {
  private final g_2 systemSettingServiceProvider;

  public SystemSettingRepository_Factory(
      g_2 systemSettingServiceProvider) {
    this.systemSettingServiceProvider = systemSettingServiceProvider;
  }

  @Override
  public SystemSettingRepository get() {
    return newInstance((SystemSettingService) systemSettingServiceProvider.get());
  }

  public static SystemSettingRepository_Factory create(
      g_2 systemSettingServiceProvider) {
    return new SystemSettingRepository_Factory(systemSettingServiceProvider);
  }

  public static SystemSettingRepository newInstance(SystemSettingService systemSettingService) {
    return new SystemSettingRepository(systemSettingService);
  }
}
