/*
 * Turns a chosen resident committee service into an analytics log, followed by a call to the click
 * callback with that service's id.
 */
package com.norladex.cloudCommunity.home.ui

import android.content.Context
import analytics.GaTrackHelper
import com.norladex.cloudCommunity.residentCommittee.domain.enitity.ResidentCommitteeService

/**
 * Handles resident committee service selection event.
 */
internal class ResidentCommitteeSelectHandler(
    private val context: Context,
    private val onResidentCommitteeClick: (String?) -> Unit
) : (ResidentCommitteeService) -> Unit {
    override fun invoke(service: ResidentCommitteeService) {
        GaTrackHelper.logHomePageResidentCommitteeSelectVender(context, service)
        // Only the id is forwarded; the view-all handler passes null to the same kind of callback.
        onResidentCommitteeClick(service.id)
    }
}
