package com.norladex.cloudCommunity.home.ui

/**
 * Handles resident committee view-all click event.
 */
internal class ResidentCommitteeClickHandler(private val onResidentCommitteeClick: (String?) -> Unit) : () -> Unit {
    override fun invoke() {
        // Passes null, where ResidentCommitteeSelectHandler passes a service id to the same kind
        // of callback.
        onResidentCommitteeClick(null)
    }
}
