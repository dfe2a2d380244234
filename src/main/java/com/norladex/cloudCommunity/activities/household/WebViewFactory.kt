/*
 * Builds a configured WebView each time it is called with a Context. It enables JavaScript and DOM
 * storage, fixes text zoom, and turns off zooming, wide viewport and scroll bars. It then installs
 * UrlOverrideClient, which routes navigations to goToWebView, and CustomViewChromeClient, which
 * shares the activity, the loading flag and the show and hide callbacks.
 */
package com.norladex.cloudCommunity.activities.household

import android.content.Context
import android.content.pm.ApplicationInfo
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import com.norladex.cloudCommunity.utils.AppVersion

internal class WebViewFactory(
    private val goToWebView: (String) -> Unit,
    private val showWebCustomView: (View, WebChromeClient.CustomViewCallback) -> Unit,
    private val activity: HouseholdServiceDetailActivity,
    private val hideWebCustomView: () -> Unit,
    private val isWebLoadingDelegate: MutableState<Boolean>
) : Function1<Context, WebView> {

    override fun invoke(context: Context): WebView {
        val wv = WebView(context)
        // Remote debugging needs both a debuggable build and AppVersion.isDebugVersion; the setting
        // is process-wide and affects every WebView.
        if (((wv.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) && AppVersion.isDebugVersion) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        wv.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            textZoom = 100
            setSupportZoom(false)
            useWideViewPort = false
        }
        wv.isVerticalScrollBarEnabled = false
        wv.isHorizontalScrollBarEnabled = false
        // The client is set before the WebView is returned, so no load on it bypasses goToWebView.
        wv.webViewClient = UrlOverrideClient(goToWebView)
        // The chrome client gets this same WebView so it can reach its root view when attaching or
        // removing custom views.
        wv.webChromeClient = CustomViewChromeClient(
            showWebCustomView = showWebCustomView,
            webView = wv,
            activity = activity,
            hideWebCustomView = hideWebCustomView,
            isWebLoadingDelegate = isWebLoadingDelegate
        )
        return wv
    }
}
