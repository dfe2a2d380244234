/*
 * Holds four image string fields, each bound to a same-named JSON key and defaulting to an empty
 * string.
 */
package com.norladex.cloudCommunity.home.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Image(
    @Json(name = "s3Url")
    val s3Url: String = "",
    @Json(name = "cdnUrl")
    val cdnUrl: String = "",
    @Json(name = "url")
    val url: String = "",
    @Json(name = "objectId")
    val objectId: String = "",
)
