/*
 * Returns the display width in pixels. API 30 and up read real metrics from the context's display,
 * so the context must be tied to a display, such as an Activity; older versions use
 * WindowManager.defaultDisplay.
 */
package com.norladex.cloudCommunity.utils

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

fun Context.getScreenWidth(): Int {
    val displayMetrics = DisplayMetrics()

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        display.getRealMetrics(displayMetrics)
    } else {
        @Suppress("DEPRECATION")
        (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay
            .getMetrics(displayMetrics)
    }

    return displayMetrics.widthPixels
}
