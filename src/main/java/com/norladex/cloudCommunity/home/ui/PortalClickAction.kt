/*
 * Wraps a PortalItem and its click callback into a no-argument function, so the item travels with
 * it.
 */
package com.norladex.cloudCommunity.home.ui

import com.norladex.cloudCommunity.portal.data.PortalItem

internal class PortalClickAction(
    private val onPortalClick: (PortalItem) -> Unit,
    private val item: PortalItem
) : () -> Unit {

    override fun invoke() {
        onPortalClick.invoke(item)
    }
}
