/*
 * Pairs a list of VillagePost items with the Address under query.
 */
package com.norladex.cloudCommunity.model.villagePost

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetVillagePostResponse(
    val list: List<VillagePost>,
    val query: Address,
)
