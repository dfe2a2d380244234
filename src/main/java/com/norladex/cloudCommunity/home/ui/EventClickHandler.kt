/*
 * Adapts a nullable-argument event callback into a no-argument action that passes null.
 */
package com.norladex.cloudCommunity.home.ui

/**
 * Handles event click event.
 */
internal class EventClickHandler(private val onEventClick: (Any?) -> Unit) : () -> Unit {
    override fun invoke() {
        onEventClick(null)
    }
}
