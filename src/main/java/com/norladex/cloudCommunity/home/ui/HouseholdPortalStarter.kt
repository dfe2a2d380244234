/*
 * Converts a household service id into household/openHouseholdService landing data for the portal
 * host, or into null.
 */
package com.norladex.cloudCommunity.home.ui

import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.cloudCommunity.model.notification.NotificationDataEnums
import org.json.JSONObject

internal class HouseholdPortalStarter(
    private val portalStarter: HomeScreenPortalHost
) : Function1<String?, Unit> {
    fun onHouseholdPortalStarted(householdServiceId: String?) {
        // takeIf maps a blank id to null, so the host receives null for both null and
        // whitespace-only ids. Otherwise the id is stored under householdServiceId.
        this.portalStarter.setNotificationData(householdServiceId
            ?.takeIf { it.isNotBlank() }
            ?.let { householdServiceId2 ->
                NotificationData(
                    NotificationDataEnums.Type.landing,
                    NotificationDataEnums.Page.household,
                    NotificationDataEnums.Action.openHouseholdService,
                    JSONObject().apply {
                        put("householdServiceId", householdServiceId2)
                    }
                )
            })
    }

    override fun invoke(householdServiceId: String?) {
        onHouseholdPortalStarted(householdServiceId)
    }
}
