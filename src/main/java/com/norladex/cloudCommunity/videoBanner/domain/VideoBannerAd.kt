/*
 * Describes one video banner ad from the server; id is read from the "_id" key, and name,
 * objectId, youtubeId, navData and params fall back to defaults when their keys are absent.
 */
package com.norladex.cloudCommunity.videoBanner.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoBannerAd(
    @Json(name = "_id")
    val id: String,
    val name: String = "Unknown",
    val adSource: String,
    val objectId: String? = null,
    val youtubeId: String = "", // YouTube video ID
    val status: String,
    val navData: NavData = NavData(), // Navigation data
    val params: Map<String, Any>? = null,
)
