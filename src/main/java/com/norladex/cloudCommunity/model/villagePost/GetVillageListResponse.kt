/*
 * Wraps the list of Address entries that a village-list response returns in its list field.
 */
package com.norladex.cloudCommunity.model.villagePost

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetVillageListResponse(val list: List<Address>)
