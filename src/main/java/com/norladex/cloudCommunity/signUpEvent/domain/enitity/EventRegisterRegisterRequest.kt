/*
 * Registration request with a required fullName, sent under the JSON key fullname, plus optional
 * envInfo and utm maps that default to null.
 */
package com.norladex.cloudCommunity.signUpEvent.domain.enitity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventRegisterRegisterRequest(
    @Json(name = "fullname") val fullName: String,
    @Json(name = "envInfo") val envInfo: Map<String, Any?>? = null,
    @Json(name = "utm") val utm: Map<String, Any?>? = null
)
