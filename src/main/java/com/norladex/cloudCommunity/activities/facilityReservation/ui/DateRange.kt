package com.norladex.cloudCommunity.activities.facilityReservation.ui

import java.time.LocalDate

/** A date range whose bounds may be open. */
private data class DateRange(
  val start: LocalDate?,
  val end: LocalDate?,
)
