/*
 * Result of code verification. Every field has a default (empty strings, or null for
 * smsExpiredAt), so keys missing from the JSON still decode.
 */
package com.norladex.cloudCommunity.signUpEvent.domain.enitity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventRegisterVerifyCodeResponse(
    @Json(name = "verifyCode")
    val verifyCode: String = "",
    @Json(name = "username")
    val username: String = "",
    @Json(name = "userPhone")
    val userPhone: String = "",
    @Json(name = "action")
    val action: String = "",
    @Json(name = "smsExpiredAt")
    val smsExpiredAt: String? = null,
)
