/*
 * Checks at most every 30 minutes whether the installed app must be updated, and opens the update
 * dialog activity for a forced update. checkVersionAndShowDialog throttles on lastCheckedTime,
 * then works on an IO coroutine. There SystemSettingManager loads the settings, the Android
 * settings are read back, and getVersionStatus classifies them. launchUpdateDialog recomputes the
 * status for the intent.
 */
package com.norladex.cloudCommunity.utils

import android.content.Context
import android.content.Intent
import com.norladex.cloudCommunity.activities.updateAppDialogActivity.UpdateAppDialogActivity
import com.norladex.cloudCommunity.model.systemsetting.VersionUpdateSetting
import extensions.toLongOrDefault
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.logd

class VersionManager(
    private val applicationContext: Context,
    private val systemSettingManager: SystemSettingManager
) {
    companion object {
        private const val CHECK_FREQUENCY = 1800000L // 30 min
    }

    /**
     * Starts at the epoch, so the first call always checks.
     */
    var lastCheckedTime = Date(0)

    fun checkVersionAndShowDialog() {
        val now = Date()
        // abs also lets a clock moved backwards past the window trigger a check.
        if (Math.abs(now.time - lastCheckedTime.time) > CHECK_FREQUENCY) {
            // Stamped before loading, so a failed load still suppresses retries until the window
            // passes.
            lastCheckedTime = now

            CoroutineScope(Dispatchers.IO).launch {
                try {
                    systemSettingManager.loadAndPutVersionUpdateSetting()
                } catch (exception: Exception) {
                    return@launch
                }

                try {
                    val androidVersionSetting = systemSettingManager.getAndroidUpdateSetting()

                    // Only FORCED_UPDATE leads to the dialog; the other states are just logged.
                    when (getVersionStatus(androidVersionSetting)) {
                        VersionStatus.UP_TO_DATE -> logd("versionStatus: UP_TO_DATE")
                        VersionStatus.NOTIFIED_UPDATE -> logd("versionStatus: NOTIFIED_UPDATE")
                        VersionStatus.FORCED_UPDATE -> {
                            logd("versionStatus: FORCED_UPDATE")
                            launchUpdateDialog(
                                androidVersionSetting.message,
                                androidVersionSetting.downloadUrl,
                                androidVersionSetting
                            )
                        }
                    }
                } catch (exception: Exception) {
                    // errors are ignored
                }
            }
        }
    }

    fun getVersionStatus(versionUpdateSetting: VersionUpdateSetting.Android): VersionStatus {
        // Without a notified version nothing is compared and the result is UP_TO_DATE, whatever
        // the forced version says.
        if (versionUpdateSetting.notifiedUpdateVersion.isNotEmpty()) {
            val appVersion = AppVersion.INSTANCE.versionName.split(".")
            val notifiedVersion = versionUpdateSetting.notifiedUpdateVersion.split(".")
            val forcedVersion = versionUpdateSetting.forcedUpdateVersion.split(".")

            // Compares dotted segments numerically from left to right, and an app version that
            // runs out of segments counts as older. Example: app 2.3 against forced 2.3.1 matches
            // 2 and 3, then lacks a third segment, so FORCED_UPDATE. App 2.10 against forced 2.9
            // breaks at 10 > 9 and goes on to the notified check. Equal versions fall through.
            for (i in forcedVersion.indices) {
                if (appVersion.size == i || appVersion[i].toLongOrDefault(0L) < forcedVersion[i].toLongOrDefault(0L)) {
                    return VersionStatus.FORCED_UPDATE
                } else if (appVersion[i].toLongOrDefault(0L) > forcedVersion[i].toLongOrDefault(0L)) {
                    break
                }
            }
            for (i in notifiedVersion.indices) {
                if (appVersion.size == i || appVersion[i].toLongOrDefault(0L) < notifiedVersion[i].toLongOrDefault(0L)) {
                    return VersionStatus.NOTIFIED_UPDATE
                } else if (appVersion[i].toLongOrDefault(0L) > notifiedVersion[i].toLongOrDefault(0L)) {
                    break
                }
            }
        }
        return VersionStatus.UP_TO_DATE
    }

    private fun launchUpdateDialog(
        message: String,
        downloadUrl: String,
        androidVersionSetting: VersionUpdateSetting.Android
    ) {
        val intent = UpdateAppDialogActivity.createIntent(
            applicationContext,
            message,
            downloadUrl,
            getVersionStatus(androidVersionSetting)
        )
        // NEW_TASK is needed to start an activity from the application context; SINGLE_TOP reuses
        // the dialog if it is already on top.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        applicationContext.startActivity(intent)
    }

    enum class VersionStatus {
        UP_TO_DATE, NOTIFIED_UPDATE, FORCED_UPDATE
    }
}
