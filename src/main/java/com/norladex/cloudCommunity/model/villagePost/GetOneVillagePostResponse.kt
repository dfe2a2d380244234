/*
 * Holds the VillagePost returned in the required post field when a single post is fetched.
 */
package com.norladex.cloudCommunity.model.villagePost

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetOneVillagePostResponse(
        val post: VillagePost
)
