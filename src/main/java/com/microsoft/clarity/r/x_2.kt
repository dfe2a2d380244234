/*
 * Runs a block inside an Android systrace section, timing it and reporting the section name and
 * elapsed milliseconds to an optional listener.
 */
package com.microsoft.clarity.r

import android.os.Trace
import com.microsoft.clarity.g.n0_2

/**
 * Systrace helper — single-purpose trace wrapper.
 */
object x_2 {
    @JvmStatic
    fun a(
        section: String,
        timingListener: n0_2?,
        code: () -> Any?,
    ): Any? {
        try {
            Trace.beginSection(section)
            val start = System.currentTimeMillis()
            val result = code.invoke()
            val elapsed = System.currentTimeMillis() - start
            timingListener?.a(section, elapsed)
            return result
        } finally {
            // Runs even when the block throws, so the section is always closed, but the listener
            // is then not called.
            Trace.endSection()
        }
    }
}
