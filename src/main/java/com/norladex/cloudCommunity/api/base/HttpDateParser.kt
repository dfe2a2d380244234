package com.norladex.cloudCommunity.api.base

import com.norladex.cloudCommunity.utils.DateUtils
import okhttp3.Headers
import java.text.ParseException
import java.util.Date

/**
 * Returns the server time from the Date header. A missing or unparsable header yields the device's
 * current time.
 */
fun Headers.parseDateHeader(): Date {
    val httpDate = this["Date"]
    var date: Date? = null
    if (httpDate != null) {
        try {
            date = DateUtils.serverHeaderDateFormat.parse(httpDate)
        } catch (e: ParseException) {
            // Malformed date header: fall back to the current time below
        }
    }
    return date ?: Date()
}

/** The same parse, called as HttpDateParser.parseDateHeader(headers). */
object HttpDateParser {
    fun parseDateHeader(headers: Headers): Date = headers.parseDateHeader()
}
