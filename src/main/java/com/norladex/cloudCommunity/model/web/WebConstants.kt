/*
 * Holds the keys and link prefixes used by web screens, plus String? extensions that edit a URL's
 * query or classify a URL. Each extension returns null or false for a null receiver.
 */
package com.norladex.cloudCommunity.model.web

import android.net.Uri
import com.norladex.cloudCommunity.model.ServiceConstants

object WebConstants {
    // JSON key
    @JvmField
    var JSON_KEY_URL = "url"
    @JvmField
    var JSON_KEY_CONTENT = "content"
    // URI key
    var URI_KEY_ALLOW_RELOAD = "allowReload"

    // Intent key
    @JvmField
    var INTENT_KEY_RESULT_DATA = "resultData"

    // Result key
    @JvmField
    var RESULT_KEY_IS_SUCCESS = "isSuccess"

    @JvmField
    var LINK_TEL = "tel:"
    @JvmField
    var LINK_MAP = "https://maps.google.com/"
    @JvmField
    var LINK_GOOGLE_FORM = "https://docs.google.com/forms"

    @JvmStatic
    fun String?.appendParam(pair: Pair<String, String>): String? {
        if (this == null) {
            return null
        }

        return try {
            var uri = Uri.parse(this)

            // Find out and create new
            val currentKeys = uri.queryParameterNames
            val newKeys = currentKeys.toMutableSet()
            newKeys.add(pair.first)
            val uriBuilder = uri.buildUpon().clearQuery()

            // Append values
            for (key in newKeys) {
                if (key == pair.first) {
                    uriBuilder.appendQueryParameter(key, pair.second)
                } else {
                    for (value in uri.getQueryParameters(key)) {
                        uriBuilder.appendQueryParameter(key, value)
                    }
                }
            }

            uriBuilder.build().toString()

        } catch (e: UnsupportedOperationException) {
            // Opaque URIs such as "tel:" links throw when their query is read and come back
            // unchanged.
            this
        }
    }

    @JvmStatic
    fun String?.isLivingWeb(): Boolean {
        if (this == null)
            return false

        val host = Uri.parse(this).host
        // Matches the bare host or one label in front of it, so dev.community.example passes but
        // a.dev.community.example does not.
        return host != null && host.matches(Regex("^([^.]+\\.)?community\\.example$"))
    }

    @JvmStatic
    fun String?.isLivingWebWithSameEnv(): Boolean {
        if (this == null)
            return false

        val uri = Uri.parse(this)
        val host = uri.host
        return isLivingWeb() && host != null && host.contains(ServiceConstants.getEnvWordInUrl())
    }

    @JvmStatic
    fun String?.isPocCouponWeb(): Boolean {
        if (this == null)
            return false

        // This is a substring test, so the prefix may appear anywhere in the string.
        return this.contains("https://partner.example/resident/POC-coupon")
    }
}
