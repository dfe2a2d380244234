/*
 * Moshi-mapped coop store entry from the GPS store list, with name, description, id and an
 * optional logo image; omitted strings default to empty.
 */
package com.norladex.cloudCommunity.home.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeGetListCoopStore(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "description")
    val description: String = "",
    @Json(name = "objectId")
    val objectId: String = "",
    @Json(name = "logo")
    val logo: CoopImage? = null
)
