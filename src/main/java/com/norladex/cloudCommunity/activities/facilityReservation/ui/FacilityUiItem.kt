package com.norladex.cloudCommunity.activities.facilityReservation.ui

import com.norladex.cloudCommunity.model.image.Image

/** Card-layer representation of a single facility. */
data class FacilityUiItem(
  val objectId: String,
  val name: String,
  val description: String,
  val coverImage: Image,
  val bookingStatus: FacilityBookingStatus,
)
