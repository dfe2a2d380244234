/*
 * An image with an optional BaseImage thumbnail: the three string fields have defaults, but
 * thumbImage has none.
 */
package com.norladex.cloudCommunity.reward.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Image(
    val objectId: String = "",
    val cdnUrl: String = "",
    val url: String = "",
    val thumbImage: BaseImage?
)
