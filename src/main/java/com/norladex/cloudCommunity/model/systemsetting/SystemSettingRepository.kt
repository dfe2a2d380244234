/*
 * Passes setting lookups straight to the Retrofit service with no caching or error handling, so
 * network and parse failures reach the caller.
 */
package com.norladex.cloudCommunity.model.systemsetting

class SystemSettingRepository(
    private val systemSettingService: SystemSettingService,
) {

    suspend fun getSystemSettings(): List<SystemSetting> {
        return systemSettingService.getSystemSettings()
    }

    suspend fun getOneSystemSetting(key: String): SystemSetting {
        return systemSettingService.getOneSystemSetting(key)
    }

}
