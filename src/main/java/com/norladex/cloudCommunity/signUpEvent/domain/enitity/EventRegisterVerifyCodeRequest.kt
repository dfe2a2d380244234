/*
 * Request body with a required verification code and optional envInfo and utm maps, both of which
 * default to null.
 */
package com.norladex.cloudCommunity.signUpEvent.domain.enitity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventRegisterVerifyCodeRequest(
    @Json(name = "code")
    val code: String,
    @Json(name = "envInfo")
    val envInfo: Map<String, Any?>? = null,
    @Json(name = "utm")
    val utm: Map<String, Any?>? = null,
)
