/*
 * Turns any JSON value marked @NavData into NotificationData. It first writes the decoded value
 * back to JSON text with a plain Moshi instance, then wraps that text in an org.json JSONObject.
 */
package com.norladex.cloudCommunity.api.converter

import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.norladex.cloudCommunity.model.notification.NotificationData

import org.json.JSONObject

internal class NotificationDataMoshiAdapter {
    @FromJson
    @NavData
    fun fromJson(any: Any): NotificationData {
        // JSONObject(json) throws if the value is not a JSON object, such as an array or a string.
        val json = Moshi.Builder().build().adapter(Any::class.java).toJson(any)
        return NotificationData(JSONObject(json))
    }

    @ToJson
    fun toJson(@NavData navData: NotificationData): String {
        return ""
    }
}
