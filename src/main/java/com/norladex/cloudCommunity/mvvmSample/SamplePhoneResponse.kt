/*
 * Phone lookup result whose fields default when absent from the JSON.
 */
package com.norladex.cloudCommunity.mvvmSample

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SamplePhoneResponse(
    val isPhoneRegistered: Boolean = false,
    val phone: String = ""
)
