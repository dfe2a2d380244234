/*
 * Binds one Service to a click callback, giving a no-argument function that passes that item on
 * when invoked.
 */
package com.norladex.cloudCommunity.home.ui

import com.norladex.cloudCommunity.model.household.Service

internal class HouseholdDetailClickAction(
    private val onGoToHouseholdDetailClick: (Service) -> Unit,
    private val item: Service
) : () -> Unit {

    override fun invoke() {
        onGoToHouseholdDetailClick.invoke(item)
    }
}
