/*
 * Builds residentCommittee/openResidentCommitteeService landing data for the portal host from an
 * id, mapping null or blank ids to null.
 */
package com.norladex.cloudCommunity.home.ui

import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.cloudCommunity.model.notification.NotificationDataEnums
import org.json.JSONObject

internal class ResidentCommitteePortalStarter(
    private val portalStarter: HomeScreenPortalHost,
) : Function1<String?, Unit> {
    fun onResidentCommitteePortalStarted(householdResidentCommitteeIdentityId: String?) {
        // The incoming parameter name differs from the payload key: whatever string arrives is
        // stored under residentCommitteeServiceId. So an input "rc7" yields
        // {residentCommitteeServiceId: rc7}, while "" yields null data.
        this.portalStarter.setNotificationData(
            householdResidentCommitteeIdentityId
                ?.takeIf { it.isNotBlank() }
                ?.let { residentCommitteeServiceId ->
                    NotificationData(
                        NotificationDataEnums.Type.landing,
                        NotificationDataEnums.Page.residentCommittee,
                        NotificationDataEnums.Action.openResidentCommitteeService,
                        JSONObject().apply {
                            put("residentCommitteeServiceId", residentCommitteeServiceId)
                        }
                    )
                })
    }

    override fun invoke(householdResidentCommitteeIdentityId: String?) {
        onResidentCommitteePortalStarted(householdResidentCommitteeIdentityId)
    }
}
