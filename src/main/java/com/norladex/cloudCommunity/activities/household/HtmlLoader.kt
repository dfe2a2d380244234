/*
 * Loads the held HTML string into a given WebView as UTF-8, with a fixed base URL for resolving
 * references.
 */
package com.norladex.cloudCommunity.activities.household

import android.webkit.WebView

internal class HtmlLoader(
    private val htmlContent: String
) : Function1<WebView, Unit> {

    override fun invoke(webView: WebView) {
        webView.loadDataWithBaseURL("https://www.youtube.com", htmlContent, "text/html", "utf-8", null)
    }
}
