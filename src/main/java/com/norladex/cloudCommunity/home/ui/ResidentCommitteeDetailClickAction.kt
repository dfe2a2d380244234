/*
 * Binds one ResidentCommitteeService to its detail callback. Invoking the object calls that
 * callback with the bound item, so callers need no lambda capturing it.
 */
package com.norladex.cloudCommunity.home.ui

import com.norladex.cloudCommunity.residentCommittee.domain.enitity.ResidentCommitteeService

internal class ResidentCommitteeDetailClickAction(
    private val onGoToResidentCommitteeDetailClick: (ResidentCommitteeService) -> Unit,
    private val item: ResidentCommitteeService
) : () -> Unit {

    override fun invoke() {
        onGoToResidentCommitteeDetailClick.invoke(item)
    }
}
