/*
 * Registration response in which a missing token becomes an empty string and a missing user
 * becomes an empty map.
 */
package com.norladex.cloudCommunity.signUpEvent.domain.enitity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventRegisterUserResponse(
    @Json(name = "token") val token: String = "",
    @Json(name = "user") val user: Map<String, Any?> = emptyMap()
)
