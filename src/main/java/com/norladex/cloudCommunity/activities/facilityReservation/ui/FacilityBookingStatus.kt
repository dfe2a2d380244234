package com.norladex.cloudCommunity.activities.facilityReservation.ui

/**
 * Booking status of a single facility.
 */
enum class FacilityBookingStatus {
  RESERVABLE_NOW,
  /**
   * The preview pairs this with a facility open only for on-site registration.
   */
  REGISTRATION_ONLY,
  UNAVAILABLE,
}
