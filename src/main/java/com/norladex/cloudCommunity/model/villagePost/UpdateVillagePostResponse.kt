/*
 * Wraps the single VillagePost returned under the villagePost key.
 */
package com.norladex.cloudCommunity.model.villagePost

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateVillagePostResponse(
    val villagePost: VillagePost
)
