/*
 * Starts WebviewActivity for a URL, passing the URL as an intent extra under a fixed key that the
 * activity must read back under the same name.
 */
package com.norladex.cloudCommunity.utils

import android.content.Context
import android.content.Intent
import com.norladex.cloudCommunity.activities.WebviewActivity

object WebViewLauncher {
    fun openWebView(
        context: Context,
        url: String,
    ) {
        val intent =
            Intent(context, WebviewActivity::class.java).apply {
                putExtra("EXTRA_WEBVIEW_URL", url)
            }
        context.startActivity(intent)
    }
}
