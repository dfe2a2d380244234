/*
 * Moshi-mapped image record for a coop store, holding several URL variants, an object id and an
 * optional thumbnail; omitted string fields default to empty strings.
 */
package com.norladex.cloudCommunity.home.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoopImage(
    @Json(name = "s3Url")
    val s3Url: String = "",
    @Json(name = "cdnUrl")
    val cdnUrl: String = "",
    @Json(name = "url")
    val url: String = "",
    @Json(name = "objectId")
    val objectId: String = "",
    @Json(name = "thumbImage")
    val thumbImage: Image? = null
)
