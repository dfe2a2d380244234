/*
 * Request body for checking a login verification code. phone, code and loginTarget are required
 * strings, and envInfo and utm are optional free-form maps that default to null.
 */
package com.norladex.cloudCommunity.signUpEvent.domain.enitity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventLoginVerifyCodeRequest(
    @Json(name = "phone") val phone: String,
    @Json(name = "code") val code: String,
    @Json(name = "loginTarget") val loginTarget: String,
    @Json(name = "envInfo") val envInfo: Map<String, Any?>? = null,
    @Json(name = "utm") val utm: Map<String, Any?>? = null
)
