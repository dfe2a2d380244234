/*
 * Facility entry for the reservation list, mapped to JSON by Moshi; every property has a default,
 * so a JSON object missing any of the nine keys still decodes.
 */
package com.norladex.cloudCommunity.activities.facilityReservation.domain

import com.squareup.moshi.JsonClass
import com.norladex.cloudCommunity.model.image.Image

@JsonClass(generateAdapter = true)
data class FacilityListData(
	val objectId: String = "",
	val name: String = "",
	val description: String = "",
	val nonBookableMessage: String? = null,
	val isBookable: Boolean = true,
	val validBookingSource: ValidBookingSource = ValidBookingSource(),
	val bookableDays: Int = 0,
	val openingDates: List<OpenDatesSource> = emptyList(),
	val images: List<Image> = emptyList()
)
