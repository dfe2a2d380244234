/*
 * Provides date helpers in which a calendar day is fixed to GMT+8: toEndOfDay moves a date to
 * 23:59:59.999 of its day, isSameDay and isToday compare those end-of-day instants, addDays steps
 * from them, and formatChatTime picks its pattern from isToday. Formatters are built per call,
 * except serverHeaderDateFormat, which is one shared instance.
 */
package com.norladex.cloudCommunity.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {

    /**
     * 每天（24 小時）總時間跨度
     */
    const val ONE_DAY_MILLISECONDS = 1000 * 3600 * 24L

    /**
     * 每小時（60 分鐘）的時間跨度
     */
    const val ONE_HOUR_MILLISECONDS = 1000 * 3600L

    /**
     * 每分鐘（60 秒）的時間跨度
     */
    const val ONE_MINUTE_MILLISECONDS = 1000 * 60L

    /**
     * 每秒的時間跨度
     */
    const val ONE_SECOND_MILLISECONDS = 1000L

    /**
     * 此格式可用來解析 HTTP header 中的日期
     */
    val serverHeaderDateFormat: SimpleDateFormat =
        SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US).apply {
            // Locale.US keeps day and month names in English, such as "Tue" and "Nov", whatever
            // the device language.
            timeZone = TimeZone.getTimeZone("utc")
        }

    /**
     * 取得該天結束時間
     */
    @JvmStatic
    fun Date.toEndOfDay(): Date {
        // GMT+8 is used whatever the device zone is: 16:30 UTC is 00:30 the next day there, so the
        // result is that next day's 23:59:59.999 GMT+8, which is 15:59:59.999 UTC.
        return Calendar.getInstance(TimeZone.getTimeZone("GMT+8")).run {
            timeInMillis = this@toEndOfDay.time

            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)

            time
        }
    }

    /**
     * 檢查兩者是否為 *同一天*
     * @param otherDate 要檢查的時間
     */
    @JvmStatic
    fun Date.isSameDay(otherDate: Date): Boolean = this.toEndOfDay() == otherDate.toEndOfDay()

    /**
     * 檢查是否為當天日期
     * @param currentTime 目前系統時間
     */
    @JvmStatic
    fun Date.isToday(currentTime: Date): Boolean = this.isSameDay(currentTime)

    // 新增設定日期
    @JvmStatic
    fun Date.addDays(days: Int): Date = Date(this.toEndOfDay().time + days * ONE_DAY_MILLISECONDS)

    /**
     * 格式化聊天時間
     * - 當天： `今日 HH:mm` （例如：`今日 13:02`）
     * - 非當天： `MM/dd HH:mm` （例如：`02/14 22:02`）
     */
    @JvmStatic
    fun Date.formatChatTime(currentTime: Date): String {
        return if (this.isToday(currentTime)) {
            val timeFormat = SimpleDateFormat("HH:mm", Locale.TAIWAN)
            "今日 ${timeFormat.format(this)}"
        } else {
            val fullFormat = SimpleDateFormat("MM/dd HH:mm", Locale.TAIWAN)
            fullFormat.format(this)
        }
    }

    /**
     * 格式化為 `yyyyMMdd_HHmmss` （例如：`20260211_223238`）
     */
    @JvmStatic
    fun Date.formatFileTimestamp(): String {
        // CameraFileHelper.createImageFile uses this to name temporary photos.
        return SimpleDateFormat("yyyyMMdd_HHmmss", Locale.TAIWAN).format(this)
    }
}
