/*
 * Loads one system setting by key from the repository and converts its untyped value into a
 * VersionUpdateSetting with Moshi. The result is cached in a field. getAndroidUpdateSetting reads
 * that cache, which holds a default instance until a load succeeds.
 */
package com.norladex.cloudCommunity.utils

import android.content.Context
import com.squareup.moshi.Moshi
import com.norladex.cloudCommunity.model.systemsetting.SystemSetting
import com.norladex.cloudCommunity.model.systemsetting.SystemSettingRepository
import com.norladex.cloudCommunity.model.systemsetting.VersionUpdateSetting

class SystemSettingManager(
    private val applicationContext: Context,
    private val systemSettingRepository: SystemSettingRepository
) {

    private val APP_VERSION_UPDATE_SETTING = "APP_VERSION_UPDATE_SETTING"

    private val map: HashMap<String, Any> = HashMap()
    private var versionUpdateSetting: VersionUpdateSetting = VersionUpdateSetting()

    suspend fun loadAndPutVersionUpdateSetting() {
        applySetting(systemSettingRepository.getOneSystemSetting(APP_VERSION_UPDATE_SETTING))
    }

    private fun applySetting(setting: SystemSetting) {
        // Any exception during conversion is swallowed, so the previously cached setting stays in
        // place.
        try {

            val moshi = Moshi.Builder().build()

            // The value arrives untyped. Writing it back to a JSON string lets the typed adapter
            // below parse it into fields.
            val jsonString = moshi.adapter(Any::class.java).toJson(setting.value)

            // A null parse result leaves the previous setting in place.
            moshi.adapter(VersionUpdateSetting::class.java).fromJson(jsonString)?.let {
                versionUpdateSetting = it
            }

        } catch (e: Exception) {
        }
    }

    fun getAndroidUpdateSetting(): VersionUpdateSetting.Android {
        return versionUpdateSetting.android
    }

}
