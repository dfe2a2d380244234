/*
 * Turns a (String?) household handler into a no-argument callback that always invokes it with
 * null.
 */
package com.norladex.cloudCommunity.home.ui

internal class HouseholdClickHandler(private val onHouseholdClick: (String?) -> Unit) : () -> Unit {
    fun invokeHouseholdClick() {
        onHouseholdClick.invoke(null)
    }

    override fun invoke() {
        invokeHouseholdClick()
    }
}
