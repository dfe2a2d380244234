/*
 * Holds where a banner navigates to; each string defaults to "none" when its key is absent, while
 * an explicit JSON null stays null.
 */
package com.norladex.cloudCommunity.videoBanner.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NavData(
    val type: String? = "none",
    val page: String? = "none",
    val action: String? = "none",
    val param: Map<String, Any?>? = null,
)
