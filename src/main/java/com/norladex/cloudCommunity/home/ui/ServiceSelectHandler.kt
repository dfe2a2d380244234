/*
 * Turns a (String?) handler into a Service callback. Each selection is first logged through
 * GaTrackHelper with the context, and then the handler is invoked with service.id.
 */
package com.norladex.cloudCommunity.home.ui

import android.content.Context
import analytics.GaTrackHelper
import com.norladex.cloudCommunity.model.household.Service

internal class ServiceSelectHandler(private val context: Context, private val onHouseholdClick: (String?) -> Unit) : (Service) -> Unit {
    fun selectService(service: Service) {
        GaTrackHelper.logHomePageHouseholdSelectVender(context, service)
        onHouseholdClick.invoke(service.id)
    }

    override fun invoke(service: Service) {
        selectService(service)
    }
}
