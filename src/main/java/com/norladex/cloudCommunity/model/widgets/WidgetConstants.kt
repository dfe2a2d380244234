/*
 * Builds the widget info URL from the current base URL on every read.
 */
package com.norladex.cloudCommunity.model.widgets

import com.norladex.cloudCommunity.model.ServiceConstants

object WidgetConstants {
    val widgetsInfoUrl: String
        get() = ServiceConstants.getBaseUrl() + "lifeTools/info"
}
