/*
 * Delivers data messages straight to FCMListenerService.onMessageReceived and reads posted
 * notifications from the shadow NotificationManager. It then follows content intents,
 * NotificationData extras, openUrl pushes and app links through MainActivity to the page each
 * opens. openedPost is the shared check: it builds MainActivity from an intent, waits for the
 * first started intent with a component, and asserts that intent is PostDetailActivity for this
 * post. Notification permission is granted in init, and tests that expect content sign in first
 * with run.logIn.
 */
package com.norladex.cloudCommunity.fcm

import android.Manifest
import android.app.Activity
import android.webkit.WebView
import com.norladex.cloudCommunity.model.web.JavaScriptInterface
import com.norladex.cloudCommunity.activities.WebviewActivity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.norladex.cloudCommunity.AppHarness
import com.norladex.cloudCommunity.activities.MainActivity
import com.norladex.cloudCommunity.activities.Post.PostDetail.PostDetailActivity
import com.norladex.cloudCommunity.fragment.PushContentFragment
import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.cloudCommunity.utils.DeepLinkUtils
import com.norladex.communityPlus.R
import org.json.JSONObject
import com.norladex.cloudCommunity.model.user.LoginUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Push messages as Firebase delivers them, the notification centre, and links into the app's pages. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val run = AppHarness()
    private val post = "p0000000000000000000p001"
    /**
     * A getter, so every read returns the notifications posted so far rather than a snapshot.
     */
    private val notifications get() = shadowOf(run.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    init {
        shadowOf(run.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun stop() = run.stop()

    private fun deliver(data: Map<String, String>) {
        // A new service is built and created for each message.
        val service = Robolectric.buildService(FCMListenerService::class.java).create().get()
        // Only a data map is sent, with no notification payload, so the service decides whether to
        // show anything and builds the notification itself.
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build())
    }

    /**
     * The alert JSON gives the notification's title and body; navData lands on postComment with
     * the post and the parent comment to open.
     */
    private fun comment(message: String) = mapOf(
        "message" to message,
        "alert" to """{"title":"New comment","body":"Ben replied to you"}""",
        "navData" to """{"type":"landing","page":"postComment","param":{"postId":"$post","parentCommentId":"pc1"}}""",
    )

    private fun openedPost(main: Intent): Intent {
        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        // MainActivity first asks for the notification permission, then routes.
        val opened = run.await("the page") { shadowOf(run.app).nextStartedActivity?.takeIf { it.component != null } }
        assertEquals(PostDetailActivity::class.java.name, opened.component?.className)
        assertEquals(post, opened.getStringExtra("FRAGMENT_ARG_NEWS_ID"))
        return opened
    }

    @Test
    fun pushPostsANotificationWhoseTapOpensTheComment() {
        run.logIn()
        deliver(comment("NEW_COMMENT"))
        val shown = notifications.single()
        assertEquals("New comment", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        // savedIntent is the intent a tap on the notification would send; the parent comment id
        // must pass through to the detail page.
        assertEquals("pc1", openedPost(shadowOf(shown.contentIntent).savedIntent).getStringExtra("parentCommentId"))
    }

    @Test
    fun silentPushOrSignedOutUserPostsNoNotification() {
        LoginUser.getInstance().reset()
        // First delivered while signed out, so nothing is posted.
        deliver(comment("NEW_COMMENT"))
        run.logIn()
        // Signed in, but a SILENT_NOTIFICATION message still posts nothing.
        deliver(comment("SILENT_NOTIFICATION") + ("featureName" to "mail"))
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun notificationCentreListsPushContentsAndOpensOne() {
        run.logIn()
        val navData = NotificationData(JSONObject("""{"type":"landing","page":"pushContent"}"""))
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("NOTIFICATION_DATA", navData)).setup().get()
        // The notification centre fragment is added under its class name as tag; await covers the
        // delay before it is committed.
        val centre = run.await("the notification centre") { main.supportFragmentManager.findFragmentByTag(PushContentFragment::class.java.name) }
        // The safe calls return null while the view or the row is not there yet, so await keeps
        // polling.
        val row = run.await("a push content") { centre.view?.findViewById<RecyclerView>(R.id.recyclerView)?.getChildAt(0) }
        assertEquals("New comment", row.findViewById<TextView>(R.id.titleTextView).text.toString())
        row.performClick()
        val opened = run.nextStarted()
        // Tapping the row opens the post it points to.
        assertEquals(PostDetailActivity::class.java.name, opened.component?.className)
        assertEquals(post, opened.getStringExtra("FRAGMENT_ARG_NEWS_ID"))
    }

    @Test
    fun openUrlPushOpensTheWebPageWhoseBridgeClosesIt() {
        run.logIn()
        val url = "https://news.example/water"
        // An openUrl navData carries the page address in param.url instead of a landing page.
        val navData = JSONObject().put("type", "openUrl").put("param", JSONObject().put("url", url))
        val push = PushMessageHandler().buildLaunchIntent(run.app, PushMessage(JSONObject().put("message", "NEWS").put("navData", navData)))
        Robolectric.buildActivity(MainActivity::class.java, push).setup()
        val opened = run.await("the web page") { shadowOf(run.app).nextStartedActivity?.takeIf { it.component != null } }
        assertEquals(url, opened.getStringExtra("EXTRA_WEBVIEW_URL"))
        val web = Robolectric.buildActivity(WebviewActivity::class.java, opened).setup().get()
        val view = web.findViewById<WebView>(R.id.webView)
        // The web screen loads the address that the push carried.
        assertEquals(url, shadowOf(view).lastLoadedUrl)
        (shadowOf(view).getJavascriptInterface("callback") as JavaScriptInterface).closeWebView("""{"isSuccess":true}""")
        run.await("the page closed") { web.isFinishing.takeIf { it } }
        // Closing through the bridge with isSuccess true finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)
    }

    @Test
    fun pageLinkOpensItsPage() {
        run.logIn()
        // The escaped $ makes the query key literally $deeplink_path; its value post/<id>/share
        // names the post and the share action, and handleAppLink returns true once it has started
        // MainActivity.
        assertTrue(DeepLinkUtils.handleAppLink(run.app, "https://links.example/a?\$deeplink_path=post/$post/share"))
        val main = run.nextStarted()
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // The share segment of the link arrives at the post page as OPEN_SHARE set to true.
        assertTrue(openedPost(main).getBooleanExtra("OPEN_SHARE", false))
    }
}
