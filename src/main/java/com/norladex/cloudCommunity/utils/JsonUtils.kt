/*
 * Converts org.json trees into plain Kotlin lists and maps, recursing through nested objects and
 * arrays and turning JSONObject.NULL into Kotlin null. The JsonUtils object only forwards to these
 * extensions.
 */
package com.norladex.cloudCommunity.utils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Throws(JSONException::class)
fun JSONArray.toList(): List<Any?> {
    val result = arrayListOf<Any?>()

    for (i in 0 until length()) {
        val value = this[i]

        result.add(
            when (value) {
                is JSONObject -> value.toMap()
                is JSONArray -> value.toList()
                // Matched by equality against the JSONObject.NULL sentinel rather than by type.
                JSONObject.NULL -> null
                else -> value
            }
        )
    }

    return result
}

fun JSONObject.toMap(): Map<String, Any?> {
    val result = mutableMapOf<String, Any?>()

    keys().forEach { key ->
        val value = this[key]

        result[key] = when (value) {
            is JSONObject -> value.toMap()
            is JSONArray -> value.toList()
            JSONObject.NULL -> null
            else -> value
        }

    }

    return result
}

fun JSONObject.toMapOrNull(): Map<String, Any?>? {
    // An object with no keys yields null instead of an empty map.
    return if (length() == 0) null else toMap()
}

/** The same conversions for callers that name them as JsonUtils.toMap(json) / JsonUtils.toMapOrNull(json). */
object JsonUtils {
    fun toMap(json: JSONObject): Map<String, Any?> = json.toMap()

    /**
     * A null argument also yields null.
     */
    fun toMapOrNull(json: JSONObject?): Map<String, Any?>? = json?.toMapOrNull()
}
