/*
 * Request body that carries only a required, non-null phone number.
 */
package com.norladex.cloudCommunity.signUpEvent.domain.enitity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventRegisterPhoneRequest(
    @Json(name = "phone") val phone: String
)
