/*
 * A fun interface, so a plain lambda can serve as the reload action.
 */
package com.norladex.cloudCommunity.fragment

/**
 * What a list screen runs to reload itself (pull to refresh, a returned result).
 */
object RefreshSupport {
    fun interface RefreshAction {
        fun run()
    }
}
