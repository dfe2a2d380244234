/*
 * Handles a click on a household service id in the same order as the other click handlers. The id
 * goes to the update callback first. If a portal item is present, it is stored in lastServiceClick
 * and dispatched through the portal view model. Without it, the household intent from
 * MainComposeActivity is started with the id as given, null included.
 */
package com.norladex.cloudCommunity.home.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import com.norladex.cloudCommunity.main.MainComposeActivity
import com.norladex.cloudCommunity.portal.data.PortalItem
import com.norladex.cloudCommunity.portal.ui.MainPortalViewModel

internal class HouseholdClickHandler2(
    private val updateHouseholdNotificationData: (String?) -> Unit,
    private val householdPortalItem: PortalItem?,
    private val thisItems: LazyItemScope,
    private val portalVm: MainPortalViewModel,
    private val portalActionHandler: HomeScreenPortalListener,
    private val lastServiceClick: MutableState<PortalItem?>,
    private val context: Context,
) : Function1<String?, Unit> {
    fun onHouseholdClicked(householdServiceId: String?) {
        this.updateHouseholdNotificationData.invoke(householdServiceId)
        if (this.householdPortalItem != null) {
            // The portal offers this service, so let the portal handle the click
            this.lastServiceClick.value = this.householdPortalItem
            this.portalVm.dispatchPortalAction(this.householdPortalItem, this.portalActionHandler)
        } else {
            context.startActivity(
                MainComposeActivity.createHouseholdIntent(
                    context,
                    householdServiceId
                )
            )
        }
    }

    override fun invoke(householdServiceId: String?) {
        onHouseholdClicked(householdServiceId)
    }
}
