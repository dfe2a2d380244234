package settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Intents into the system settings.
 */
object SettingsIntents {
    /**
     * This app's own page in the system settings, where a permission denied for good can be
     * granted again.
     */
    fun settingsIntent(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
}
