/*
 * Converts a java.util.Date to a LocalDateTime in the device's zone and formats it with a pattern
 * such as DATE_FORMAT.
 */
package util

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date

/** The pattern dates are shown with on the vote screens. */
const val DATE_FORMAT = "yyyy/MM/dd HH:mm"

/** The date as a local date-time in the device's time zone. */
fun toDateTime(date: Date): LocalDateTime = LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault())

/**
 * Builds a new DateTimeFormatter on every call; an invalid pattern throws
 * IllegalArgumentException.
 */
fun formatDate(dateTime: LocalDateTime, pattern: String): String = dateTime.format(DateTimeFormatter.ofPattern(pattern))
