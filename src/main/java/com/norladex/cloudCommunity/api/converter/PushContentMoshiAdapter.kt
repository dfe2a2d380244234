/*
 * Decodes a list of raw JSON elements into PushContent items. Each element is written back to JSON
 * text and parsed twice. The first parse uses a Moshi instance that has the popup, date and
 * notification adapters. The second uses org.json to build analyticsStr. Only reading is
 * supported.
 */
package com.norladex.cloudCommunity.api.converter

import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.norladex.cloudCommunity.model.pushContent.PushContent

import java.util.Date

import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter as DateJsonAdapter

import org.json.JSONObject

internal class PushContentMoshiAdapter {
    @FromJson
    @GeneratePushContentAnalyticsStr
    fun fromJson(list: List<Any>): List<PushContent> {
        return list.map {
            // The text form lets one element feed both the Moshi parse and the JSONObject parse.
            val json = Moshi.Builder().build().adapter(Any::class.java).toJson(it)
            // The !! throws if an element is JSON null.
            val pushContent = Moshi.Builder()
                    .add(PopupSettingMoshiJsonAdapter())
                    .add(Date::class.java, DateJsonAdapter())
                    .add(NotificationDataMoshiAdapter())
                    .build()
                    .adapter(PushContent::class.java)
                    .fromJson(json)!!
            try {
                // analyticsStr is the element's own JSON plus notificationId and pushGroupId. For
                // example, {"a":1} becomes {"a":1,"notificationId":…,"pushGroupId":…}.
                pushContent.analyticsStr = JSONObject(json).apply {
                    put("notificationId", pushContent.objectId)
                    put("pushGroupId", pushContent.group)
                }.toString()
            } catch (e: Exception) {
            }
            pushContent
        }
    }

    @ToJson
    fun toJson(@GeneratePushContentAnalyticsStr value: List<PushContent>): String {
        throw UnsupportedOperationException()
    }
}
