package com.norladex.cloudCommunity.activities.facilityReservation.domain

import com.squareup.moshi.JsonClass

/**
 * A missing object or a missing flag reads as false for both web and app.
 */
@JsonClass(generateAdapter = true)
data class ValidBookingSource(
	val web: Boolean = false,
	val app: Boolean = false
) {
	/** Reservable in the app itself (the facility list's own booking button). */
	val isReservable: Boolean get() = app
}
