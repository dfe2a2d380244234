/*
 * Declares the HTTP GET calls for all settings and for one setting, with the setting's key placed
 * into the URL path.
 */
package com.norladex.cloudCommunity.model.systemsetting

import retrofit2.http.GET
import retrofit2.http.Path

interface SystemSettingService {
    @GET("systemSettings")
    suspend fun getSystemSettings(): List<SystemSetting>

    @GET("systemSettings/{key}")
    suspend fun getOneSystemSetting(@Path("key") key: String): SystemSetting
}
