/*
 * Draws the row of portal service items taken from the view state. Each click goes through three
 * steps: it records the item in lastServiceClick, lets portalVm dispatch the item's action through
 * portalActionHandler, and logs an analytics event named after the item's icon setting.
 */
package com.norladex.cloudCommunity.home.ui

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import analytics.GaTrackHelper

import com.norladex.cloudCommunity.portal.data.PortalItem
import com.norladex.cloudCommunity.portal.ui.MainPortalViewModel

@Composable
internal fun LazyItemScope.ServiceListItem(
    portalVm: MainPortalViewModel,
    portalActionHandler: HomeScreenPortalListener,
    context: Context,
    viewState: State<HomeViewModel.ViewState>,
    lastServiceClick: MutableState<PortalItem?>,
) {
    val items = readCoopStoreState(viewState).portalItems
    // The lambda is rebuilt only when portalVm, the handler or context changes.
    val onItemClick = remember(portalVm, portalActionHandler, context) {
        { portalItem: PortalItem ->
            publishPortalData(lastServiceClick, portalItem)
            // The item is published to lastServiceClick before it is dispatched, so the handler
            // runs after the last click is already recorded.
            portalVm.dispatchPortalAction(portalItem, portalActionHandler)
            GaTrackHelper.logHomePageCommonServicesClick(context, portalItem.appIconSetting.name)
        }
    }
    // portalItemsRowEntry gets the current items and calls onItemClick with whichever PortalItem
    // was tapped.
    portalItemsRowEntry(items, onItemClick)
}
