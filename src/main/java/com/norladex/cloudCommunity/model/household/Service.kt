/*
 * Household service summary mapped by Moshi; the JSON key _id fills id, and absent keys take the
 * defaults shown.
 */
package com.norladex.cloudCommunity.model.household

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.norladex.cloudCommunity.model.image.Image

@JsonClass(generateAdapter = true)
data class Service(
    @param:Json(name = "_id") val id: String = "",
    val coverImage: Image = Image(),
    val name: String = "",
    val venderName: String = "",
    val exclusiveMessage: String = "",
)
