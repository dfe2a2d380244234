/*
 * Lets WebView page scripts report analytics: each exposed method parses its data string into a
 * JSONObject and passes it, with the name, to EventTracker.
 */
package com.norladex.cloudCommunity.model.web

import android.webkit.JavascriptInterface

import org.json.JSONObject

import p9.EventTracker

class TealiumJavaScriptInterface{
    @JavascriptInterface
    @Suppress("unused")
    fun trackEvent(eventName: String, data: String){
        EventTracker.logEvent(eventName, JSONObject(data))
    }

    @JavascriptInterface
    @Suppress("unused")
    fun trackView(viewName: String, data: String){
        EventTracker.logView(viewName, JSONObject(data))
    }
}
