/*
 * Holds a classification as sent by the server; its generated adapter fills any missing fields
 * from these defaults.
 */
package com.norladex.cloudCommunity.residentCommittee.domain.enitity

import com.squareup.moshi.JsonClass
import com.norladex.cloudCommunity.model.image.Image

@JsonClass(generateAdapter = true)
data class ResidentCommitteeClassification(
    val objectId: String = "",
    val name: String = "",
    val icon: Image = Image()
)
