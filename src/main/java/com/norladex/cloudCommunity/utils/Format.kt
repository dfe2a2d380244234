/*
 * Formats numbers with thousands separators, so 1234567 gives "1,234,567" and fractions are
 * rounded away, and formats dates as yyyy/MM/dd HH:mm:ss, with null giving "".
 */
package com.norladex.cloudCommunity.utils

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

fun Number.formatNumber(): String {
    val decimalFormat = DecimalFormat("#,###")
    return decimalFormat.format(this)
}

fun formatDateTime(date: Date?): String {
    if (date == null) return ""
    val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
    return simpleDateFormat.format(date)
}
