package com.norladex.cloudCommunity.home.ui

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import analytics.GaTrackHelper

import com.norladex.cloudCommunity.portal.data.PortalItem
import com.norladex.cloudCommunity.portal.ui.MainPortalViewModel

internal class ServiceListItem(
    private val portalVm: MainPortalViewModel,
    private val portalActionHandler: HomeScreenPortalListener,
    private val context: Context,
    private val viewState: State<HomeViewModel.HomeScreenUiState>,
    private val lastServiceClick: MutableState<PortalItem?>,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(
        part_lazyItemScope: LazyItemScope,
        part_composable: Composer,
        part_int: Int,
    ) {
        part_lazyItemScope.renderServiceList(part_composable, part_int)
    }

    private fun LazyItemScope.renderServiceList(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        if (`$changed` and 0b00010001 == 0b00010000 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(453211603, `$changed`, -1, "com.norladex.cloudCommunity.home.ui.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:487)")
        }
        // Portal items are read from viewState on every composition.
        val items = readCoopStoreState(viewState).portalItems
        `$composer`.startReplaceableGroup(-257846389)
        // The lambda is rebuilt only when portalVm, the handler or context changes.
        // lastServiceClick is reached through the class field.
        val invalid = `$composer`.changedInstance(portalVm) or `$composer`.changed(portalActionHandler) or `$composer`.changedInstance(context)
        var onItemClick = `$composer`.rememberedValue()
        if (invalid || onItemClick === Composer.Empty) {
            // Per click: record the item in lastServiceClick first, then dispatch the action, then
            // log the click with the icon setting's name.
            onItemClick = { portalItem: PortalItem ->
                publishPortalData(lastServiceClick, portalItem)
                portalVm.dispatchPortalAction(portalItem, portalActionHandler)
                GaTrackHelper.logHomePageCommonServicesClick(context, portalItem.appIconSetting.name)
            }
            `$composer`.updateRememberedValue(onItemClick)
        }
        `$composer`.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        portalItemsRowEntry(items, onItemClick as (PortalItem) -> Unit, `$composer`, 0b000000)

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
