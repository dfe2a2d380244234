/*
 * Adapts a callback that accepts a nullable NorvalioEvent into one that takes a non-null event,
 * forwarding each clicked event unchanged.
 */
package com.norladex.cloudCommunity.home.ui

import com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEvent

/**
 * Handles event card click event.
 */
internal class EventItemClickHandler(private val onEventClick: (NorvalioEvent?) -> Unit) : (NorvalioEvent) -> Unit {
    override fun invoke(event: NorvalioEvent) {
        onEventClick(event)
    }
}
