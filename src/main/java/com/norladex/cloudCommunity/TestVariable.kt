/*
 * Holds fixed test values and a yyyyMMdd date for the Asia/Taipei calendar day. The date is
 * computed once when the object initializes. @Keep stops shrinking tools from removing or renaming
 * the object.
 */
package com.norladex.cloudCommunity

import androidx.annotation.Keep
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

@Keep
object TestVariable {

    const val userPhone = "0900000000"
    val yyyyMMdd: String = getExpectTime("yyyyMMdd")
    const val userName = "AndroidTest"


    private fun getExpectTime(formatString: String): String {
        // Negating moves device time to Taipei time. On a UTC device hourOffset is -8, so 20:00
        // becomes 04:00 the next day.
        val offset = -hourOffset
        val insDate = Calendar.getInstance()
        insDate.add(Calendar.HOUR_OF_DAY, offset)
        val dateFormat = SimpleDateFormat(formatString)
        val testDate = insDate.time
        return dateFormat.format(testDate)
    }

    // Whole hours between the device's raw offset and Asia/Taipei's raw offset.
    val hourOffset: Int
        get() {
            val testTz: TimeZone = TimeZone.getTimeZone("Asia/Taipei")
            val testGmtOffset: Int = testTz.rawOffset
            val defaultTz: TimeZone = TimeZone.getDefault()
            val defaultGmtOffset: Int = defaultTz.rawOffset
            // Integer division truncates half-hour offsets toward zero, and raw offsets ignore
            // daylight saving.
            return (defaultGmtOffset - testGmtOffset) / (60 * 60 * 1000)
        }
}
