// Stand-in for Microsoft Clarity (com.microsoft.clarity:clarity, session recording), which the registry
// does not serve. It keeps the call the start screen makes and records nothing.
package com.microsoft.clarity

import android.content.Context

/**
 * initialize reads neither argument, unlike Clarity.
 */
object Clarity {
    /** Starts no recording; answers false (no session started). */
    @JvmStatic
    fun initialize(context: Context, config: ClarityConfig): Boolean = false
}
