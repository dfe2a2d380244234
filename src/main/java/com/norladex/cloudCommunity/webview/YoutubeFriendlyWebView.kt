/*
 * Wraps one WebView in Compose: the factory configures it once, and update reloads it only when
 * html changes. A private WebChromeClient keeps at most one full screen player view on the window
 * root and removes it when the player exits.
 */
package com.norladex.cloudCommunity.webview

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Shows an HTML fragment (a product's or service's description) in a WebView in which embedded
 * YouTube players run: the page gets a youtube.com origin, JavaScript and DOM storage, and a
 * player's full screen view is laid over the window root. Tapped links go to openLink and are not
 * loaded here.
 */
@Composable
fun YoutubeFriendlyWebView(
    html: String,
    modifier: Modifier = Modifier,
    openLink: (String) -> Unit
) {
    // The WebViewClient is built once in factory, so it calls through this state to reach the
    // latest openLink.
    val currentOpenLink = rememberUpdatedState(openLink)
    AndroidView(
        modifier = modifier.fillMaxWidth(),
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.mediaPlaybackRequiresUserGesture = false
                // A fixed text zoom keeps the page from following the system font scale; zoom and
                // scroll bars are also off.
                settings.textZoom = 100
                settings.setSupportZoom(false)
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
                webViewClient = object : WebViewClient() {
                    @Deprecated("Deprecated in Java")
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        currentOpenLink.value(url)
                        // Returning true stops the WebView from loading the tapped URL itself.
                        return true
                    }
                }
                webChromeClient = FullscreenChromeClient(this)
            }
        },
        update = { webView ->
            if (webView.tag != html) {
                webView.tag = html
                webView.loadDataWithBaseURL("https://www.youtube.com", html, "text/html", "utf-8", null)
            }
        }
    )
}

/** Lays a player's full screen view over the window root and takes it off again. */
private class FullscreenChromeClient(private val webView: WebView) : WebChromeClient() {
    private var customView: View? = null
    private var callback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, customViewCallback: CustomViewCallback) {
        val root = webView.rootView as? ViewGroup
        // With no root to attach to, or with a full screen view already shown, the new view is
        // refused at once so the player leaves full screen.
        if (root == null || customView != null) {
            customViewCallback.onCustomViewHidden()
            return
        }
        customView = view
        callback = customViewCallback
        root.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onHideCustomView() {
        val view = customView ?: return
        (webView.rootView as? ViewGroup)?.removeView(view)
        callback?.onCustomViewHidden()
        // Clearing both fields lets the next onShowCustomView be accepted.
        customView = null
        callback = null
    }
}
