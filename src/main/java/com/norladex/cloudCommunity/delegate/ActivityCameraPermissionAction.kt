package com.norladex.cloudCommunity.delegate

import androidx.appcompat.app.AppCompatActivity
import intents.CameraIntentFactory

/**
 * Used as a dialog OK action; opens the capture intent from the activity.
 */
internal class ActivityCameraPermissionAction(private val activity: AppCompatActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(CameraIntentFactory.createCaptureIntent(activity))
    }
}
