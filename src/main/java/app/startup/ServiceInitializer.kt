/*
 * Runs two start-up steps with the same context: it obtains the PrefsStore instance, discarding
 * the result, and then creates the app's notification channel.
 */
package app.startup

import android.content.Context
import app.util.PrefsStore
import com.norladex.cloudCommunity.utils.NotificationChannelHelper

/** Starts the app-wide services that need the application context before any screen opens. */
object ServiceInitializer {
    @JvmStatic
    fun init(context: Context) {
        PrefsStore.getInstance(context)
        NotificationChannelHelper().createNotificationChannel(context)
    }
}
