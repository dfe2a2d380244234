/*
 * Lets the screen build one ready click handler per store: the instance itself is the () -> Unit,
 * with context, store and callback fixed at construction.
 */
package com.norladex.cloudCommunity.home.ui

import android.content.Context

import analytics.GaTrackHelper

import com.norladex.cloudCommunity.home.domain.HomeGetListCoopStore

/**
 * Logs the selected store, then hands it to the callback, as a no-argument click handler.
 */
internal class LocalStoreClickAction(
    private val context: Context,
    private val store: HomeGetListCoopStore,
    private val onGoToLocalStore: (Any?) -> Unit
) : () -> Unit {

    override fun invoke() {
        GaTrackHelper.logHomePageLocalStoreSelectVender(context, store)
        onGoToLocalStore.invoke(store)
    }
}
