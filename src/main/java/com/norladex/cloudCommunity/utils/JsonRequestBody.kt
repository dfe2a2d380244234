/*
 * Serialises a map into an application/json UTF-8 RequestBody by building an org.json JSONObject
 * and sending its string form; the cast is unchecked.
 */
package com.norladex.cloudCommunity.utils

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

fun Map<*, *>.toJsonRequestBody(): RequestBody {
    val jsonMediaType = "application/json; charset=utf-8".toMediaType()
    val jsonObject = JSONObject(this as Map<*, Any>)
    return jsonObject.toString().toRequestBody(jsonMediaType)
}
