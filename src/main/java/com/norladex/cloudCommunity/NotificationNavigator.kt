/*
 * Routes a notification payload to a screen or action chosen by its type and, for landing
 * notifications, by its page. handleNotification builds an Intent for each case and starts it
 * through the caller's context, or shows a toast instead. The NotificationData given to the
 * constructor is the only state. Paths that pass the whole payload to MainActivity return true
 * early, and every other path ends at the final false.
 */
package com.norladex.cloudCommunity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.norladex.cloudCommunity.activities.MainActivity
import com.norladex.cloudCommunity.activities.Post.PostDetail.PostDetailActivity
import com.norladex.cloudCommunity.activities.WebviewActivity
import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.cloudCommunity.model.notification.NotificationDataEnums

class NotificationNavigator(private val notificationData: NotificationData) {

    // Returns true when the notification is handed over to MainActivity.
    fun handleNotification(context: Context): Boolean {
        when (notificationData.type) {
            NotificationDataEnums.Type.landing -> {
                when (notificationData.page) {
                    // A post-comment landing opens the post detail directly with the post id and
                    // parent comment id, so it returns false even though an activity was started.
                    NotificationDataEnums.Page.postComment -> {
                        val intent = Intent(context, PostDetailActivity::class.java)
                        intent.putExtra("FRAGMENT_ARG_NEWS_ID", notificationData.postId)
                        intent.putExtra("parentCommentId", notificationData.parentCommentId)
                        context.startActivity(intent)
                    }
                    else -> {
                        val intent = Intent(context, MainActivity::class.java)
                        intent.putExtra("NOTIFICATION_DATA", notificationData)
                        context.startActivity(intent)
                        return true
                    }
                }
            }
            NotificationDataEnums.Type.openUrl -> {
                val openUrl = notificationData.url
                // useWebview picks between the in-app WebviewActivity and any external app that
                // handles ACTION_VIEW for the parsed URI.
                val intent = if (notificationData.useWebview()) {
                    Intent(context, WebviewActivity::class.java).apply {
                        putExtra("EXTRA_WEBVIEW_URL", openUrl)
                    }
                } else {
                    Intent(Intent.ACTION_VIEW, Uri.parse(openUrl))
                }

                context.startActivity(intent)
            }
            // Deep links are resolved by MainActivity, which receives the same extra key as
            // non-comment landing pages.
            NotificationDataEnums.Type.deepLink -> {
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra("NOTIFICATION_DATA", notificationData)
                context.startActivity(intent)
                return true
            }
            NotificationDataEnums.Type.toast -> {
                Toast.makeText(context, notificationData.message, Toast.LENGTH_SHORT).show()
            }
            else -> {}
        }
        // Reached by post-comment landings, openUrl, toast and any unmatched type.
        return false
    }
}
