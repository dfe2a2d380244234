/*
 * Pairs a setting key with its parsed JSON value of any shape.
 */
package com.norladex.cloudCommunity.model.systemsetting

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemSetting (
    val key: String,
    val value: Any,
)
