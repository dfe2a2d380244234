/*
 * Holds the result of verifying an event registration code, with Moshi key names; every field has
 * a default, so a missing key leaves an empty string, false or null.
 */
package com.norladex.cloudCommunity.signUpEvent.domain.enitity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventRegisterVerifyResultResponse (
    @Json(name = "_id") val id: String? = null,
    @Json(name = "verifyCode") val verifyCode: String = "",
    @Json(name = "username") val username: String = "",
    @Json(name = "userPhone") val userPhone: String = "",
    @Json(name = "isVerified")  val isVerified: Boolean = false,
    @Json(name = "message")  val message: String? = null
)
