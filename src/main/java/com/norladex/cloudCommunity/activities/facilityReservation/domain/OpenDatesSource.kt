/*
 * One opening date range whose id is read from the JSON key _id; all fields are optional.
 */
package com.norladex.cloudCommunity.activities.facilityReservation.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpenDatesSource(
	@Json(name = "_id") val id: String? = null,
	val start: String? = null,
	val end: String? = null
)
