/*
 * Keeps a fixed channel id; createNotificationChannel has an empty body.
 */
package com.norladex.cloudCommunity.utils

import android.content.Context

class NotificationChannelHelper {

    private val channelId = "devChannel"

    fun createNotificationChannel(context: Context) {
        // 目前不建立任何通知頻道
    }
}
