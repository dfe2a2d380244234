/*
 * Adapts a (String?) handler to a no-argument callback that always passes null.
 */
package com.norladex.cloudCommunity.home.ui

internal class GroupBuyingClickHandler(private val onGroupBuyingClick: (String?) -> Unit) : () -> Unit {
    fun invokeGroupBuyingClick() {
        onGroupBuyingClick.invoke(null)
    }

    override fun invoke() {
        invokeGroupBuyingClick()
    }
}
