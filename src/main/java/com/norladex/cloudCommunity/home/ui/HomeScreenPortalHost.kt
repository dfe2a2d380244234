/*
 * Adapts the home screen to PortalActivityHost by handing out the given context and lifecycle
 * owner, and by reading and writing notification data through the shared homeNotificationData
 * state. Every request to start an activity, with or without a request code, ends in a plain
 * context.startActivity call. No result ever comes back through this host.
 */
package com.norladex.cloudCommunity.home.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LifecycleOwner
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.cloudCommunity.portal.ui.PortalActivityHost

internal class HomeScreenPortalHost(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val homeNotificationData: MutableState<NotificationData?>
) : PortalActivityHost {
    override fun getContext(): Context = context
    override fun getLifecycleOwner(): LifecycleOwner = lifecycleOwner
    override fun getNotificationData(): NotificationData? = readNotificationState(homeNotificationData)
    override fun setNotificationData(value: NotificationData?) {
        publishNotificationData(homeNotificationData, value)
    }
    override fun checkLoginOrPrompt(): Boolean = false

    /**
     * Permissions are requested only when the context is an Activity. With any other context the
     * call does nothing and no permission result arrives.
     */
    override fun requestPermissions(permissions: Array<String>, requestId: Int) {
        (context as? Activity)?.let { ActivityCompat.requestPermissions(it, permissions, requestId) }
    }

    // Results are not delivered here; the intent is started directly
    override fun startActivityForResultCompat(intent: Intent, requestCode: Int) {
        context.startActivity(intent)
    }

    override fun startActivity(intent: Intent) {
        context.startActivity(intent)
    }

    override fun showError(errorHandler: ServiceConstants.ErrorHandler) {
    }

    override fun launchActivity(intent: Intent) {
        context.startActivity(intent)
    }

    /**
     * The request code is dropped here, as it is in startActivityForResultCompat.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        context.startActivity(intent)
    }

    /**
     * HomeScreenPortalListener passes this in as the clear callback when it routes a portal click.
     */
    fun clearNotificationData() {
        publishNotificationData(homeNotificationData, null)
    }
}
