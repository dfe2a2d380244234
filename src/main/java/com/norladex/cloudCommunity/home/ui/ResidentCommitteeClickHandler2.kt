/*
 * Routes a click on a resident committee id. After passing the id to the update callback, it
 * dispatches the resident committee portal item through the portal view model when one was given,
 * remembering it in lastServiceClick. Otherwise it starts the resident committee intent from
 * MainComposeActivity. The update callback runs first in both cases, so the id is handed on even
 * when the portal takes the click.
 */
package com.norladex.cloudCommunity.home.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import com.norladex.cloudCommunity.main.MainComposeActivity
import com.norladex.cloudCommunity.portal.data.PortalItem
import com.norladex.cloudCommunity.portal.ui.MainPortalViewModel

internal class ResidentCommitteeClickHandler2(
    private val updateResidentCommitteeNotificationData: (String?) -> Unit,
    private val residentCommitteePortalItem: PortalItem?,
    private val thisItems: LazyItemScope,
    private val portalVm: MainPortalViewModel,
    private val portalActionHandler: HomeScreenPortalListener,
    private val lastServiceClick: MutableState<PortalItem?>,
    private val context: Context,
) : Function1<String?, Unit> {
    fun onResidentCommitteeClicked(residentCommitteeId: String?) {
        this.updateResidentCommitteeNotificationData.invoke(residentCommitteeId)
        if (this.residentCommitteePortalItem != null) {
            // The portal offers this service, so let the portal handle the click
            this.lastServiceClick.value = this.residentCommitteePortalItem
            this.portalVm.dispatchPortalAction(this.residentCommitteePortalItem, this.portalActionHandler)
        } else {
            // A null id is passed straight into the intent; no blank check is made on this path.
            context.startActivity(
                MainComposeActivity.createResidentCommitteeIntent(
                    context,
                    residentCommitteeId
                )
            )
        }
    }

    override fun invoke(residentCommitteeId: String?) {
        onResidentCommitteeClicked(residentCommitteeId)
    }
}
