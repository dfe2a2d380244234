package com.norladex.cloudCommunity.utils

import java.util.Date

/**
 * 日期轉換器
 */
class DateConverter {

    /**
     * 日期轉為毫秒數
     */
    fun toMillis(date: Date): Long = date.time
}
