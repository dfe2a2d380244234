/*
 * Sends every URL the WebView would navigate to into goToWebView and returns true, so the WebView
 * never loads it itself.
 */
package com.norladex.cloudCommunity.activities.household

import android.webkit.WebView
import android.webkit.WebViewClient

class UrlOverrideClient(
    private val goToWebView: (String) -> Unit
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(
        view: WebView,
        url: String
    ): Boolean {
        goToWebView(url)
        return true
    }
}
