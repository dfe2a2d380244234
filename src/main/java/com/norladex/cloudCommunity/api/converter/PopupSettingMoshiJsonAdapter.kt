/*
 * Reads a field marked @PopupSettingOrString. A JSON object becomes a PopupSetting through a plain
 * Moshi adapter, and any other token becomes null. When writing, the setting is serialized to JSON
 * text, and empty text stands in for null or a failed write.
 */
package com.norladex.cloudCommunity.api.converter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.norladex.cloudCommunity.model.PopupSetting

internal class PopupSettingMoshiJsonAdapter {
    @FromJson
    @PopupSettingOrString
    fun fromJson(reader: JsonReader): PopupSetting? {
        // Peeking decides the branch without consuming the token.
        return when (reader.peek()) {
            JsonReader.Token.BEGIN_OBJECT -> Moshi.Builder().build().adapter(PopupSetting::class.java).fromJson(reader)
            else -> {
                // Skipping uses up the non-object value, such as a string, so the reader moves on
                // to the next field.
                reader.skipValue()
                return null
            }
        }
    }

    @ToJson
    fun toJson(@PopupSettingOrString value: PopupSetting?): String {
        return value?.let {
            return try {
                Moshi.Builder().build().adapter(PopupSetting::class.java).toJson(it) ?: ""
            } catch (e: Exception) {
                ""
            }
        } ?: ""
    }
}
