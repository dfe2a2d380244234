package com.norladex.cloudCommunity.delegate

import androidx.appcompat.app.AppCompatActivity
import settings.SettingsIntents

/**
 * Used as a dialog OK action; opens this app's page in the system settings from the activity.
 */
internal class ActivityCameraPermissionAction(private val activity: AppCompatActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(SettingsIntents.settingsIntent(activity))
    }
}
