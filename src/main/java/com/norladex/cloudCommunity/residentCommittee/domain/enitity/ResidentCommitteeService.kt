/*
 * Holds the summary of one committee service shown in list items, read by a Moshi-generated
 * adapter. The server's _id key fills id, and coverImage carries the EmptyStringAsNull qualifier.
 */
package com.norladex.cloudCommunity.residentCommittee.domain.enitity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.norladex.cloudCommunity.api.adapter.EmptyStringAsNull
import com.norladex.cloudCommunity.model.image.Image

@JsonClass(generateAdapter = true)
data class ResidentCommitteeService(
    @Json(name = "_id")
    val id: String = "",

    @EmptyStringAsNull val coverImage: Image?,

    val name: String = "",
    val venderName: String = "",
    val exclusiveMessage: String = ""
)
